/*
 * Builds an expandable floating action menu inside a frame that fills its parent. setPrimaryAction
 * inflates one primary button and, for each secondary action, a button plus a hidden tooltip, all
 * stacked in the same corner with the same margins. Clicking a button with secondary actions runs
 * animateExpandableButton, which toggles the menu: it rotates that button, fades the background
 * between transparent and dim, and slides each secondary button up or back with staggered delays.
 * Clicking a leaf button reports its id to the listener. Open or closed is read from the primary
 * button's rotation, and is_animating, cleared by a delayed runnable, blocks clicks and consumes
 * touches while animations run.
 */
package com.fenvedex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvedex.suav.R;

import java.util.ArrayList;

public class FloatingActionsView extends FrameLayout implements View.OnClickListener {

	/**
	 * Duration of each single step: background fade, rotation, slide and tooltip fade.
	 */
	private static final long ANIM_DURATION_MILLIS = 250;
	/**
	 * Delay between consecutive secondary buttons; it also lengthens the click lockout by (count -
	 * 1) steps.
	 */
	private static final long ANIM_STAGGER_MILLIS = 100;
	/**
	 * Gates setClipToOutline and setOutlineProvider, which exist from API 21.
	 */
	private static final boolean IS_SDK_21 = Build.VERSION.SDK_INT >= 21;

	private OnFloatingActionItemClickListener listener;
	private View                              primary_button;
	/**
	 * Distance of one slot when expanded; secondary button i (0-based) ends at -(i+1) times this.
	 * Example: height 56px and spacing 16px give 72px, so button 1 rests 144px up.
	 */
	private int                               base_button_translation_y;
	private int                               button_height;
	private int                               button_width;
	private int                               button_spacing;
	/**
	 * Set at the start of every toggle and cleared only by the runnable posted there; while true,
	 * clicks are ignored and touches on the container are consumed.
	 */
	private boolean                           is_animating = false;

	public FloatingActionsView(Context context) {
		super(context);

		init();
	}

