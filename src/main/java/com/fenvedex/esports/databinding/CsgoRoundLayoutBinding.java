/*
 * Binds one round viewmodel to a row that shows the round number, a divider and a win-reason
 * image. A caller gets an instance from inflate or bind and hands it a round through setRound or
 * setVariable. Each setter sets a dirty bit and asks for a rebind; later the framework calls
 * executeBindings, which copies the flags, clears them and writes values into the views. Bit 1
 * means the round changed and bit 2 means a full refresh, and the views are written when either is
 * set. No observable fields are watched, so edits inside a round that is already set only appear
 * after setRound is called again.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoRoundsViewmodel;
import com.fenvedex.framework.android.databinding.ViewAttributeAdapter;

public class CsgoRoundLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView roundNumberValue;
    @NonNull
    public final AppCompatImageView roundWinReasonImage1;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private CsgoRoundsViewmodel.CsgoRoundViewmodel mRound;
    /**
     * Starts with every bit set, so a check made before the constructor finishes reports pending
     * work; the constructor then replaces this with the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public CsgoRoundLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds the four bound views by their binding tags and puts them in an array indexed 0 to
        // 3; each tag is then cleared so the views no longer carry binding markers.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        divider = (View) bindings[2];
        divider.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        roundNumberValue = (TextView) bindings[1];
        roundNumberValue.setTag(null);
        roundWinReasonImage1 = (AppCompatImageView) bindings[3];
        roundWinReasonImage1.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because a full refresh covers any pending round change; bit
            // 2 alone makes executeBindings rewrite every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any id except the round, so generic code can tell which variables this
     * layout accepts; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.round:
                setRound((CsgoRoundsViewmodel.CsgoRoundViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setRound(@Nullable CsgoRoundsViewmodel.CsgoRoundViewmodel Round) {
        this.mRound = Round;
        synchronized (this) {
            // The bit is set under the lock so it cannot be lost between executeBindings reading
            // the flags and clearing them. For example, after the constructor's refresh is still
            // pending, 2 | 1 gives 3.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.round);
        super.requestRebind();
    }

    @Nullable
    public CsgoRoundsViewmodel.CsgoRoundViewmodel getRound() {
        return mRound;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step. A setter that runs after this point
            // sets a new bit and triggers another pass, so its change is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean roundShowDivider = false;
        int viewDividerVisible = 0;
        int roundImage = 0;
        CsgoRoundsViewmodel.CsgoRoundViewmodel round = mRound;
        int roundRoundNumber = 0;
        int roundTeamNumber = 0;
        boolean teamOne = false;
        int layoutGravity = 0;
        String stringValueOfRoundRoundNumber = null;
        // Mask 3 covers both the round-changed bit and the full-refresh bit. With a null round
        // every value keeps its default: divider GONE, text "0", image resource 0 and gravity
        // BOTTOM.
        if ((dirtyFlags & 3L) != 0) {
            if (round != null) {
                roundShowDivider = round.showDivider();
                roundImage = round.getImage();
                roundRoundNumber = round.getRoundNumber();
                roundTeamNumber = round.getTeamNumber();
            }

            if ((dirtyFlags & 3L) != 0) {
                if (roundShowDivider) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            viewDividerVisible = roundShowDivider ? View.VISIBLE : View.GONE;
            stringValueOfRoundRoundNumber = String.valueOf(roundRoundNumber);
            // Only team number 1 counts as team one and puts the image at the top; 2, 0 or any
            // other number puts it at the bottom.
            teamOne = (roundTeamNumber) == (1);
            if ((dirtyFlags & 3L) != 0) {
                if (teamOne) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            layoutGravity = teamOne ? Gravity.TOP : Gravity.BOTTOM;
        }
        // All four view attributes are written together, so a change to any one round field
        // rewrites every view.
        if ((dirtyFlags & 3L) != 0) {
            this.divider.setVisibility(viewDividerVisible);
            TextViewBindingAdapter.setText(this.roundNumberValue, stringValueOfRoundRoundNumber);
            ViewAttributeAdapter.setLayoutGravity(this.roundWinReasonImage1, layoutGravity);
            ViewAttributeAdapter.setImageResource(this.roundWinReasonImage1, roundImage);
        }
    }

    @NonNull
    public static CsgoRoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets the library inflate
        // the layout under the given parent and create the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsgoRoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CsgoRoundLayoutBinding>inflate(inflater, R.layout.csgo_round_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CsgoRoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsgoRoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the root itself; the result goes
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.csgo_round_layout, null, false), bindingComponent);
    }

    @NonNull
    public static CsgoRoundLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsgoRoundLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout fails here, and the
        // message includes the tag it actually has.
        if (!"layout/csgo_round_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CsgoRoundLayoutBinding(bindingComponent, view);
    }
}
