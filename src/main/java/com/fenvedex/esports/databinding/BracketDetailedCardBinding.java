/*
 * Binds a bracket match card: a CardView whose inner LinearLayout includes the team-row layout
 * twice, plus a header, title, live indicator and a status text whose colour follows isSubscribed.
 * The two included rows are separate BracketDetailedCardTeamBinding objects that this binding
 * tracks as its two local fields, so invalidateAll, hasPendingBindings and executeBindings each
 * forward to both rows. A change reported by a row or by setIsSubscribed sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits and repaints the status
 * colour only when its bits are set. The isSubscribed value here is not passed to the rows, which
 * keep their own variables.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;

public class BracketDetailedCardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots in all; the include entry says the view in slot 1, the inner LinearLayout,
        // holds two includes of bracket_detailed_card_team whose bindings land in slots 3 and 4,
        // matched by the tag names listed.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"bracket_detailed_card_team", "bracket_detailed_card_team"},
                new int[]{3, 4},
                new int[]{R.layout.bracket_detailed_card_team,
                        R.layout.bracket_detailed_card_team});
        // Views with ids but no expressions are found by id and placed in slots 5 to 10; slots 0
        // to 4 come from tags or includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bracket_match_header, 5);
        sViewsWithIds.put(R.id.bracket_match_titles_container, 6);
        sViewsWithIds.put(R.id.txt_live_indicator, 7);
        sViewsWithIds.put(R.id.bracket_match_title, 8);
        sViewsWithIds.put(R.id.bracket_match_divider, 9);
        sViewsWithIds.put(R.id.bracket_small_logo_divider, 10);
    }

    @NonNull
    public final CardView bracketBigLayoutCard;
    public final View bracketMatchDivider;
    public final BracketDetailedCardTeamBinding bracketMatchEntity1Container;
    public final BracketDetailedCardTeamBinding bracketMatchEntity2Container;
    public final LinearLayout bracketMatchHeader;
    public final TextView bracketMatchStatus;
    public final TextView bracketMatchTitle;
    public final LinearLayout bracketMatchTitlesContainer;
    public final View bracketSmallLogoDivider;
    @NonNull
    private final LinearLayout mboundView1;
    public final TextView txtLiveIndicator;
    /**
     * Bit layout: 0x1 second row changed, 0x2 first row changed, 0x4 isSubscribed set, 0x8 full
     * refresh; 16 and 32 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    private boolean mIsSubscribed;

    public BracketDetailedCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 tells the base class this binding tracks two local observable fields, ids 0 and 1
        // in onFieldChange, which are the two row bindings.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;

        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.bracketBigLayoutCard = (CardView) bindings[0];
        this.bracketBigLayoutCard.setTag(null);

        this.bracketMatchDivider = (View) bindings[9];
        // Slots 3 and 4 hold row binding objects that mapBindings created for the includes rather
        // than plain views, which is why these casts go to BracketDetailedCardTeamBinding.
        this.bracketMatchEntity1Container = (BracketDetailedCardTeamBinding) bindings[3];
        this.bracketMatchEntity2Container = (BracketDetailedCardTeamBinding) bindings[4];
        this.bracketMatchHeader = (LinearLayout) bindings[5];
        this.bracketMatchStatus = (TextView) bindings[2];
        this.bracketMatchStatus.setTag(null);

        this.bracketMatchTitle = (TextView) bindings[8];
        this.bracketMatchTitlesContainer = (LinearLayout) bindings[6];
        this.bracketSmallLogoDivider = (View) bindings[10];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.txtLiveIndicator = (TextView) bindings[7];
        setRootTag(root);

        // Must run after both row fields are assigned, because invalidateAll calls into each row.
        invalidateAll();
    }

    public static BracketDetailedCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BracketDetailedCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bracket_detailed_card, null, false), bindingComponent);
    }

    public static BracketDetailedCardBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BracketDetailedCardBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the root of a freshly inflated bracket_detailed_card still carries this tag; the
        // constructor clears it, so binding the same view a second time throws.
        if (!"layout/bracket_detailed_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketDetailedCardBinding(bindingComponent, view);
    }

    public static BracketDetailedCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root,
                                                     final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BracketDetailedCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root,
                                                     final boolean attachToRoot,
                                                     @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BracketDetailedCardBinding>inflate(
                inflater, R.layout.bracket_detailed_card, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit, and the rows are invalidated too, so their own
            // expressions are recomputed in the same pass.
            this.mDirtyFlags = 0x8l;
        }
        this.bracketMatchEntity1Container.invalidateAll();
        this.bracketMatchEntity2Container.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock, then each row, so a pending change in
            // either row keeps the card reported as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bracketMatchEntity1Container.hasPendingBindings()) {
            return true;
        }
        if (bracketMatchEntity2Container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // setIsSubscribed takes a primitive, so a null value throws a NullPointerException on
            // unboxing; any other id yields false.
            case BR.isSubscribed:
                setIsSubscribed((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setIsSubscribed(final boolean IsSubscribed) {
        this.mIsSubscribed = IsSubscribed;
        synchronized (this) {
            // Marks only the status colour bit; notifyPropertyChanged informs listeners of this
            // binding before the rebind is scheduled.
            this.mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.isSubscribed);
        super.requestRebind();
    }

    public boolean getIsSubscribed() {
        return this.mIsSubscribed;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the second row and 1 the first, so the bits are swapped relative to
            // the row numbers: row 2 sets 0x1 and row 1 sets 0x2.
            case 0:
                return onChangeBracketMatchEntity2Container((BracketDetailedCardTeamBinding) object, fieldId);
            case 1:
                return onChangeBracketMatchEntity1Container((BracketDetailedCardTeamBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBracketMatchEntity2Container(BracketDetailedCardTeamBinding BracketMatchEntity2Container, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id BR._all sets a bit; any other field id from the row
            // returns false and leaves the flags untouched.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBracketMatchEntity1Container(BracketDetailedCardTeamBinding BracketMatchEntity1Container, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The flags were copied and cleared under the lock, so a setter running during this pass
        // marks a fresh bit for the next pass instead of being lost.
        final boolean isSubscribed = this.mIsSubscribed;
        // 0xc is 0x4 | 0x8, so the colour is recomputed after setIsSubscribed or a full refresh;
        // flags of 0x1 from a row change give 0x1 & 0xc = 0 and skip it.
        if ((dirtyFlags & 0xcl) != 0) {

            if ((dirtyFlags & 0xcl) != 0) {
                if (isSubscribed) {
                    dirtyFlags |= 32l;
                } else {
                    dirtyFlags |= 16l;
                }
            }


            // read isSubscribed ? @color/followed : @color/manatee_gray
            int bracketMatchStatusAndroidColorIsIsSubscribedColorFollowedColorManateeGray = 0;
            // DynamicUtil resolves the colour resource through the status view, choosing followed
            // when subscribed and manatee_gray otherwise.
            if (isSubscribed) {
                bracketMatchStatusAndroidColorIsIsSubscribedColorFollowedColorManateeGray = DynamicUtil.getColorFromResource(bracketMatchStatus, R.color.followed);
            } else {
                bracketMatchStatusAndroidColorIsIsSubscribedColorFollowedColorManateeGray = DynamicUtil.getColorFromResource(bracketMatchStatus, R.color.manatee_gray);
            }
            if ((dirtyFlags & 0xcl) != 0) {

                this.bracketMatchStatus.setTextColor(bracketMatchStatusAndroidColorIsIsSubscribedColorFollowedColorManateeGray);
            }
        }
        // Rows run their own pending bindings on every pass, whatever bits were set here, so row
        // changes are drawn in the same pass as the card.
        bracketMatchEntity1Container.executePendingBindings();
        bracketMatchEntity2Container.executePendingBindings();
    }
}
