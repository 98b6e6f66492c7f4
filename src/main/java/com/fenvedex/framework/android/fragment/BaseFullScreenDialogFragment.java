/*
 * Base for full-screen dialogs that open and close as a circle growing from, or shrinking to, a
 * point stored in the arguments under FAB_LOCATION_EXTRA. A subclass calls performCircularReveal
 * with its content view hidden; the circle starts on the first pre-draw, and the content then
 * fades and slides in. dismissWithReveal shrinks the circle back to the point on Lollipop and
 * later and dismisses at the end; on older versions it dismisses at once. Both paths read
 * getArguments, so the fragment needs an arguments bundle.
 */
package com.fenvedex.framework.android.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fenvedex.esports.R;

public abstract class BaseFullScreenDialogFragment extends DialogFragment {

    /**
     * Length of the opening circle in milliseconds. The closing animator keeps its own default
     * duration.
     */
    private static final long REVEAL_DURATION = 333L;

    // Extra key for fab location point
    protected static final String FAB_LOCATION_EXTRA = "FAB_LOCATION";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentApp);
    }

    @Override
    public void onStart() {
        // Window animations are set here because the dialog window exists by onStart. getDialog is
        // null when the fragment is not shown as a dialog, and then nothing is set.
        super.onStart();
        // Apply animations on start
        if(getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentEnterExitAnimation);
        }
    }

    protected void performCircularReveal(final View dialogRoot, final View dialogContentView) {
        if (getArguments().containsKey(FAB_LOCATION_EXTRA)) {
            final Point point = getArguments().getParcelable(FAB_LOCATION_EXTRA);
            // Show content views once circular reveal finishes
            dialogRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so that the reveal runs only on the first
                    // pre-draw, when the decor view has been laid out.
                    ViewTreeObserver vto = dialogRoot.getViewTreeObserver();
                    if (vto.isAlive()) {
                        vto.removeOnPreDrawListener(this);
                    }

                    Animator animator = getRevealAnimator(point);
                    animator.setStartDelay(5);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        // Setup animations on end
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // setClipToOutline exists only from Lollipop on, hence the version
                                // check.
                                dialogRoot.setClipToOutline(false);
                            }

                            dialogContentView.setVisibility(View.VISIBLE);

                            // Animate item views
                            dialogContentView.setAlpha(0f);
                            // The content starts 100 pixels low and transparent, then rises into
                            // place and fades in over 150 ms.
                            dialogContentView.setTranslationY(100f);
                            dialogContentView.animate()
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(150)
                                    .translationY(0)
                                    .alpha(1f)
                                    .start();

                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.start();
                    // Returning false cancels this drawing pass, so the full content is not
                    // painted for one frame before the circle starts.
                    return false;
                }
            });
        } else {
            // Without a location extra, the content simply appears with no animation.
            dialogContentView.setVisibility(View.VISIBLE);
        }
    }

    protected void performCircularHide(final View dialogContentView) {
        Point point = getArguments().getParcelable(FAB_LOCATION_EXTRA);
        // With no point, the dialog closes without animation.
        if (point == null) {
            dismiss();
        } else {
            Animator animator = getHideAnimator(point);
            animator.setStartDelay(5);
            animator.addListener(new AnimatorListenerAdapter() {
                // As the circle starts shrinking, the content sinks 100 pixels and fades out over
                // 150 ms alongside it.
                @Override
                public void onAnimationStart(Animator animation) {

                    // Animate item views
                    dialogContentView.animate()
                            .setInterpolator(new FastOutLinearInInterpolator())
                            .setDuration(150)
                            .translationY(100)
                            .alpha(0f)
                            .start();

                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismiss waits until the circle has closed completely.
                    dismiss();
                }
            });
            animator.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Animator getRevealAnimator(Point touchPoint) {
        final View view = getDialog().getWindow().getDecorView();
        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Defaults to the screen centre. On a 1080 by 1920 display that is (540, 960), and the
        // circle grows to a radius of 1920, the longer side.
        int startX = size.x / 2;
        int startY = size.y / 2;

        // A null point, which happens when the key maps to null, keeps the centre.
        if (touchPoint != null) {
            startX = touchPoint.x;
            startY = touchPoint.y;
        }

        Animator reveal = ViewAnimationUtils.createCircularReveal(view,
                startX,
                startY,
                0,
                Math.max(size.x, size.y));
        reveal.setDuration(REVEAL_DURATION);
        return reveal;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Animator getHideAnimator(Point touchPoint) {
        final View view = getDialog().getWindow().getDecorView();
        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Shrinks from a radius of the longer screen side down to zero at the touch point.
        // touchPoint is non-null here because performCircularHide checks it first.
        Animator hide = ViewAnimationUtils.createCircularReveal(view,
                touchPoint.x,
                touchPoint.y,
                Math.max(size.x, size.y),
                0);
        return hide;
    }

    protected void dismissWithReveal(View dialogContentView) {
        // ViewAnimationUtils circular reveals need Lollipop, so earlier versions dismiss directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            performCircularHide(dialogContentView);
        } else {
            dismiss();
        }
    }
}
