/*
 * Turns match data into one flat list of mixed rows for a ListView: section headers, match rows,
 * inset dividers between matches, and a full divider that closes each section. Sections come
 * either from server-supplied groups or from grouping plain matches by their start day. Inside
 * each section, matches are ordered by status rank. Each row kind has its own view type, so a
 * recycled view is only handed back for the same kind. Match rows reset every visibility, text and
 * typeface they touch on each bind. Taps on match rows go to the listener passed at construction.
 */
package com.fenvedex.esports.content.common.scores;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.model.common.Game;
import com.fenvedex.esports.network.model.common.GroupedMatch;
import com.fenvedex.esports.network.model.common.Match;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public abstract class ScoresPresenter extends BaseListAdapter {

    /**
     * This is a raw type, so onMatchClicked accepts any Match whatever type argument the listener
     * was declared with.
     */
    protected Listener listener;

    public ScoresPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView() {
        // Inflated with no parent and bound to this adapter, so the caller places the returned
        // list into its own layout.
        ListView listview = (ListView) inflater.inflate(R.layout.content_scores, null);
        listview.setAdapter(this);
        return listview;
    }

    public boolean presentData(GroupedMatch[] groupedMatches) {
        boolean hasData;
        // An empty array returns false, and the previous data list is left as it was.
        if (groupedMatches.length == 0) {
            hasData = false;
        } else {
            ArrayList dataList = new ArrayList();
            for (GroupedMatch groupedMatch : groupedMatches) {
                // order matches by status rank
                final ArrayList<Match> sortByStatus = new ArrayList<Match>();
                // Copies into a new list, so sorting below never reorders the group's own array.
                sortByStatus.addAll(Arrays.asList(groupedMatch.getMatches()));
                // Collections.sort is stable, so matches of equal rank keep their incoming order.
                // Subtracting ranks puts the lower rank first.
                Collections.sort(sortByStatus, new Comparator<Match>() {
                    @Override
                    public int compare(Match lhs, Match rhs) {
                        return lhs.getStatusRank() - rhs.getStatusRank();
                    }
                });

                dataList.add(new Header(groupedMatch.group_label));
                // For example, three matches give Header, M1, Inset, M2, Inset, M3, FullDivider,
                // which is seven rows. A group with no matches gives only Header and FullDivider.
                for (int i=0;i<sortByStatus.size();i++) {
                    dataList.add(sortByStatus.get(i));
                    if((i+1) != sortByStatus.size()) {
                        dataList.add(new InsetDivider());
                    }
                }

                dataList.add(new FullDivider());
            }

            setDataList(dataList);
            hasData = true;
        }
        return hasData;
    }

    public boolean presentData(Match matches[]) {
        boolean hasData;
        if (matches.length == 0) {
            hasData = false;
        } else {
            // group by date
            ArrayList<String> keysInOrder = new ArrayList<String>();
            HashMap<String, ArrayList<Match>> byDay = new HashMap<String, ArrayList<Match>>();
            // The pattern gives weekday, abbreviated month and day of month in the default locale
            // and time zone. Matches whose start dates format to the same text share one section.
            final Format FMT = new SimpleDateFormat("EEEE, MMM d");
            for (Match match : matches) {
                String date = FMT.format(match.start_date);
                // HashMap keeps no order, so keysInOrder records each day when its first match
                // appears, and that becomes the section order shown.
                if (byDay.containsKey(date)) {
                    byDay.get(date).add(match);
                } else {
                    ArrayList<Match> arrayList = new ArrayList<Match>();
                    arrayList.add(match);
                    byDay.put(date, arrayList);
                    keysInOrder.add(date);
                }
            }

            ArrayList dataList = new ArrayList();
            for(String key: keysInOrder) {
                // order matches by status rank
                final ArrayList<Match> sortByStatus = byDay.get(key);
                // Sorts the list held in the map in place, using the same stable rank order as the
                // grouped variant.
                Collections.sort(sortByStatus, new Comparator<Match>() {
                    @Override
                    public int compare(Match lhs, Match rhs) {
                        return lhs.getStatusRank() - rhs.getStatusRank();
                    }
                });

                dataList.add(new Header(key));
                for (int i=0;i<sortByStatus.size();i++) {
                    dataList.add(sortByStatus.get(i));
                    if((i+1) != sortByStatus.size()) {
                        dataList.add(new InsetDivider());
                    }
                }
                dataList.add(new FullDivider());
            }

            setDataList(dataList);
            hasData = true;
        }
        return hasData;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires each type to lie between 0 and getViewTypeCount() - 1. A new row class
        // therefore needs its own number here and a higher count below.
        Object obj = getItem(position);
        if (obj instanceof Match) {
            return 0;
        } else if (obj instanceof Header) {
            return 1;
        } else if (obj instanceof FullDivider) {
            return 2;
        } else if (obj instanceof InsetDivider) {
            return 3;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final View itemView;
        final Object obj = getItem(i);
        if (obj instanceof Match) {
            final Match match = (Match) getItem(i);
            itemView = presentMatchItem(convertView, viewGroup, match);

        } else if (obj instanceof Header) {
            // Headers, both divider kinds and matches each use a different layout. Separate view
            // types ensure convertView already has the layout requested here.
            itemView = reuseView(R.layout.item_row_score_header, convertView, viewGroup);
            Header header = (Header) getItem(i);
            ViewFinder.textViewById(itemView, R.id.txt_title).setText(header.groupLabel);

        } else if (obj instanceof FullDivider) {
            itemView = reuseView(R.layout.layout_divider, convertView, viewGroup);

        } else if (obj instanceof InsetDivider) {
            itemView = reuseView(R.layout.item_row_score_inset_divider, convertView, viewGroup);

        } else {
            itemView = super.getView(i, convertView, viewGroup);
        }

        return itemView;
    }

    protected View presentMatchItem(View view, ViewGroup viewGroup, final Match match) {
        // Both tag ids are passed again to the logo loads below, one per team, so each team image
        // keeps its own loader tag on the recycled view.
        final View itemView = reuseView(R.layout.item_row_score, view, viewGroup,
                R.id.tag_image_loader, R.id.tag_image_loader2);

        // A new click listener is made on every bind and captures this row's match, so a recycled
        // view reports the match it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMatchClicked(match);
            }
        });

        // Team1 icon
        ViewFinder.bestFitImageViewById(itemView, R.id.img_team1_logo).loadBestFit(
                match.getTeam1().logo,
                itemView,
                R.id.tag_image_loader,
                Logo.PLACEHOLDER,
                Logo.ERROR);

        // Team2 icon
        ViewFinder.bestFitImageViewById(itemView, R.id.img_team2_logo).loadBestFit(
                match.getTeam2().logo,
                itemView,
                R.id.tag_image_loader2,
                Logo.PLACEHOLDER,
                Logo.ERROR);

        // Labels
        ViewFinder.textViewById(itemView, R.id.txt_team1_name).setText(match.getTeam1().full_name);
        ViewFinder.textViewById(itemView, R.id.txt_team2_name).setText(match.getTeam2().full_name);

        // reset visibility after view recycling
        ViewFinder.byId(itemView, R.id.txt_team1_score).setVisibility(View.VISIBLE);
        ViewFinder.byId(itemView, R.id.txt_team2_score).setVisibility(View.VISIBLE);
        ViewFinder.byId(itemView, R.id.txt_team1_record).setVisibility(View.VISIBLE);
        ViewFinder.byId(itemView, R.id.txt_team2_record).setVisibility(View.VISIBLE);
        ViewFinder.byId(itemView, R.id.txt_status_1).setVisibility(View.VISIBLE);
        ViewFinder.byId(itemView, R.id.txt_status_2).setVisibility(View.VISIBLE);

        // reset visibility and values after view recycling
        if (match.isPreMatch() || match.isPostponed() || match.isCancelled()) {
            // hide scores and records
            ViewFinder.byId(itemView, R.id.txt_team1_score).setVisibility(View.GONE);
            ViewFinder.byId(itemView, R.id.txt_team2_score).setVisibility(View.GONE);
            ViewFinder.byId(itemView, R.id.txt_team1_record).setVisibility(View.GONE);
            ViewFinder.byId(itemView, R.id.txt_team2_record).setVisibility(View.GONE);
            // Pre-match rows show the start time after a ~ sign: HH:mm when the device uses
            // 24-hour time, otherwise h:mm a, e.g. 19:30 or 7:30 PM. The second status line is
            // cleared.
            if (match.isPreMatch()) {
                final Format FMT = new SimpleDateFormat(DateFormat.is24HourFormat(inflater.getContext()) ? "HH:mm" : "h:mm a");
                CharSequence startTime = FMT.format(match.start_date);
                ViewFinder.textViewById(itemView, R.id.txt_status_1).setText("~"+startTime);
                ViewFinder.textViewById(itemView, R.id.txt_status_2).setText("");
            } else if (match.isPostponed()) {
                ViewFinder.textViewById(itemView, R.id.txt_status_1).setText("Postponed");
                ViewFinder.textViewById(itemView, R.id.txt_status_2).setText("");
            } else if (match.isCancelled()) {
                ViewFinder.textViewById(itemView, R.id.txt_status_1).setText("Cancelled");
                ViewFinder.textViewById(itemView, R.id.txt_status_2).setText("");
            }
        } else {
            // in progress or postgame
            ViewFinder.textViewById(itemView, R.id.txt_team1_score).setText(String.valueOf(match.team1_score));
            ViewFinder.textViewById(itemView, R.id.txt_team2_score).setText(String.valueOf(match.team2_score));

            // hide team records
            ViewFinder.byId(itemView, R.id.txt_team1_record).setVisibility(View.GONE);
            ViewFinder.byId(itemView, R.id.txt_team2_record).setVisibility(View.GONE);
            // For a match in progress, the status lines show the current game's clock and "Game "
            // plus its number, e.g. Game 2. They are only updated when a current game is returned.
            if (match.isInMatch()) {
                Game game = match.getCurrentGame();
                if (game != null) {
                    ViewFinder.textViewById(itemView, R.id.txt_status_1).setText(game.game_time);
                    ViewFinder.textViewById(itemView, R.id.txt_status_2).setText("Game "+game.game_number);
                }
            } else if (match.isPostMatch()) {
                ViewFinder.textViewById(itemView, R.id.txt_status_1).setText("Final");
                ViewFinder.textViewById(itemView, R.id.txt_status_2).setText("");
            }
        }

        // Text colours and score typefaces are also set on every bind, because a recycled view
        // keeps the values from its previous match.
        showSubscriptions(itemView, match);
        hilightWinners(itemView, match);
        return itemView;
    }

    protected void showSubscriptions(View view, Match match) {
        // Both status lines follow the match's own subscription, while each team name follows that
        // team's subscription.
        followColor(ViewFinder.textViewById(view, R.id.txt_status_1), match.isSubscribed());
        followColor(ViewFinder.textViewById(view, R.id.txt_status_2), match.isSubscribed());
        followColor(ViewFinder.textViewById(view, R.id.txt_team1_name), match.getTeam1().isSubscribed());
        followColor(ViewFinder.textViewById(view, R.id.txt_team2_name), match.getTeam2().isSubscribed());
    }

    protected void hilightWinners(View view, Match match) {
        // remove bold on scores after view recycling
       ViewFinder.textViewById(view, R.id.txt_team1_score).setTypeface(null, Typeface.NORMAL);
       // The winner is found by reference identity, so bold is applied only when getWinningTeam
       // returns the very object given by getTeam1 or getTeam2. Otherwise both scores stay normal.
       ViewFinder.textViewById(view, R.id.txt_team2_score).setTypeface(null, Typeface.NORMAL);

       // bold the winning team's score
       if (match.getWinningTeam() == match.getTeam1()) {
           ViewFinder.textViewById(view, R.id.txt_team1_score).setTypeface(null, Typeface.BOLD);
       } else if (match.getWinningTeam() == match.getTeam2()) {
           ViewFinder.textViewById(view, R.id.txt_team2_score).setTypeface(null, Typeface.BOLD);
       }
    }


    /**
     * Receives taps on match rows. The type parameter lets an implementer narrow the kind of match
     * it expects.
     */
    public interface Listener<T extends Match> {
        public void onMatchClicked(T match);
    }
}