	public FloatingActionsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public FloatingActionsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	/**
	 * Pixel sizes are read once here; the slot distance and tooltip margins below use these cached
	 * values.
	 */
	private void init() {
		button_height = getResources().getDimensionPixelSize(R.dimen.floating_action_button_height);
		button_width = getResources().getDimensionPixelSize(R.dimen.floating_action_button_width);
		button_spacing = getResources().getDimensionPixelSize(R.dimen.floating_actions_margin);
		base_button_translation_y = button_height + button_spacing;

		// Filling the parent lets the dim background and the tap-outside handling cover the whole
		// area.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch; it starts true so both the animating and the
				// collapsing branches consume it.
				boolean should_intercept = true;

				if (is_animating) {
					should_intercept = true;
				} else if (isExpanded()) {
					// A tap anywhere on the container while open collapses the menu, and the event
					// is consumed here.
					collapseSecondaryButtons(primary_button);
				} else {
					// Closed and idle: the touch is not consumed by this listener.
					should_intercept = false;
				}

				return should_intercept;
			}
		});
	}

	/**
	 * Replaces any previous menu. removeAllViews drops the old buttons and tooltips; a null action
	 * leaves the container empty.
	 */
	public void setPrimaryAction(FloatingAction primary_action) {
		removeAllViews();

		if (primary_action != null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			primary_button = inflatePrimaryButton(inflater, primary_action);
			inflateSecondaryButtons(inflater, primary_action, primary_button);
			// Clears any dim color left from an earlier expanded state.
			resetBackground();
		}
	}

	private void resetBackground() {
		setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
	}

	/**
	 * ArgbEvaluator interpolates each channel, alpha included, so the dim color fades in or out
	 * instead of jumping.
	 */
	private void animateBackground(@ColorRes int start_color_res, @ColorRes int end_color_res) {
		ValueAnimator anim = ValueAnimator.ofObject(
				new ArgbEvaluator(),
				ContextCompat.getColor(getContext(), start_color_res),
				ContextCompat.getColor(getContext(), end_color_res)
		);

		anim.setDuration(ANIM_DURATION_MILLIS);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				setBackgroundColor((Integer) animator.getAnimatedValue());
			}
		});
		anim.start();
	}

	public void setOnActionItemClickListener(OnFloatingActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The FloatingAction stored under floating_action_tag is what onClick and
	 * collapseSecondaryButtons read back to choose between expanding and reporting.
	 */
	private ImageButton inflatePrimaryButton(LayoutInflater inflater, FloatingAction primary_action) {
		ImageButton primary_button = (ImageButton) inflater.inflate(R.layout.floating_action_button, this, false);
		primary_button.setImageResource(primary_action.iconRes);
		primary_button.setBackgroundResource(primary_action.backgroundRes);
		// The view id equals the action id; animateExpandableButton finds each secondary button by
		// this id, so it relies on ids being distinct.
		primary_button.setId(primary_action.id);
		primary_button.setTag(R.id.floating_action_tag, primary_action);
		primary_button.setOnClickListener(this);
		clipButtonOutline(primary_button);
		FrameLayout.LayoutParams lp = (LayoutParams) primary_button.getLayoutParams();
		// Secondary buttons copy these right and bottom margins, so every button starts at the
		// same spot.
		lp.setMargins(0, 0, button_spacing, button_spacing);
		primary_button.setLayoutParams(lp);
		// Inserting at index 0 puts the view first in drawing order; views later added at index 0
		// are drawn behind it.
		addView(primary_button, 0);

		return primary_button;
	}

	/**
	 * For each secondary action, inflates a button and a tooltip that starts at alpha 0, adds both
	 * behind the existing children, and links the tooltip to its button through
	 * floating_action_tooltip_tag so the animation code can find it. Buttons take the parent's
	 * margins and start at its position.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void inflateSecondaryButtons(LayoutInflater inflater, FloatingAction primary_action, View parent_button) {
		if (primary_action.hasSecondaryActions()) {
			for (FloatingAction action : primary_action.secondaryActions) {
				ImageButton button = (ImageButton) inflater.inflate(R.layout.floating_action_button, this, false);
				button.setImageResource(action.iconRes);
				button.setBackgroundResource(action.backgroundRes);
				button.setId(action.id);
				button.setTag(R.id.floating_action_tag, action);
				button.setOnClickListener(this);
				clipButtonOutline(button);
				LayoutParams parent_button_lp = (LayoutParams) parent_button.getLayoutParams();
				LayoutParams lp = (LayoutParams) button.getLayoutParams();
				lp.setMargins(0, 0, parent_button_lp.rightMargin, parent_button_lp.bottomMargin);
				button.setLayoutParams(lp);
				addView(button, 0);

				// A tooltip view is created for every secondary action, even one whose tooltip
				// text is null.
				TextView tooltip = (TextView) inflater.inflate(R.layout.floating_action_tooltip, this, false);
				tooltip.setAlpha(0f);
				tooltip.setText(action.tooltip);
				if (IS_SDK_21) {
					tooltip.setOutlineProvider(new ViewOutlineProvider() {
						@Override
						public void getOutline(View view, Outline outline) {
							Rect tooltip_rect = new Rect();
							view.getDrawingRect(tooltip_rect);
							// Cuts the arrow width off the right edge so the outline covers only
							// the rounded body.
							tooltip_rect.right -= getResources().getDimensionPixelSize(R.dimen.action_button_tooltip_arrow_size);
							outline.setRoundRect(
									tooltip_rect,
									getResources().getDimensionPixelSize(R.dimen.action_button_tooltip_corner_radius)
							);
						}
					});
				}
				button.setTag(R.id.floating_action_tooltip_tag, tooltip);
				addView(tooltip, 0);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void clipButtonOutline(ImageButton button) {
		// Below API 21 the button is not clipped and keeps its background's own shape.
		if (IS_SDK_21) {
			button.setClipToOutline(true);
			button.setOutlineProvider(new ViewOutlineProvider() {
				@Override
				public void getOutline(View view, Outline outline) {
					int width = getResources().getDimensionPixelSize(R.dimen.floating_action_button_width);
					// Uses the width for both axes, giving a circle whose diameter is the button
					// width, anchored at the top-left.
					outline.setOval(0, 0, width, width);
				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		// During an animation every tap is dropped, leaf actions included.
		if (!is_animating) {
			FloatingAction action = (FloatingAction) view.getTag(R.id.floating_action_tag);
			// Parents toggle the menu; a leaf only notifies the listener and leaves the menu as it
			// is.
			if (action.hasSecondaryActions()) {
				animateExpandableButton(view, action);
			} else if (listener != null) {
				listener.onFloatingActionItemClick(action.id);
			}
		}
	}

	/**
	 * Toggles rather than only collapsing: animateExpandableButton checks isExpanded(), so this
	 * collapses only when the menu is open.
	 */
	public void collapseSecondaryButtons(View parent_button) {
		FloatingAction action = (FloatingAction) parent_button.getTag(R.id.floating_action_tag);
		animateExpandableButton(parent_button, action);
	}

	/**
	 * The open state lives in the primary button's rotation, 135 when opened and 0 when closed,
	 * rather than in a field.
	 */
	private boolean isExpanded() {
		return primary_button != null && primary_button.getRotation() != 0;
	}

	private void animateExpandableButton(View parent_button, final FloatingAction action) {
		is_animating = true;
		// Example: 3 secondary actions give 250*2 + 2*100 = 700 ms of lockout.
		final long total_anim_duration_millis = ANIM_DURATION_MILLIS * 2 + (action.secondaryActions.size() - 1) * ANIM_STAGGER_MILLIS;
		// The lock is released on a fixed timer, not by any animation's end callback.
		parent_button.postDelayed(new Runnable() {
			@Override
			public void run() {
				is_animating = false;
			}
		}, total_anim_duration_millis);

		// Read before the rotation starts, since that animation changes the value isExpanded()
		// depends on.
		final boolean is_expanded = isExpanded();
		if (is_expanded) {
			animateBackground(
					R.color.floating_actions_background_dim,
					android.R.color.transparent
			);
		} else {
			animateBackground(
					android.R.color.transparent,
					R.color.floating_actions_background_dim
			);
		}

		parent_button.animate()
		             .rotation(is_expanded ? 0 : 135)
		             .setInterpolator(new OvershootInterpolator())
		             .setDuration(ANIM_DURATION_MILLIS)
		             .start();
		for (int i = 0; i < action.secondaryActions.size(); ++i) {
			FloatingAction secondary_action = action.secondaryActions.get(i);
			// Finds the button through the id set when it was inflated.
			final View child = findViewById(secondary_action.id);
			final int button_index = i;

			if (is_expanded) {
				// Collapsing fades the tooltip first, then slides the button back with a delay of
				// index times the stagger, so button 0 returns first.
				final TextView tooltip = (TextView) child.getTag(R.id.floating_action_tooltip_tag);
				if (tooltip != null) {
					tooltip.animate()
					       .alpha(0f)
					       .setDuration(ANIM_DURATION_MILLIS)
					       .setListener(new AnimatorListenerAdapter() {
						       @Override
						       public void onAnimationEnd(Animator animation) {
							       // setListener(null) clears the listener an earlier expand left
							       // on this animator; without it, the tooltip would fade back in
							       // after the collapse.
							       child.animate()
							            .alpha(0f)
							            .translationY(0)
							            .setInterpolator(new AccelerateInterpolator())
							            .setListener(null)
							            .setStartDelay(button_index * ANIM_STAGGER_MILLIS)
							            .start();
						       }
					       })
					       .start();
				} else {
					// With no tooltip the button collapses at once, without stagger.
					child.animate()
					     .alpha(0f)
					     .translationY(0)
					     .setInterpolator(new AccelerateInterpolator())
					     .setListener(null)
					     .setStartDelay(0)
					     .setDuration(ANIM_DURATION_MILLIS)
					     .start();
				}
			} else {
				// Expanding fades button i in and lifts it (i+1) slots. The delay is stagger times
				// (count - i), so the highest button starts first. Example: 3 buttons get 300, 200
				// and 100 ms.
				child.animate()
				     .alpha(1.0f)
				     .translationY(-(base_button_translation_y * (i + 1)))
				     .setInterpolator(new AccelerateDecelerateInterpolator())
				     .setDuration(ANIM_DURATION_MILLIS)
				     .setListener(new AnimatorListenerAdapter() {
					     @Override
					     public void onAnimationEnd(Animator animation) {
						     // The tooltip is placed only after the slide ends, because
						     // fadeInTooltip reads the button's final translation.
						     TextView tooltip = (TextView) child.getTag(R.id.floating_action_tooltip_tag);
						     if (tooltip != null) {
							     fadeInTooltip(child, tooltip);
						     }
					     }
				     })
				     .setStartDelay(ANIM_STAGGER_MILLIS * (action.secondaryActions.size() - button_index))
				     .start();
			}
		}
	}

	private void fadeInTooltip(View anchor_button, TextView tooltip) {
		LayoutParams lp = (LayoutParams) tooltip.getLayoutParams();
		// Distance from the container's bottom to the moved button's bottom, then plus half a
		// button and minus half a tooltip, which centers the tooltip on the button. Example: 1000
		// - (984 - 72) = 88; + 28 - 20 = 96.
		int margin_bottom = getHeight() - (anchor_button.getBottom() + (int) anchor_button.getTranslationY());
		margin_bottom += button_height / 2;
		margin_bottom -= tooltip.getHeight() / 2;
		// Skips the button column: button width, corner spacing and the tooltip gap, so the
		// tooltip sits left of its button.
		int margin_right = button_width + button_spacing + getResources().getDimensionPixelSize(R.dimen.floating_action_tooltip_margin_right);
		lp.setMargins(0, 0, margin_right, margin_bottom);
		tooltip.setLayoutParams(lp);
		tooltip.animate().alpha(1f).setListener(null).setDuration(ANIM_DURATION_MILLIS).start();
	}

	/**
	 * Receives only leaf ids; a click on a parent action expands or collapses the menu instead.
	 */
	public interface OnFloatingActionItemClickListener {

		void onFloatingActionItemClick(int action_id);
	}

	/**
	 * Describes one button; a non-empty secondaryActions makes it a parent. setPrimaryAction
	 * inflates buttons only for the primary action's direct secondaryActions.
	 */
	public static class FloatingAction {

		public final int                        id;
		public final int                        iconRes;
		public final int                        backgroundRes;
		public final String                     tooltip;
		public final ArrayList<FloatingAction> secondaryActions;

		public FloatingAction(int id, @DrawableRes int iconRes, @DrawableRes int backgroundRes, ArrayList<FloatingAction> secondaryActions) {
			this(id, iconRes, backgroundRes, null, secondaryActions);
		}

		public FloatingAction(int id, @DrawableRes int iconRes, @DrawableRes int backgroundRes, String tooltip, ArrayList<FloatingAction> secondaryActions) {
			this.id = id;
			this.iconRes = iconRes;
			this.backgroundRes = backgroundRes;
			this.tooltip = tooltip;
			// The list is stored as given, so later changes to it affect inflation and animation.
			this.secondaryActions = secondaryActions;
		}

		public boolean hasSecondaryActions() {
			// Both null and empty mean a leaf action.
			return secondaryActions != null && !secondaryActions.isEmpty();
		}
	}
}
