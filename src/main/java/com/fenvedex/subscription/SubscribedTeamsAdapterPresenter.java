/*
 * Groups followed teams by esport name into one flat list for a RecyclerView, with each esport
 * name as a header entry followed by its teams. createView inflates the screen, wires the
 * follow-more button and attaches this adapter with a divider decoration. presentData rebuilds the
 * flat list rvData and the name-to-teams map headerMap from a team array, and every count,
 * view-type and bind call indexes into rvData. removePresentedTeamItem keeps both structures in
 * step when a team is unfollowed, and drops a header once its last team is gone. Row taps go out
 * through SubscribedTeamListener and the button through FollowMoreListener.
 */
package com.fenvedex.subscription;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SubscribedTeamsAdapterPresenter extends RecyclerView.Adapter<SubscribedTeamsAdapterPresenter.ViewHolder> {
    /**
     * Content key handed to NoSubscriptionPresenter when building the empty-list view.
     */
    private static final String TEAMS = "teams";
    /**
     * View type ids, also read by SubscriptionHeaderDividerItemDecoration to decide where dividers
     * go.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ROW = 1;

    private Context context;
    private RecyclerView rvList;
    /**
     * Mixed list where String entries are esport headers and TeamSnapshot entries are team rows;
     * it is built only by presentData.
     */
    private ArrayList<Object> rvData;
    private LayoutInflater inflater;
    private SubscribedTeamListener listener;
    private FollowMoreListener followListener;
    /**
     * Maps an esport name to its teams in input order; it is used to find when a header has no
     * teams left.
     */
    private HashMap<String, ArrayList<TeamSnapshot>> headerMap;

    public SubscribedTeamsAdapterPresenter(Context context, SubscribedTeamListener listener, FollowMoreListener followListener) {
        this.context = context;
        this.listener = listener;
        this.followListener = followListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets the button text here; a click forwards to followListener.
     */
    private void setupFollowMore(View rootView){
        Button followMoreButton = (Button) ViewFinder.byId(rootView, R.id.btn_follow_more);
        followMoreButton.setText(R.string.follow_more_teams);
        followMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.onMoreNewsClicked();
            }
        });
    }

    public View createView() {
        // Inflated without a parent, so the caller decides how the returned root is attached.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.content_subscriptions_recycler, null);
        setupFollowMore(rootView);
        rvList = (RecyclerView) ViewFinder.byId(rootView, R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(this);
        SubscriptionHeaderDividerItemDecoration itemDecoration = new SubscriptionHeaderDividerItemDecoration(context);
        // Inset dividers start at the x position of the team-name text inside each row.
        itemDecoration.setInsetAlignResource(R.id.txt_team_name);

        rvList.addItemDecoration(itemDecoration);
        return rootView;
    }

    public boolean presentData(TeamSnapshot[] teams) {
        // An empty array leaves the current list untouched and returns false, so the caller can
        // show its no-content view.
        if (teams.length == 0) return false;

        ArrayList<String> esports = new ArrayList<>();
        headerMap = new HashMap<>();

        // The first team seen for an esport creates its group, and later teams append to it, so
        // teams keep their input order inside a group.
        for (TeamSnapshot team : teams) {
            if (!esports.contains(team.esport_full_name)) {
                esports.add(team.esport_full_name);
                headerMap.put(team.esport_full_name, new ArrayList<TeamSnapshot>());
                headerMap.get(team.esport_full_name).add(team);
            } else {
                headerMap.get(team.esport_full_name).add(team);
            }
        }


        Collections.sort(esports); // Sort esports alphabetically

        // Flattens into header-then-teams order. For teams X (Dota), Y (CS) and Z (Dota), the
        // sorted names are CS and Dota, and rvData becomes "CS", Y, "Dota", X, Z. The String sort
        // is case-sensitive, so upper-case names come before lower-case ones.
        rvData = new ArrayList<>();

        for (String esport: esports) {
            rvData.add(esport);
            for (int i = 0; i < headerMap.get(esport).size(); i++) {
                rvData.add(headerMap.get(esport).get(i));
            }
        }

        // A full refresh is used because the whole list is replaced.
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        return rvData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = rvData.get(position);

        // The type follows the entry's class; presentData adds only Strings and TeamSnapshots.
        if (item instanceof String) {
            return VIEW_TYPE_HEADER;
        }
        else if (item instanceof TeamSnapshot) {
            return VIEW_TYPE_ROW;
        }
        else {
            return -1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Every type other than a row, including -1, gets the header layout.
        switch (viewType) {
            case VIEW_TYPE_ROW:
                v = inflater.inflate(R.layout.item_row_subscribed_team, parent, false);
                break;
            default:
                v = inflater.inflate(R.layout.item_row_subscribed_header, parent, false);
                break;
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ROW:
                final TeamSnapshot team = (TeamSnapshot) rvData.get(position);
                // The holder keeps the team and listener so its click handler can report which
                // team was tapped. Header holders never receive a team, so their clicks do
                // nothing.
                viewHolder.setTeam(team);
                viewHolder.setSubscriptionListener(listener);

                viewHolder.teamText.setText(team.full_name);
                viewHolder.teamImage.loadBestFit(team.logo, viewHolder.itemView, R.id.tag_image_loader, Logo.PLACEHOLDER, Logo.ERROR);

                // A yellow star marks a followed team; other teams get a plain star.
                int i = team.isSubscribed() ? R.drawable.icon_star_yellow : R.drawable.icon_star;
                viewHolder.teamFollow.setImageResource(i);
                break;
            case VIEW_TYPE_HEADER:
                String header = (String) rvData.get(position);
                viewHolder.headerText.setText(header);
                break;
            default:
                break;
        }
    }

    /**
     * Expects the team to be in rvData. The row is removed and animated out first; if its group is
     * then empty, the header is found by value and removed too, with its index read after the row
     * removal so it is current. Example: with "CS", Y, "Dota", X, Z, removing Y removes index 1;
     * the CS group empties, so "CS" at index 0 goes too, leaving "Dota", X, Z.
     */
    public void removePresentedTeamItem(TeamSnapshot team) {
        int positionToRemove = rvData.indexOf(team);
        rvData.remove(positionToRemove);
        notifyItemRemoved(positionToRemove);

        //Remove Empty Headers
        if (headerMap.containsKey(team.esport_full_name)) {
            ArrayList<TeamSnapshot> esportTeams = headerMap.get(team.esport_full_name);
            int playerPosInMap = esportTeams.indexOf(team);
            esportTeams.remove(playerPosInMap);
            if (esportTeams.size() == 0) {
                headerMap.remove(team.esport_full_name);
                positionToRemove = rvData.indexOf(team.esport_full_name);
                rvData.remove(positionToRemove);
                notifyItemRemoved(positionToRemove);
            } else {
                headerMap.put(team.esport_full_name, esportTeams);
            }
        }
    }

    /**
     * Builds the empty-list view for the "teams" content; the follow listener is registered only
     * when one is given.
     */
    public View createNoContentView(NoSubscriptionPresenter.FollowClickListener listener) {
        View no_content_view = NoSubscriptionPresenter.createPresentedView(inflater, TEAMS);
        if (listener != null) {
            NoSubscriptionPresenter.setOnFollowClickListener(listener);
        }
        return no_content_view;
    }

    /**
     * One holder class serves both layouts. findViewById returns null for ids absent from the
     * inflated layout, so only the fields matching that layout end up set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView headerText;
        public TextView teamText;
        public BestFitImageView teamImage;
        public ImageView teamFollow;
        private TeamSnapshot team;
        public SubscribedTeamListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.txt_title);
            teamText = (TextView) itemView.findViewById(R.id.txt_team_name);
            teamImage = ViewFinder.bestFitImageViewById(itemView, R.id.img_team_logo);
            teamFollow = (ImageView) itemView.findViewById(R.id.btn_follow);
            // The whole item view is clickable; onClick forwards only when both a listener and a
            // team were set.
            itemView.setOnClickListener(this);
        }

        public void setTeam(TeamSnapshot team) {
            this.team = team;
        }

        public void setSubscriptionListener(SubscribedTeamListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null && team != null)
                clickListener.onTeamClicked(team);
        }
    }

    /**
     * Called with the team whose row was tapped.
     */
    public interface SubscribedTeamListener {
        void onTeamClicked(TeamSnapshot team);
    }

    /**
     * Called when the follow-more button is tapped.
     */
    public interface FollowMoreListener {
        void onMoreNewsClicked();
    }
}
