/*
 * Lists the teams of one esport. When isFollowTypeTeam is true, each row shows its follow button
 * and opens the follow dialog. When it is false, the button is hidden and a tap opens the players
 * page for that team, built from the esport given at construction and the tapped team.
 */
package com.fenvedex.esports.myscore.follow.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.follow.FollowTeamPlayersPage;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

public class FollowTeamsPresenter extends FollowBasePresenter<TeamSnapshot> {
    private EsportSnapshot esportSnapshot;
    /**
     * The only constructor always overwrites this initializer, so the caller's flag decides the
     * mode.
     */
    private boolean isFollowTypeTeam = true;

    public FollowTeamsPresenter(Context context, EsportSnapshot esportSnapshot, boolean followTypeTeam) {
        super(context);
        this.esportSnapshot = esportSnapshot;
        this.isFollowTypeTeam = followTypeTeam;
    }

    @Override
    public void onBindViewHolder(FollowBaseViewHolder holder, int position) {
        final TeamSnapshot teamSnapshot = getItem(position);
        if (teamSnapshot != null) {
            this.followViewBinder.bindTeam(holder, teamSnapshot);
            if (isFollowTypeTeam) {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(getFollowOnClickListener(teamSnapshot));
            } else {
                holder.followButton.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNextFragment(context, teamSnapshot);
                    }
                });
            }
        }
    }

    @Override
    protected void showNextFragment(final Context context, final TeamSnapshot teamSnapshot) {
        super.showNextFragment(context, teamSnapshot);
        final BaseFragmentActivity activity = (BaseFragmentActivity) context;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FollowTeamPlayersPage fragment = (FollowTeamPlayersPage) fragmentManager.findFragmentByTag("FollowPlayerPage");
        if (fragment == null) {
            fragment = FollowTeamPlayersPage.newInstance(esportSnapshot, teamSnapshot);
        }
        showFragment(activity, fragment);
    }
}
