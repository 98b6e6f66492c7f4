/*
 * Tracks whether the layout animation is running and freezes layout while it runs. It does this by
 * taking the view's layout animation listener slot at construction. Each callback is then
 * forwarded to an optional second listener. The flag is set on start and cleared on end, and
 * isLayoutAnimating reports it so other code can skip work while items animate in.
 */
package com.fenvedex.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * A recycler view that extends the recycler view and adds the ability to tell when
 * a layout animation is running. The layout is frozen while the layout animation runs.
 */
public class LayoutAnimatingRecyclerView extends RecyclerView {
    /**
     * True from onAnimationStart until onAnimationEnd of the layout animation; it starts false.
     */
    private boolean is_layout_animation_running;
    /**
     * Receives every layout animation callback after the internal flag and freeze are updated;
     * null means no extra listener.
     */
    private Animation.AnimationListener additional_layout_animation_listener;

    public LayoutAnimatingRecyclerView(Context context) {
        super(context);
        init();
    }

    public LayoutAnimatingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public LayoutAnimatingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // This occupies the single layout animation listener slot. Calling
        // setLayoutAnimationListener again later would replace it, and the flag and freeze would
        // stop updating, so extra listeners go through setAdditionalLayoutAnimationListener.
        setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    is_layout_animation_running = true;
                    // Layout stays frozen until onAnimationEnd, so layout passes requested during
                    // the animation are held back until then.
                    setLayoutFrozen(true);

                    if (additional_layout_animation_listener != null) {
                        additional_layout_animation_listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    is_layout_animation_running = false;
                    setLayoutFrozen(false);

                    if (additional_layout_animation_listener != null) {
                        additional_layout_animation_listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (additional_layout_animation_listener != null) {
                        additional_layout_animation_listener.onAnimationRepeat(animation);
                    }
                }
            }

        );
    }

    public boolean isLayoutAnimating() { return is_layout_animation_running; }

    /**
     * Replaces any earlier additional listener; pass null to remove it.
     */
    public void setAdditionalLayoutAnimationListener(Animation.AnimationListener additionalLayoutAnimationListener) {
        additional_layout_animation_listener = additionalLayoutAnimationListener;
    }
}
