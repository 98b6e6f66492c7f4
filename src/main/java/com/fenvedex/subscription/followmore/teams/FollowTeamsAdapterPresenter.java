/*
 * Shows a list of teams in a RecyclerView that it builds itself, and reports row taps through
 * TeamClickListener. createView inflates the list and attaches this adapter, presentData replaces
 * the rows, and updatePresentedTeamItem redraws one row after its subscription changes. In
 * SUBSCRIBE mode each row's star reflects isSubscribed; in SELECT mode the star is hidden. Each
 * ViewHolder keeps the team it last bound, so a click reports that team.
 */
package com.fenvedex.subscription.followmore.teams;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.subscription.SubscriptionDividerItemDecoration;

import java.util.ArrayList;

public class FollowTeamsAdapterPresenter extends RecyclerView.Adapter<FollowTeamsAdapterPresenter.ViewHolder> {


    /**
     * SUBSCRIBE shows a follow star on each row; SELECT clears and hides it.
     */
    public enum OpMode {
        SELECT, SUBSCRIBE
    }


    public interface TeamClickListener{
        void onTeamClicked(TeamSnapshot team);
     }


    //-- Data --//

    private OpMode opMode;

    private LayoutInflater inflater;

    /**
     * Stays null until presentData receives a non-empty array.
     */
    private ArrayList<TeamSnapshot> rvData;

    private RecyclerView rvList;

    private Context context;

    private TeamClickListener listener;


    //-- Construction --//

    /**
     * Constructor.
     */
    public FollowTeamsAdapterPresenter(Context context, OpMode opMode, TeamClickListener listener) {
        super();

        this.opMode = opMode;
        this.context = context;
        this.listener = listener;

        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public View createView() {
        // Each call inflates a new list and attaches this adapter to it. rvList keeps only the
        // latest one.
        rvList = (RecyclerView) inflater.inflate(R.layout.content_follow_more_recycler, null);

        LinearLayoutManager layout = new LinearLayoutManager(context);

        rvList.setLayoutManager(layout);
        rvList.setAdapter(this);

        RecyclerView.ItemDecoration dividerItem = new SubscriptionDividerItemDecoration(context);
        rvList.addItemDecoration(dividerItem);

        return rvList;
    }



    //-- Data --//

    /**
     * Assign the supplied list as the adapter data and
     * refresh the presentation.
     */
    public boolean presentData(TeamSnapshot[] data) {
        boolean hasData = false;
        // An empty array returns false and leaves the previous rows in place, without a refresh.
        if (data.length > 0) {
            hasData = true;
            // A fresh list replaces the old data rather than being appended to it.
            rvData = new ArrayList<TeamSnapshot>();
            for (int i = 0; i < data.length; i++) {
                rvData.add(data[i]);
            }

            // Refresh the presentation
            notifyDataSetChanged();
        }
        return hasData;
    }




    //-- RecyclerView.Adapter abstract implementation --//

    @Override
    public int getItemCount() {
        return rvData.size();
    }

    @Override
    public FollowTeamsAdapterPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = inflater.inflate(R.layout.item_row_subscribed_team,
                parent, false);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(FollowTeamsAdapterPresenter.ViewHolder viewHolder, int position) {
        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        TeamSnapshot ts = rvData.get(position);
        // Rows are recycled, so the holder's team is reset on every bind. That way onClick reports
        // the team shown now.
        viewHolder.setTeam(ts);
        viewHolder.teamText.setText(ts.full_name);
        viewHolder.teamImage.loadBestFit(ts.logo, viewHolder.itemView, R.id.tag_image_loader, Logo.PLACEHOLDER, Logo.ERROR);
        viewHolder.setClickListener(listener);

        // For example, a subscribed team in SUBSCRIBE mode gets icon_star_yellow, and an
        // unsubscribed one gets icon_star.
        if( opMode == OpMode.SUBSCRIBE ) {
            if (ts.isSubscribed()) {
                viewHolder.teamFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_yellow));
            } else {
                viewHolder.teamFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star));
            }
        }else{ //OpMode.SELECT
            viewHolder.teamFollow.setImageDrawable(null);
            viewHolder.teamFollow.setVisibility(View.GONE);
        }
    }

    public void updatePresentedTeamItem(TeamSnapshot team) {
        // indexOf compares with equals, so the passed team must match an element of rvData. Only
        // that row is rebound, which redraws its star.
        int positionToUpdate = rvData.indexOf(team);
        notifyItemChanged(positionToUpdate);
    }

    /**
     * For the teams list
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView teamText;
        public BestFitImageView teamImage;
        public ImageView teamFollow;
        private TeamSnapshot team;
        public TeamClickListener clickListener;

        public ViewHolder(View v) {
            super(v);
            teamText = (TextView) v.findViewById(R.id.txt_team_name);
            teamImage = ViewFinder.bestFitImageViewById(v, R.id.img_team_logo);
            teamFollow = (ImageView) v.findViewById(R.id.btn_follow);

            // The whole row is clickable, and the holder acts as its own listener.
            v.setOnClickListener(this);
        }

        public void setTeam(TeamSnapshot team){
            this.team = team;
        }

        public void setClickListener(TeamClickListener listener){
            this.clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            // A click is ignored until both a team and a listener have been bound.
            if( team != null && clickListener != null ) {
                clickListener.onTeamClicked(team);
            }
        }
    }

}
