/*
 * Displays leaders as a sectioned RecyclerView and also serves as that RecyclerView's adapter.
 * createView inflates the layout, attaches this adapter and finds the filter button, so it must
 * run before presentData or setupFAB, which use the recyclerView and floatingActionButton fields
 * it sets. presentData turns a leaders array plus a category into one headed section. Its boolean
 * result tells the caller whether there was anything to show. Row binding loads each player's
 * headshot, fills the text fields, and sends row taps to the subclass through onItemClicked.
 */
package com.fenvedex.esports.content.common.leaders;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The header view holder shows the section label and the normal view holder shows one leader; the
 * base adapter decides which rows are headers.
 */
public abstract class LeadersPresenter
        extends BaseHeaderRecyclerAdapter<Leader, LeadersPresenter.LeadersHeaderViewHolder, LeadersPresenter.LeadersViewHolder> {

        protected final Context context;
        protected final LayoutInflater inflater;
        protected final Localizer localizer;

        protected RecyclerView recyclerView;
        protected FloatingActionButton floatingActionButton;

        public LeadersPresenter(Context c) {
                context = c;
                inflater = LayoutInflater.from(context);
                localizer = ScoreApplication.getGraph().getLocalizer();
        }

        /**
         * The divider decoration is built for a header adapter, and the swipe-refresh setup links
         * the refresh layout to this list's scrolling.
         */
        public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {

                View view = LayoutInflater.from(context).inflate(R.layout.content_leaders, parent, false);

                recyclerView = ((RecyclerView) view.findViewById(R.id.recycler_view));
                recyclerView.setAdapter(this);

                recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(context, R.dimen.default_divider_inset_margin));

                UIUtils.setupSwipeRefreshScrolling(refreshLayout, recyclerView);

                floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floating_action_button);
                return view;
        }

        /**
         * Does nothing if createView has not run or the layout has no floating action button.
         * Otherwise it shows the button as a filter control and hands its clicks to the caller.
         */
        public void setupFAB(View.OnClickListener onClickListener) {
                if (floatingActionButton != null) {
                        floatingActionButton.setVisibility(View.VISIBLE);
                        UIUtils.configureFabScrollBehavior(floatingActionButton);
                        floatingActionButton.setImageResource(R.drawable.ic_filter);
                        floatingActionButton.setOnClickListener(onClickListener);
                }
        }

        /**
         * An empty array returns false and leaves the current sections untouched. Otherwise, all
         * leaders go into one section labelled with the category's selector label, in the order
         * given. The Arrays.asList view is copied into an ArrayList because that view has a fixed
         * size. For example, three leaders produce one section holding those three in array order,
         * and the method returns true.
         */
        public boolean presentData(Leader[] leaders, LeaderCategory category) {
                if (leaders.length == 0) {
                        return false;
                } else {
                        // The layout animation is scheduled before the sections change, so the new
                        // rows animate in.
                        recyclerView.scheduleLayoutAnimation();

                        ArrayList<Section<Leader>> data = new ArrayList<>();
                        data.add(new Section<>(category.getLocalizedCategorySelectorLabel(), new ArrayList<>(Arrays.asList(leaders))));
                        setSections(data);
                        return true;
                }
        }

        @Override
        public LeadersHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
                return new LeadersHeaderViewHolder(inflater.inflate(R.layout.item_row_leader_header, parent, false));
        }

        @Override
        public LeadersViewHolder onCreateNormalViewHolder(ViewGroup parent) {
                return new LeadersViewHolder(inflater.inflate(R.layout.item_row_leader, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(LeadersHeaderViewHolder headerViewHolder, Header header) {
                headerViewHolder.txtCategory.setText(header.label);
        }

        @Override
        public void onBindNormalViewHolder(LeadersViewHolder viewHolder, final Leader leader) {

                // A null item binds nothing. Because the holder is recycled, it then keeps
                // whatever its last leader put in it.
                if (leader != null) {
                        viewHolder.txtPlayerRank.setText(leader.ranking_label);

                        // The holder's view may still carry an image request from the leader it
                        // showed before. Cancelling that request stops an earlier headshot from
                        // arriving late and replacing this one.
                        ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) viewHolder.itemView.getTag(R.id.tag_image_loader);
                        if (imageContainer != null) {
                                imageContainer.cancelRequest();
                        }

                        // The request is stored under the same tag that was checked above, so the
                        // next bind can cancel it. The silhouette drawable is passed for both of
                        // the last two image arguments.
                        viewHolder.playerImage.loadBestFit(
                                leader.getPlayer().headshot,
                                viewHolder.itemView,
                                R.id.tag_image_loader,
                                R.drawable.ic_silhouette,
                                R.drawable.ic_silhouette);
                        viewHolder.txtPlayerName.setText(leader.getPlayer().getLocalizedInGameName());
                        // Leaders with no team show a dash instead of a team name.
                        viewHolder.txtTeamName.setText(leader.getTeam() != null ? leader.getTeam().getLocalizedFullName() : "-");
                        viewHolder.txtPlayerStat.setText(leader.formatted_stat);
                        // Players the user is subscribed to get the followed color. The color is
                        // set on every bind, so a recycled row never keeps the previous player's
                        // color.
                        viewHolder.txtPlayerName.setTextColor(ContextCompat.getColor(context,
                                leader.getPlayer().isSubscribed() ? R.color.followed : R.color.unfollowed));

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        onItemClicked(leader);
                                }
                        });
                }
        }

        /**
         * The listener is replaced on each bind, so a tap reports the leader currently bound to
         * that row.
         */
        protected abstract void onItemClicked(Leader leader);

        public static class LeadersViewHolder extends RecyclerView.ViewHolder {
                public BestFitImageView playerImage;
                public TextView txtPlayerName;
                public TextView txtPlayerRank;
                public TextView txtTeamName;
                public TextView txtPlayerStat;

                public LeadersViewHolder(View itemView) {
                        super(itemView);
                        playerImage = (BestFitImageView) itemView.findViewById(R.id.img_player);
                        txtPlayerName = (TextView) itemView.findViewById(R.id.txt_player_name);
                        txtPlayerRank = (TextView) itemView.findViewById(R.id.txt_player_rank);
                        txtTeamName = (TextView) itemView.findViewById(R.id.txt_team_name);
                        txtPlayerStat = (TextView) itemView.findViewById(R.id.txt_player_stat);
                }
        }

        public static class LeadersHeaderViewHolder extends RecyclerView.ViewHolder {
                public TextView txtCategory;

                public LeadersHeaderViewHolder(View itemView) {
                        super(itemView);
                        txtCategory = (TextView) itemView.findViewById(R.id.txt_category);
                }
        }

}
