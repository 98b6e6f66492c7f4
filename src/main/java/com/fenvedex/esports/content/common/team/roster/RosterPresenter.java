/*
 * Adapter that turns a Team into a sectioned player list with an optional coach card. createView
 * inflates the layout, keeps references to the coach card and the list, and attaches itself as the
 * list's adapter. It must run before presentData, which writes into that coach card. presentData
 * splits players into starters and substitutes by the starter flag, builds one titled Section per
 * non-empty group and hands them to setSections.
 */
package com.fenvedex.esports.content.common.team.roster;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.roster.binder.RosterHeaderBinder;
import com.fenvedex.esports.content.common.team.roster.binder.RosterViewBinder;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;

public abstract class RosterPresenter<K extends Team,
        T extends Player,
        HVH extends RosterHeaderBinder.HeaderViewHolder,
        NVH extends RosterViewBinder.RosterViewHolder> extends BaseHeaderRecyclerAdapter<T, HVH, NVH> {

    protected Context          context;
    protected LayoutInflater   inflater;
    private   CardView         coach_view_container;
    private   RecyclerView     recyclerView;


    public RosterPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public View createView(MultiSwipeRefreshLayout swipe_refresh_layout, ViewGroup container) {
        final View root = inflater.inflate(R.layout.content_roster, container, false);
        this.coach_view_container = (CardView) root.findViewById(R.id.coach_card_view);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(this);
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(context, R.dimen.roster_divider_inset_margin));
        UIUtils.setupSwipeRefreshScrolling(swipe_refresh_layout, recyclerView);

        return root;
    }


    /**
     * Returns false for an empty roster without touching the current sections or the coach card.
     * Example: 5 players with 3 starters give a current-roster section of 3, then a subs section
     * of 2. If all 5 are starters, only the first section is added. Player order within each
     * section follows the array order.
     */
    protected boolean presentData(K team) {
        T[] players = (T[]) team.getPlayers();
        if (players.length == 0) return false;
        else {
            ArrayList<T> starters = new ArrayList<>();
            ArrayList<T> subs = new ArrayList<>();

            for (T player : players) {
                if (player.starter) {
                    starters.add(player);
                } else {
                    subs.add(player);
                }
            }

            ArrayList<Section<T>> data = new ArrayList<>();
            if (starters.size() > 0)
                data.add(new Section(context.getString(R.string.common_team_header_current_roster), starters));
            if (subs.size() > 0)
                data.add(new Section(context.getString(R.string.common_team_header_subs), subs));

            setupCoachView(team);

            this.setSections(data);

            return true;
        }
    }

    /**
     * Leaves the coach card as inflated when there is no team or its raw coach text is empty.
     * Otherwise it shows the localized coach name and a fixed head-coach title.
     */
    private void setupCoachView(K team) {
        if (team == null || TextUtils.isEmpty(team.getRawCoach()))
            return;

        TextView txt_coach_name = (TextView) coach_view_container.findViewById(R.id.txt_coach_name);
        txt_coach_name.setText(team.getLocalizedCoach());

        TextView txt_coach_title = (TextView) coach_view_container.findViewById(R.id.txt_coach_title);
        txt_coach_title.setText(R.string.common_head_coach_title);
    }

}
