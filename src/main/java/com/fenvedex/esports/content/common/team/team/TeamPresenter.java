/*
 * List adapter for a team screen. createView builds a ListView with a non-selectable header and
 * binds this adapter to it. presentData fills the header with logo, name, country, standings,
 * record, streak and coach. It then replaces the rows with a flat list of section headers, players
 * and dividers. getItemViewType and getView pick a layout by the row's class and leave header and
 * player rows to subclasses. createView must run before presentData, because the header view is
 * only set there.
 */
package com.fenvedex.esports.content.common.team.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.model.common.Standing;
import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.network.Model;
import com.fenvedex.util.StringUtils;

import java.util.ArrayList;

public abstract class TeamPresenter extends BaseListAdapter {

    protected Listener listener;
    /**
     * Null until createView runs.
     */
    private View headerView;

    public TeamPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView() {
        ListView listview = (ListView) inflater.inflate(R.layout.content_team, null);
        headerView = inflater.inflate(R.layout.layout_team_header, null);
        // Passing false for isSelectable keeps the header from being selected like a row.
        listview.addHeaderView(headerView, null, false);
        listview.setAdapter(this);
        return listview;
    }

    public void presentData(Team team, String competitionName) {

        // Header
        ViewFinder.bestFitImageViewById(headerView, R.id.img_team_logo).loadBestFit(team.alternate_logo, Logo.PLACEHOLDER, Logo.ERROR);

        // The background image is loaded only when an alternate logo exists, from its 72x72
        // variant.
        if (team.alternate_logo != null) {
            Model.Get().loadImage(team.alternate_logo.w72xh72, ViewFinder.imageViewById(headerView, R.id.img_team_logo_bg));
        }

        ViewFinder.textViewById(headerView, R.id.txt_team_name).setText(team.full_name);
        ViewFinder.textViewById(headerView, R.id.txt_team_country).setText(team.country);

        Standing currentStanding = null;

        StringBuilder standings = new StringBuilder();

        // Each standing adds "<ordinal> in <short name> - ". For example, rankings 1 and 3 in A
        // and B build "<ordinal of 1> in A - <ordinal of 3> in B - " before the trailing separator
        // is cut.
        for (Standing standing : team.getStandings()) {
            standings.append(StringUtils.getOrdinalString(standing.ranking)).append(" in ").append(standing.getCompetition().short_name).append(" - ");

            // Compared ignoring case; if several standings match, the last one wins, and a null
            // competitionName matches none.
            if (standing.getCompetition().short_name.equalsIgnoreCase(competitionName)) {
                currentStanding = standing;
            }
        }

        // Standings
        if (currentStanding != null) {
            String teamStandings = standings.toString();
            // Cuts the final " - " (three characters); a matched standing means at least one entry
            // was appended, so the string is long enough.
            teamStandings = teamStandings.substring(0, teamStandings.length() - 3);
            ViewFinder.textViewById(headerView, R.id.txt_team_standings).setText(teamStandings);

            // Record and last five are shown as wins-losses, so 7 wins and 3 losses give "7-3".
            ViewFinder.textViewById(headerView, R.id.txt_team_record).setText(currentStanding.wins + "-" + currentStanding.losses);
            ViewFinder.textViewById(headerView, R.id.txt_team_last5).setText(currentStanding.last_five_wins + "-" + currentStanding.last_five_losses);

            if (!TextUtils.isEmpty(currentStanding.streak)) {
                ViewFinder.textViewById(headerView, R.id.txt_team_streak).setText(currentStanding.streak);

            } else {
                ViewFinder.textViewById(headerView, R.id.txt_team_streak).setText("-");
            }
        } else {
            // With no standing for this competition, the three stat fields show "-" and the
            // standings line is not written in this branch.
            ViewFinder.textViewById(headerView, R.id.txt_team_record).setText("-");
            ViewFinder.textViewById(headerView, R.id.txt_team_last5).setText("-");
            ViewFinder.textViewById(headerView, R.id.txt_team_streak).setText("-");
        }

        // Coach
        if (team.coach != null) {
            // Visibility is set in both branches because the same header view is refilled on every
            // presentData call.
            ViewFinder.byId(headerView, R.id.container_coach).setVisibility(View.VISIBLE);
            ViewFinder.textViewById(headerView, R.id.txt_coach).setText(team.coach);
        } else {
            ViewFinder.byId(headerView, R.id.container_coach).setVisibility(View.GONE);
        }

        // Players
        Player[] players = team.getPlayers();
        // With no players the row list is not replaced, so whatever was set before stays.
        if (players.length != 0) {
            ArrayList<Player> starters = new ArrayList<>();
            ArrayList<Player> subs = new ArrayList<>();

            for (Player player : players) {
                if (player.starter) {
                    starters.add(player);
                } else {
                    subs.add(player);
                }
            }

            // A raw list mixing Header, Player and divider objects; getItemViewType tells them
            // apart by class.
            ArrayList data = new ArrayList();

            if (starters.size() > 0) {
                data.add(new Header("CURRENT ROSTER"));

                // Inset dividers go only between players, and a full divider closes the section; 3
                // starters give Header, P, Inset, P, Inset, P, Full, seven rows.
                for (int i = 0; i < starters.size(); i++) {
                    data.add(starters.get(i));

                    if (i < starters.size() - 1) {
                        data.add(new InsetDivider());
                    }
                }
                data.add(new FullDivider());
            }

            if (subs.size() > 0) {
                data.add(new Header("SUBS"));

                for (int i = 0; i < subs.size(); i++) {
                    data.add(subs.get(i));

                    if (i < subs.size() - 1) {
                        data.add(new InsetDivider());
                    }
                }
                data.add(new FullDivider());
            }
            setDataList(data);
        }

    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        if (item instanceof Player) {
            return 0;
        } else if (item instanceof Header) {
            return 1;
        } else if (item instanceof FullDivider) {
            return 2;
        } else if (item instanceof InsetDivider) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);

        if (item instanceof Player) {
            Player player = (Player) getItem(position);
            // Player rows share the roster layout; the subclass fills them in presentPlayerItem.
            View v = reuseView(R.layout.item_row_roster, convertView, parent, R.id.tag_image_loader);
            presentPlayerItem(v, player);
            return v;
        } else if (item instanceof Header) {
            Header header = (Header) getItem(position);
            return presentHeaderItem(convertView, parent, header);
        } else if (item instanceof FullDivider) {
            return reuseView(R.layout.layout_divider, convertView, parent);

        } else if (item instanceof InsetDivider) {
            return reuseView(R.layout.item_row_roster_inset_divider, convertView, parent);

        } else {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * The subclass builds or reuses the section header row itself, so recycling convertView is its
     * job.
     */
    protected abstract View presentHeaderItem(View convertView, ViewGroup parent, Header header);

    protected abstract void presentPlayerItem(View v, Player player);

    // region Interfaces

    public interface Listener<T extends Player> {
        /**
         * Callback for a tapped player; TeamPresenter only stores it in listener for subclasses to
         * call.
         */
        void onPlayerClicked(T player);
    }
    // endregion
}
