/*
 * Adapts an array of team snapshots into a ListView of mixed rows and forwards team taps to a
 * listener. presentData builds a flat list: a header, the teams with inset dividers between them,
 * and a full-width divider at the end. getItemViewType maps each row class to one of four type
 * ids, and getView inflates the matching layout and binds team rows to the logo, names and follow
 * star. createView and createNoContentView give the fragment the list view and the empty-result
 * view.
 */
package com.fenvedex.esports.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class TeamSearchPresenter extends BaseListAdapter {

    private Listener listener;

    // Constructor
    public TeamSearchPresenter(Context ctx, Listener listener) {
        super(ctx);
        this.listener = listener;
    }

    public View createView(){
        // The adapter is attached to the list it inflates, so rows come from the data set by
        // presentData.
        ListView listview = (ListView) inflater.inflate(R.layout.content_team_search, null);
        listview.setAdapter(this);
        return listview;
    }

    public boolean presentData(TeamSnapshot[] teams) {
        boolean result = false;
        // An empty array returns false and leaves the adapter's current data unchanged.
        if(teams.length == 0) {
            result = false;
        }else {
            List<Object> data = new ArrayList<Object>();
            data.add(new Header());
            for (int i = 0; i < teams.length; ++i) {
                data.add(teams[i]);
                // Dividers go only between teams; for 3 teams the list is Header, T0, Inset, T1,
                // Inset, T2, Full, which is 7 rows.
                if (i < (teams.length - 1)) {
                    data.add(new InsetDivider());
                }
            }
            data.add(new FullDivider());

            setDataList(data);
            result = true;
        }

        return result;

    }

    public int getViewTypeCount() {
        // Must cover every id getItemViewType returns (0 to 3), since ListView needs view types
        // below this count.
        return 4;
    }

    public int getItemViewType(int position) {
        Object obj = getItem(position);
        // Team is 0, Header 1, FullDivider 2 and InsetDivider 3; any other object falls back to
        // the base class type.
        return obj instanceof TeamSnapshot ?      0 :
                obj instanceof Header ?           1 :
                        obj instanceof FullDivider ?      2 :
                                obj instanceof InsetDivider ?     3 :
                                        super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object obj = getItem(position);
        View view = null;

        if (obj instanceof TeamSnapshot) {
            // Team rows pass R.id.tag_image_loader, the same tag presentTeamItem uses when loading
            // the logo.
            view = reuseView(R.layout.item_row_team_search, convertView, parent, R.id.tag_image_loader);
            final TeamSnapshot subscription = (TeamSnapshot) obj;
            presentTeamItem(view, subscription);
        } else if (obj instanceof Header) {
            view = reuseView(R.layout.item_row_team_search_header, convertView, parent);
        } else if (obj instanceof FullDivider) {
            view = reuseView(R.layout.layout_divider, convertView, parent);
        } else if (obj instanceof  InsetDivider) {
            view = reuseView(R.layout.item_row_subscribed_team_inset_divider, convertView, parent);
        } else {
            view = super.getView(position, convertView, parent);
        }

        return view;
    }

    private void presentTeamItem(View view, final TeamSnapshot team) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row gets a new listener bound to its own team, so a recycled view reports
                // the team currently shown.
                listener.onTeamClicked(team);
            }
        });
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(team.logo, view, R.id.tag_image_loader, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(view, R.id.txt_team_name).setText(team.full_name);
        ViewFinder.textViewById(view, R.id.txt_esport_name).setText(team.esport_full_name);
        // A subscribed team shows the yellow star; otherwise the plain star, re-evaluated each
        // time the row is bound.
        int id = team.isSubscribed()? R.drawable.icon_star_yellow : R.drawable.icon_star;
        ViewFinder.imageViewById(view, R.id.btn_follow).setImageResource(id);
    }



    public View createNoContentView(){
        return inflater.inflate(R.layout.layout_team_search_no_content, null);
    }

    /**
     * Implemented by TeamSearchPage, which opens the subscription editor and logs analytics on
     * each tap.
     */
    public static interface Listener {
        void onTeamClicked(TeamSnapshot team);
    }
}
