/*
 * Binds a bracket page (a background frame, tier labels, a bracket layout and scroll views) to a
 * bracket and a match-click listener. Setters mark dirty bits under the object lock and request a
 * rebind. executeBindings takes and clears those bits, pushes the bracket to the layout, and
 * decides from its tier count whether the tier labels and their background are used. It also
 * passes the click listener on. A layout-change listener, attached to the bracket only on full
 * invalidation, forwards each relayout to the tier labels.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnLayoutChangeListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.brackets.data.BracketWrapper;
import com.fenvedex.esports.content.common.brackets.overview.BracketLayout;
import com.fenvedex.esports.content.common.brackets.overview.BracketTierLabels;
import com.fenvedex.esports.content.common.brackets.overview.OuterVerticalScrollview;
import com.fenvedex.esports.content.common.network.model.BracketTier;
import com.fenvedex.framework.android.databinding.ViewAttributeAdapter;

/**
 * Implements the listener interface so the shared layout-change callback can call back into this
 * binding with its source id.
 */
public class BracketOverviewPageBinding extends ViewDataBinding implements OnLayoutChangeListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The horizontal scroll view is found by its id at index 4 rather than by a binding tag, which
     * is why its tag is not cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.horizontal_scrollview, 4);
    }
    // views
    public final FrameLayout bgTierLabels;
    public final BracketLayout bracket;
    public final HorizontalScrollView horizontalScrollview;
    public final BracketTierLabels tierLabels;
    public final OuterVerticalScrollview verticalScrollview;
    // variables
    private BracketWrapper mBracket;
    private BracketLayout.OnMatchClickListener mMatchClickListener;
    // listeners
    private final View.OnLayoutChangeListener mCallback3;
    private View.OnLayoutChangeListener mOldCallback3;
    /**
     * Bits are 0x1 bracket, 0x2 click listener and 0x4 full invalidate; 0x10 and 0x8 record
     * whether the bracket has more than one tier. Starting at -1 reports pending bindings until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BracketOverviewPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five views are mapped: tagged views at indexes 0 to 3 and the id-mapped scroll view at
        // 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bgTierLabels = (android.widget.FrameLayout) bindings[1];
        this.bgTierLabels.setTag(null);
        this.bracket = (com.fenvedex.esports.content.common.brackets.overview.BracketLayout) bindings[3];
        this.bracket.setTag(null);
        this.horizontalScrollview = (android.widget.HorizontalScrollView) bindings[4];
        this.tierLabels = (com.fenvedex.esports.content.common.brackets.overview.BracketTierLabels) bindings[2];
        this.tierLabels.setTag(null);
        this.verticalScrollview = (com.fenvedex.esports.content.common.brackets.overview.OuterVerticalScrollview) bindings[0];
        this.verticalScrollview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnLayoutChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone covers every branch, because the bracket mask 0x5, the listener mask 0x6
            // and the callback check 0x4 all include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, telling the caller the variable is not in this layout.
        switch (variableId) {
            case BR.bracket:
                setBracket((BracketWrapper) variable);
                break;
            case BR.matchClickListener:
                setMatchClickListener((BracketLayout.OnMatchClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 re-runs only the bracket and tier-label updates, not the listener setup.
     */
    public void setBracket(BracketWrapper Bracket) {
        this.mBracket = Bracket;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bracket);
        super.requestRebind();
    }

    public BracketWrapper getBracket() {
        return mBracket;
    }

    /**
     * Bit 0x2 re-runs only setOnMatchClickListener.
     */
    public void setMatchClickListener(BracketLayout.OnMatchClickListener MatchClickListener) {
        this.mMatchClickListener = MatchClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.matchClickListener);
        super.requestRebind();
    }

    public BracketLayout.OnMatchClickListener getMatchClickListener() {
        return mMatchClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so bits set by a setter after this
        // point wait for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        BracketWrapper bracket = mBracket;
        BracketLayout.OnMatchClickListener matchClickListener = mMatchClickListener;
        // computed values
        boolean bracketGetTiersLengthBoolean10 = false;
        BracketTier[] bracketGetTiers = null;
        int bracketGetTiersLength = 0;
        BracketWrapper bracketGetTiersLengthInt1BracketNull = null;
        // listeners
        View.OnLayoutChangeListener callback = mCallback3;

        // Example: a bracket with 3 tiers gives a length of 3, which is more than 1, so the flag
        // is true. A null bracket, null tiers or a single tier leaves the length at 0 or 1 and the
        // flag false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (bracket != null) {
                bracketGetTiers = bracket.getTiers();
            }
            if (bracketGetTiers != null) {
                bracketGetTiersLength = bracketGetTiers.length;
            }
            if ((bracketGetTiersLength) > (1)) {
                bracketGetTiersLengthBoolean10 = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (bracketGetTiersLengthBoolean10) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }


        // tier labels only get the bracket when it has more than one tier
        if ((dirtyFlags & 0x5L) != 0) {
            if (bracketGetTiersLengthBoolean10) {
                bracketGetTiersLengthInt1BracketNull = bracket;
            }
        }

        // The bracket layout always receives the bracket, even a null one. The labels receive null
        // unless the tier check passed, and the background's visibility is set from that same
        // flag.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewAttributeAdapter.setViewVisibility(this.bgTierLabels, bracketGetTiersLengthBoolean10);
            this.bracket.setBracket(bracket);
            this.tierLabels.setBracket(bracketGetTiersLengthInt1BracketNull);
        }
        // The layout-change listener is installed only on full invalidation, and the previous
        // callback is passed too so the adapter can replace it.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewAttributeAdapter.setOnLayoutChangeListener(this.bracket, mOldCallback3, callback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.bracket.setOnMatchClickListener(matchClickListener);
        }
        // Recorded after installing, so the next full pass hands this callback over as the old
        // one.
        if ((dirtyFlags & 0x4L) != 0) {
            mOldCallback3 = callback;
        }
    }

    @Override
    public final void _internalCallbackOnLayoutChange(int sourceId , android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8) {
        // Passes the first callback argument, the view whose layout changed, to the tier labels.
        // sourceId is not checked, because only one callback is created here.
        if (tierLabels != null) {
            tierLabels.onBracketLayoutChanged(callbackArg_0);
        }
    }
    public static BracketOverviewPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BracketOverviewPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BracketOverviewPageBinding>inflate(inflater, R.layout.bracket_overview_page, root, attachToRoot, bindingComponent);
    }
    public static BracketOverviewPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BracketOverviewPageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bracket_overview_page, null, false), bindingComponent);
    }
    public static BracketOverviewPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BracketOverviewPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's root tag by throwing a RuntimeException.
        if (!"layout/bracket_overview_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketOverviewPageBinding(bindingComponent, view);
    }
}
