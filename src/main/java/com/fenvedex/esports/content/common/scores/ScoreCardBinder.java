/*
 * Binds a Match to a score card row: the score area is delegated to a ScoresBinder, and an
 * overflow button slides in a container with quick stream and quick follow buttons while the score
 * views fade out. Each holder keeps an isAnimating flag that is set when a slide starts and
 * cleared in the slide's end listener, and the click handlers check it so a toggle is ignored
 * mid-slide. Because holders are recycled, each bind first calls resetMoreContainer to restore
 * visibility, alpha, clickability and drawable state, and only then hides buttons for the match's
 * status. Following or unfollowing sends a subscription request through the Match, animates the
 * heart and then closes the container, with the outcome shown as a snackbar or a toast.
 */
package com.fenvedex.esports.content.common.scores;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.ArrayUtils;

public class ScoreCardBinder extends ViewBinder<Match, ScoreCardBinder.ViewHolder> {

    /**
     * The heart shrinks to 0.8 and grows back to 1, each half taking 100 ms, so the whole pulse
     * lasts 200 ms.
     */
    public static final float HEART_SCALE_SMALL = 0.8f;
    public static final float HEART_SCALE_FULL = 1f;
    public static final int HEART_ANIM_DURATION_HALF = 100;

    /**
     * One ScoresBinder serves every card bound by this binder, and the follow callbacks reuse it
     * to recolour team statuses.
     */
    private final ScoresBinder scoresBinder = new ScoresBinder();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_esport_scores_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final Match match) {

        scoresBinder.onBindViewHolder(holder.scoresViewHolder, match);

        // The holder may come from a card whose container was open or whose buttons were hidden,
        // so the reset runs before any status-based hiding below.
        holder.resetMoreContainer();

        holder.streamAndFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // this isAnimating flag prevents duplicate state transition
                if (!holder.isAnimating){
                    if (holder.streamAndFollowContainer.getVisibility() == View.VISIBLE) {
                        // If we are currently showing more options, and toggle again, it's an option dismissal
                        ScoreApplication.getGraph().getScoreAnalytics().tagCloseSlideMenu(match.getSlug(), match.getApiUri());
                        holder.hideMoreContainer();
                    } else {
                        // Update to subscribed state when switching the stream and follow container back
                        if (match.isSubscribed()) {
                            // The heart is set from the current subscription state just before the
                            // container slides in, because the image left by an earlier follow
                            // animation or binding may be stale.
                            holder.quickFollowButton.setImageDrawable(
                                    AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.follow_heart_filled_blue));
                        } else {
                            holder.quickFollowButton.setImageDrawable(
                                    AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.follow_heart_border_white));
                        }
                        holder.showMoreContainer();
                    }
                }
            }
        });

        final View.OnClickListener listener = match.getOnClickListener();
        // Without a match listener the card is made non-clickable, so an open container can then
        // only be closed with the overflow button.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // A row tap while the container is open and settled closes it instead of
                    // opening the match; a tap during a slide falls through to the match listener.
                    if (holder.streamAndFollowContainer.getVisibility() == View.VISIBLE && !holder.isAnimating) {
                        ScoreApplication.getGraph().getScoreAnalytics().tagCloseSlideMenu(match.getSlug(), match.getApiUri());
                        holder.hideMoreContainer();
                    } else {
                        listener.onClick(view);
                    }
                }
            });
        } else {
            holder.itemView.setClickable(false);
        }

        bindStreamAndFollowButtons(holder, match);
    }

    private void bindStreamAndFollowButtons(final ViewHolder holder, final Match match) {
        MatchWrapper.Status matchStatus = match.getStatus();
        // Hiding here only subtracts from the fully visible state set by resetMoreContainer.
        switch (matchStatus) {
            case PRE_MATCH:
                // no-op: nothing to do
                break;
            case IN_MATCH:
                // no-op: nothing to do
                break;
            case POST_MATCH:
                // A finished match can no longer be followed, but we still allow them to watch the stream
                holder.quickFollowButton.setVisibility(View.GONE);
                break;
            case POSTPONED:
                // A postponed match is not yet scheduled, so there is no way to watch it
                holder.quickStreamButton.setVisibility(View.GONE);
                break;
            default:
                // Any other match can neither be followed, nor watched
                holder.disableStreamAndFollowButton();
                break;
        }

        holder.quickFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The state is captured at tap time, so the heart animation direction does not
                // depend on when the request callback runs.
                final boolean wasSubscribed = match.isSubscribed();
                if (wasSubscribed) {
                    match.sendUnsubscribeRequest(new NetworkRequest.Callback<Void>() {
                        @Override public void onSuccess(Void response) {
                            // Success of the request alone is not trusted: the match's
                            // subscription state is read again, and if it did not change the
                            // failure toast is shown.
                            boolean isUnsubscribed = !match.isSubscribed();
                            showSuccessOrFail(isUnsubscribed, R.string.quick_unfollow_snackbar, R.string.subscription_toast_unsubscribe_failed);
                        }

                        @Override public void onFailure(Exception exception) {
                            showFailureToast(holder, R.string.subscription_toast_unsubscribe_failed);
                        }
                    });
                } else {
                    match.sendDefaultSubscribeRequest(new NetworkRequest.Callback<Void>() {
                        @Override public void onSuccess(Void response) {
                            boolean isSubscribed = match.isSubscribed();
                            showSuccessOrFail(isSubscribed, R.string.quick_follow_snackbar, R.string.subscription_toast_subscribe_failed);
                        }

                        @Override public void onFailure(Exception exception) {
                            showFailureToast(holder, R.string.subscription_toast_subscribe_failed);
                        }
                    });
                }

                // The animation starts right after the request is sent, without waiting for its
                // result, and ends by closing the container.
                holder.animateFollowButton(wasSubscribed);
            }

            private void showSuccessOrFail(boolean success, int successStringId, int failStringId) {
                if (success) {
                    // On success the team statuses in the score area are recoloured for the new
                    // subscription state before the snackbar appears.
                    scoresBinder.highlightSubscribedTeamStatuses(holder.scoresViewHolder, match);
                    showSnackbar(holder.itemView, successStringId, match);
                } else {
                    showFailureToast(holder, failStringId);
                }
            }
        });

        View.OnClickListener onStreamButtonClickListener = match.getStreamOnClickListener();

        // With no stream listener the stream button is hidden; for a post-match card the overflow
        // button is also dimmed and made unclickable.
        if (onStreamButtonClickListener == null) {
            holder.quickStreamButton.setVisibility(View.GONE);

            if (match.isPostMatch()) {
                holder.disableStreamAndFollowButton();
            }
        } else {
            holder.quickStreamButton.setOnClickListener(onStreamButtonClickListener);
        }

    }

    private void showSnackbar(View parent, int stringId, Match match) {
        // The message string is formatted with the two teams' short names, entity 1 first.
        Snackbar snackbar = Snackbar.make(
                parent,
                String.format(parent.getContext().getString(stringId), match.getEntity1LocalizedShortName(), match.getEntity2LocalizedShortName()),
                Snackbar.LENGTH_LONG
        );
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.dark_grey));
        snackbar.show();
    }

    private void showFailureToast(ViewHolder holder, int stringId) {
        Context context = holder.itemView.getContext();
        Toast.makeText(context, context.getString(stringId), Toast.LENGTH_LONG).show();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same 300 ms is used for the container slide, the score fade and the overflow icon
         * cross-fade.
         */
        public static final int TOGGLE_STREAMS_AND_FOLLOW_ANIM_DURATION = 300;

        private final ScoresBinder.ViewHolder scoresViewHolder;
        public final ImageButton streamAndFollowButton;
        public final LinearLayout streamAndFollowContainer;
        public final ImageButton quickStreamButton;
        public final ImageButton quickFollowButton;
        /**
         * These views fade when the container is shown and return to full opacity when it is
         * hidden or the holder is rebound.
         */
        private View[] viewsToAnimate;

        private boolean isAnimating = false;

        public ViewHolder(View itemView) {
            super(itemView);
            scoresViewHolder = new ScoresBinder.ViewHolder(itemView.findViewById(R.id.scores_layout));
            streamAndFollowButton = (ImageButton) itemView.findViewById(R.id.stream_and_follow_button);
            streamAndFollowContainer = (LinearLayout) itemView.findViewById(R.id.stream_and_follow_container);
            quickStreamButton = (ImageButton) itemView.findViewById(R.id.quick_stream_button);
            quickFollowButton = (ImageButton) itemView.findViewById(R.id.quick_follow_button);

            // The fixed views are gathered once per holder; any additional score views are added
            // at animation time through getAlphaChangingViews.
            viewsToAnimate = new View[]{
                    scoresViewHolder.binding.txtTeam1Name,
                    scoresViewHolder.binding.txtTeam2Name,
                    scoresViewHolder.binding.imgTeam1Logo,
                    scoresViewHolder.binding.imgTeam2Logo,
                    scoresViewHolder.binding.txtStatus,
                    scoresViewHolder.binding.finalScoreContainer.team1Score,
                    scoresViewHolder.binding.finalScoreContainer.team2Score
            };
        }

        public void animateFollowButton(final boolean wasSubscribed) {

            // Two chained animations: shrink, swap the heart image when the shrink ends, grow
            // back, and close the container when the grow ends.
            quickFollowButton.animate()
                    .scaleX(HEART_SCALE_SMALL).scaleY(HEART_SCALE_SMALL).setDuration(ScoreCardBinder.HEART_ANIM_DURATION_HALF)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);

                            // The new image shows the state after the tap: a previously subscribed
                            // match gets the empty border, an unsubscribed one the filled heart.
                            if (wasSubscribed) {
                                quickFollowButton.setImageDrawable(
                                        AppCompatResources.getDrawable(itemView.getContext(), R.drawable.follow_heart_border_white));
                            } else {
                                quickFollowButton.setImageDrawable(
                                        AppCompatResources.getDrawable(itemView.getContext(), R.drawable.follow_heart_filled_blue));
                            }

                            quickFollowButton.animate()
                                    .scaleX(HEART_SCALE_FULL).scaleY(HEART_SCALE_FULL).setDuration(ScoreCardBinder.HEART_ANIM_DURATION_HALF)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override public void onAnimationEnd(Animator animator) {
                                            super.onAnimationEnd(animator);
                                            hideMoreContainer();
                                        }
                                    });
                        }
                    });
        }

        void disableStreamAndFollowButton() {
            streamAndFollowButton.setClickable(false);
            // An image alpha of 50 out of 255 dims the overflow icon; resetMoreContainer restores
            // 255 and clickability on the next bind.
            streamAndFollowButton.setImageAlpha(50);
        }

        private View[] getAlphaChangingViews(){
            // Additional score views are optional; they are concatenated only when present.
            return scoresViewHolder.additionalScores != null
                    ? ArrayUtils.concat(viewsToAnimate, scoresViewHolder.additionalScores)
                    : viewsToAnimate;
        }

        private void animateAlpha(float targetAlpha){
            View[] alphaChangingViews = getAlphaChangingViews();

            for (View alphaChangingView : alphaChangingViews) {
                alphaChangingView.animate().alpha(targetAlpha).setDuration(TOGGLE_STREAMS_AND_FOLLOW_ANIM_DURATION);
            }
        }

        private void resetAlpha(){
            View[] alphaChangingViews = getAlphaChangingViews();

            for (View alphaChangingView : alphaChangingViews) {
                // Unlike animateAlpha this sets full opacity at once, which is what a rebind
                // needs.
                alphaChangingView.setAlpha(1.f);
            }
        }

        private void showMoreContainer(){
            isAnimating = true;

            // The container starts shifted right by its own width and slides to 0, entering from
            // the card's right edge.
            streamAndFollowContainer.setTranslationX(streamAndFollowContainer.getWidth());
            streamAndFollowContainer.setVisibility(View.VISIBLE);
            streamAndFollowContainer.animate().translationX(0)
                    .setDuration(TOGGLE_STREAMS_AND_FOLLOW_ANIM_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isAnimating = false;
                        }
                    });

            // The score views fade to 15% opacity so the buttons stand out over them.
            animateAlpha(0.15f);

            // The overflow icon cross-fades forward here, and hideMoreContainer plays it in
            // reverse.
            getStreamAndFollowButtonDrawable().startTransition(TOGGLE_STREAMS_AND_FOLLOW_ANIM_DURATION);
        }

        private void hideMoreContainer(){
            isAnimating = true;
            streamAndFollowContainer.animate().translationX(streamAndFollowContainer.getWidth())
                    .setDuration(TOGGLE_STREAMS_AND_FOLLOW_ANIM_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The container becomes GONE only after the slide-out finishes, so it
                            // stays visible while it moves.
                            streamAndFollowContainer.setVisibility(View.GONE);
                            isAnimating = false;
                        }
                    });

            animateAlpha(1.f);

            getStreamAndFollowButtonDrawable().reverseTransition(TOGGLE_STREAMS_AND_FOLLOW_ANIM_DURATION);
        }

        private void resetMoreContainer(){
            quickFollowButton.setVisibility(View.VISIBLE);
            quickStreamButton.setVisibility(View.VISIBLE);

            // Any slide still running from the previous binding is cancelled so it does not keep
            // moving this card's container.
            streamAndFollowContainer.animate().cancel();

            if (streamAndFollowContainer.getVisibility() == View.VISIBLE) {
                streamAndFollowContainer.setVisibility(View.GONE);
            }

            resetAlpha();

            // The overflow icon goes back to its first layer, matching the closed container.
            getStreamAndFollowButtonDrawable().resetTransition();
            streamAndFollowButton.setImageAlpha(255);

            streamAndFollowButton.setClickable(true);
        }

        private TransitionDrawable getStreamAndFollowButtonDrawable(){
            // The cast expects the overflow button's drawable to be a TransitionDrawable;
            // cross-fade is switched on so the first layer fades out as the second fades in,
            // instead of staying drawn underneath.
            TransitionDrawable streamAndFollowButtonDrawable = (TransitionDrawable)streamAndFollowButton.getDrawable();
            streamAndFollowButtonDrawable.setCrossFadeEnabled(true);
            return streamAndFollowButtonDrawable;
        }
    }
}
