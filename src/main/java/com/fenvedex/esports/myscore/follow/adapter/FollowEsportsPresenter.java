/*
 * Lists esports, and followType decides what a tapped row does. With 42 the row shows its follow
 * button and opens the follow dialog. Other types hide the button and drill into the next page
 * chosen in showNextFragment. The type is fixed at construction and shared by binding and
 * navigation.
 */
package com.fenvedex.esports.myscore.follow.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fenvedex.esports.Slug;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.follow.FollowCompetitionsPage;
import com.fenvedex.esports.myscore.follow.FollowPvpPlayersPage;
import com.fenvedex.esports.myscore.follow.FollowTeamsPage;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

public class FollowEsportsPresenter extends FollowBasePresenter<EsportSnapshot> {
    private int followType;

    public FollowEsportsPresenter(Context context, int followType) {
        super(context);
        this.followType = followType;
    }

    @Override
    public void onBindViewHolder(FollowBaseViewHolder holder, int position) {
        final EsportSnapshot esportSnapshot = getItem(position);
        if(esportSnapshot != null) {
            this.followViewBinder.bindEsports(holder, esportSnapshot);
            if(this.followType == 42) {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(getFollowOnClickListener(esportSnapshot));
            } else {
                // Visibility is set on both branches because recycled rows keep whatever the
                // previous bind left.
                holder.followButton.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNextFragment(context, esportSnapshot);
                    }
                });
            }
        }
    }

    @Override
    protected void showNextFragment(final Context context, final EsportSnapshot esportSnapshot) {
        super.showNextFragment(context, esportSnapshot);
        final BaseFragmentActivity activity = (BaseFragmentActivity) context;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        if (this.followType == 866) {
            FollowCompetitionsPage fragment = (FollowCompetitionsPage) fragmentManager.findFragmentByTag("FollowCompetitionsPage");
            if(fragment == null) {
                fragment = FollowCompetitionsPage.newInstance(esportSnapshot);
            }
            showFragment(activity, fragment);
        } else if (this.followType == 439 && Slug.isPvpEsport(esportSnapshot.getSlug())) {
            FollowPvpPlayersPage fragment = (FollowPvpPlayersPage) fragmentManager.findFragmentByTag("FollowPvpPlayerPage");
            if(fragment == null) {
                fragment = FollowPvpPlayersPage.newInstance(esportSnapshot);
            }
            showFragment(activity, fragment);
        } else if (this.followType == 143 || this.followType == 439) {
            FollowTeamsPage fragment = (FollowTeamsPage) fragmentManager.findFragmentByTag("FollowTeamsPage");
            if(fragment == null) {
                // Unlike the other two pages, the teams page is also given followType.
                fragment = FollowTeamsPage.newInstance(esportSnapshot, followType);
            }
            showFragment(activity, fragment);
        }
    }

}
