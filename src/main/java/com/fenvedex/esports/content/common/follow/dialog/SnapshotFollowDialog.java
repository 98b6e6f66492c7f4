/*
 * Follow dialog for the snapshot models. It picks the header by the snapshot's runtime type and
 * can carry its own analytics origin tag. The tag travels in the fragment arguments, set either by
 * showDialog or by the Builder's analyticsTag, and getAnalyticsOriginTag reads it back, falling
 * back to the inherited tag when it is absent or empty.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;

public class SnapshotFollowDialog extends FollowDialog<FollowableModel> {

    private static final String ANALYTICS_TAG_EXTRA = "ANALYTICS_TAG";

    /**
     * Builds the arguments by hand: the followable goes under the FOLLOWABLE key and the tag under
     * ANALYTICS_TAG. The listener is set directly on the instance, and the dialog is shown with
     * the FOLLOW_DIALOG tag.
     */
    public static void showDialog(FragmentManager fragmentManager, FollowableModel followable, FollowStatusUpdateListener updateListener, String analyticsTag) {
        FollowDialog followDialog = new SnapshotFollowDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("FOLLOWABLE", followable);
        bundle.putString(ANALYTICS_TAG_EXTRA, analyticsTag);
        followDialog.setArguments(bundle);
        followDialog.setUpdateListener(updateListener);
        followDialog.show(fragmentManager, "FOLLOW_DIALOG");
    }

    @Override
    protected void bindHeader() {
        // The types are checked in this order, and a followable matching none of the four snapshot
        // types gets no header at all. A player header shows the esport name in its second line,
        // not a team.
        if (followable instanceof PlayerSnapshot) {
            PlayerSnapshot playerSnapshot = (PlayerSnapshot) followable;
            headerBinder.bindPlayerHeader(headerContainer, playerSnapshot.getLocalizedInGameName(), playerSnapshot.getLocalizedEsportFullName(), playerSnapshot.headshot);
        } else if (followable instanceof TeamSnapshot) {
            TeamSnapshot teamSnapshot = (TeamSnapshot) followable;
            headerBinder.bindEntityHeader(headerContainer, teamSnapshot.getLocalizedShortName(), teamSnapshot.getLocalizedEsportFullName(), teamSnapshot.getLogo());
        } else if (followable instanceof EsportSnapshot) {
            headerBinder.bindNewsHeader(headerContainer, ((EsportSnapshot) followable).getLocalizedEsportFullName());
        } else if (followable instanceof CompetitionSnapshot) {
            headerBinder.bindCompetitionHeader(headerContainer, ((CompetitionSnapshot) followable).getLocalizedShortName());
        }
    }

    @Override
    protected String getAnalyticsOriginTag() {
        // An empty string counts as no tag, so the base class's tag is used.
        return !TextUtils.isEmpty(getArguments().getString(ANALYTICS_TAG_EXTRA)) ? getArguments().getString(ANALYTICS_TAG_EXTRA) : super.getAnalyticsOriginTag();
    }

    public static class Builder extends FollowDialog.Builder {

        public Builder(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the tag under the same key that getAnalyticsOriginTag reads.
         */
        public FollowDialog.Builder analyticsTag(String analyticsTag) {
            bundle.putString(ANALYTICS_TAG_EXTRA, analyticsTag);
            return this;
        }

        @Override
        public FollowDialog create() {
            return new SnapshotFollowDialog();
        }
    }
}
