/*
 * Event carrying the followed model and its new follow state. FollowDialog posts it on the default
 * EventBus after a follow or unfollow request succeeds.
 */
package com.fenvedex.esports.content.common.follow;

import com.fenvedex.esports.network.FollowableModel;

public class FollowUnfollowEvent {
    public final FollowableModel followableModel;
    public boolean isFollowed;

    public FollowUnfollowEvent(FollowableModel followableModel, boolean isFollowed) {
        this.followableModel = followableModel;
        this.isFollowed = isFollowed;
    }
}
