/*
 * Adapts the followed-team array into one ListView whose rows mix section headers, team rows and
 * two kinds of divider. presentData groups teams by esport name into a flat item list.
 * getItemViewType and getView then pick a layout by each item's class, so a recycled row is only
 * reused for the same kind. Team rows pass taps to the Listener supplied by the owning fragment
 * and show a star matching the team's subscribed state.
 */
package com.fenvedex.esports.menu.subscribed.teams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedTeam;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SubscribedTeamsPresenter extends BaseListAdapter {
    private Listener listener;
    public SubscribedTeamsPresenter(Context mContext, Listener listener) {
        super(mContext);
        this.listener = listener;
    }

    public View createView() {
        // The list inflates without a parent and uses this adapter for its rows.
        ListView listview = (ListView) inflater.inflate(R.layout.content_subscribed, null);
        listview.setAdapter(this);
        return listview;
    }

    /**
     * On an empty array it returns false and leaves the current rows untouched; otherwise it
     * replaces the adapter data and returns true.
     */
    public boolean presentData(SubscribedTeam[] teams) {
        boolean result;
        if (teams.length == 0) {
            result = false;
        } else {
            // esports holds each distinct esport name once, and map collects that esport's teams
            // in their input order.
            ArrayList<String> esports = new ArrayList<String>();
            HashMap<String, ArrayList<SubscribedTeam>> map = new HashMap<String, ArrayList<SubscribedTeam>>();

            for(SubscribedTeam team : teams) {
                if(!esports.contains(team.esport_full_name)) {
                    esports.add(team.esport_full_name);
                    map.put(team.esport_full_name, new ArrayList<SubscribedTeam>());
                    map.get(team.esport_full_name).add(team);
                } else {
                    map.get(team.esport_full_name).add(team);
                }
            }
            // Sections follow String natural order, which is case-sensitive, so uppercase initials
            // sort before lowercase ones.
            Collections.sort(esports);

            // For teams A and C in esport X and B in Y, data becomes Header X, A, InsetDivider, C,
            // FullDivider, Header Y, B, FullDivider.
            List<Object> data = new ArrayList<Object>();

            for(String esport : esports) {
                data.add(new Header(esport));
                for(int i = 0; i < map.get(esport).size(); i++) {
                    data.add(map.get(esport).get(i));

                    if( i < map.get(esport).size() - 1) {
                        // Inset divider for non-last rows
                        data.add(new InsetDivider());
                    }
                }
                data.add(new FullDivider());
            }

            setDataList(data);

            result = true;
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the codes getItemViewType returns, 0 to 3, because ListView sizes its
        // recycling pools by this count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        // Codes: team 0, header 1, full divider 2, inset divider 3; any other item falls back to
        // the superclass.
        return item instanceof SubscribedTeam ? 0 :
                item instanceof Header ? 1 :
                        item instanceof FullDivider ? 2:
                                item instanceof InsetDivider ? 3 : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Object item = getItem(position);

        View rowView;

        if (item instanceof SubscribedTeam) {
            // Passes R.id.tag_image_loader, the same tag presentTeamItem hands to loadBestFit for
            // the logo.
            rowView = reuseView(R.layout.item_row_subscribed_team, view, viewGroup, R.id.tag_image_loader);
            SubscribedTeam team = (SubscribedTeam) item;
            presentTeamItem(
                    rowView,
                    team
            );
        } else if (item instanceof Header) {
            rowView = reuseView(R.layout.item_row_subscribed_header, view, viewGroup);
            Header header = (Header) item;
            ((TextView) rowView.findViewById(R.id.txt_title)).setText(header.groupLabel);
        } else if(item instanceof FullDivider) {
            rowView = reuseView(R.layout.layout_divider, view, viewGroup);
        } else if(item instanceof InsetDivider) {
            rowView = reuseView(R.layout.item_row_subscribed_team_inset_divider, view, viewGroup);

        } else {
            rowView = super.getView(position, view, viewGroup);
        }
        return rowView;
    }

    private void presentTeamItem(View view, final SubscribedTeam team) {
        // Click of whole view
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeamClicked(team);
            }
        });
        BestFitImageView logoView = (BestFitImageView) ViewFinder.byId(view, R.id.img_team_logo);
        // A logo is loaded only when the team has one.
        if (team.logo != null) {
            logoView.loadBestFit(team.logo, view, R.id.tag_image_loader);
        }
        final String name = team.full_name;
        ((TextView) ViewFinder.byId(view, R.id.txt_team_name)).setText(name);
        // A yellow star marks a team that is subscribed, and the plain star marks one that is not.
        int starRes = team.isSubscribed() ? R.drawable.icon_star_yellow : R.drawable.icon_star;
        ((ImageView) ViewFinder.byId(view, R.id.btn_follow)).setImageResource(starRes);
    }

    /**
     * Implemented by the fragment to open the follow dialog for the tapped team.
     */
    public interface Listener {
        public void onTeamClicked(SubscribedTeam team);
    }
}
