/*
 * Binds an item-detail screen to an Item. The collapsing toolbar shows its localized name, the
 * header BestFitImageView shows its icon, the subtitle shows a cost line built from
 * formatted_cost, and a card shows the localized description. Setting the item marks bit 2 in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears the flags, reads the
 * item only when bit 2 or the invalidate-all bit 4 is set, then pushes the values to the views and
 * runs the included error layout's bindings. The app bar, toolbar, scroll content, attributes
 * card, recycler view and progress bar are exposed only as fields for callers to fill.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class ActivityItemInfoBinding extends ViewDataBinding {
    /**
     * Thirteen slots: 0 is the root, 1 to 5 are bound views, 6 is the included error layout and 7
     * to 12 are views found by id only.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbarLayout;
    public final CardView attributesLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final BestFitImageView itemImage;
    public final LayoutErrorBinding layoutError;
    public final NestedScrollView mainContent;
    private Item mItem;
    /**
     * Starts with every bit set until the constructor's invalidateAll call sets it to 4.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;
    /**
     * The description card and its text view are bound but kept private, so callers reach them
     * only through the item.
     */
    private final CardView mboundView4;
    private final TextView mboundView5;
    public final View progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView toolbarSubtitle;

    static {
        // The error layout is included directly under root slot 0 and stored in slot 6.
        sIncludes.setIncludes(0, new String[]{"layout_error"}, new int[]{6}, new int[]{R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.main_content, 9);
        sViewsWithIds.put(R.id.attributes_layout, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
    }

    public ActivityItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: layoutError, which arrives as index 0 in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appbarLayout = (AppBarLayout) bindings[7];
        this.attributesLayout = (CardView) bindings[10];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbarLayout.setTag(null);
        this.itemImage = (BestFitImageView) bindings[2];
        this.itemImage.setTag(null);
        this.layoutError = (LayoutErrorBinding) bindings[6];
        this.mainContent = (NestedScrollView) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar = (View) bindings[12];
        this.recyclerView = (RecyclerView) bindings[11];
        this.toolbar = (Toolbar) bindings[8];
        this.toolbarSubtitle = (TextView) bindings[3];
        this.toolbarSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 4 alone still passes the (dirtyFlags & 6) test in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        this.layoutError.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.item:
                setItem((Item) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(Item item) {
        // A null item is allowed. The next pass then clears the texts, passes a null icon and
        // hides the description card, because a null description counts as empty.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // notifyPropertyChanged informs observers of this binding; the views change only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public Item getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutError((LayoutErrorBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all sets bit 1; other field ids return false. Bit 1 is outside mask 6, so it
     * re-runs only the error layout's bindings.
     */
    private boolean onChangeLayoutError(LayoutErrorBinding layoutError, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setItem during the pass
            // leaves bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int mboundView4Visibility = 0;
        String toolbarSubtitleAndroidStringItemInfoCostTitleItemFormatted_cost = null;
        Item.Icon itemIcon = null;
        int iconPlaceholder = 0;
        int iconError = 0;
        String itemFormatted_cost = null;
        String itemLocalizedDescription = null;
        String itemDescription = null;
        String itemLocalizedName = null;
        Item item = this.mItem;
        // Mask 6 is bit 2 (new item) or bit 4 (invalidate all). Flags of 1 alone skip every item
        // read and view write below.
        if ((dirtyFlags & 6) != 0) {
            // The placeholder and error constants are loaded even for a null item, so the image
            // adapter always receives them.
            iconPlaceholder = Item.Icon.PLACEHOLDER;
            iconError = Item.Icon.ERROR;
            if (item != null) {
                itemIcon = item.icon;
                itemFormatted_cost = item.formatted_cost;
                itemLocalizedDescription = item.getLocalizedDescription();
                itemDescription = item.description;
                itemLocalizedName = item.getLocalizedName();
            }
            // Built even when the item is null, in which case a null formatted_cost is passed into
            // the cost format.
            toolbarSubtitleAndroidStringItemInfoCostTitleItemFormatted_cost = this.toolbarSubtitle.getResources().getString(R.string.item_info_cost_title, new Object[]{itemFormatted_cost});
            // TextUtils.isEmpty is true for null or zero length. The test uses the raw description
            // field, while the card's text comes from getLocalizedDescription.
            boolean itemDescriptionEmpty = TextUtils.isEmpty(itemDescription);
            if ((dirtyFlags & 6) != 0) {
                if (itemDescriptionEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 8 is View.GONE, and the default 0 is View.VISIBLE. So a description of "" hides the
            // card, and any non-empty description shows it.
            if (itemDescriptionEmpty) {
                mboundView4Visibility = 8;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.collapsingToolbarLayout.setTitle(itemLocalizedName);
            // The adapter receives the icon together with the placeholder and error values read
            // above; the icon may be null.
            BestFitImageViewAdapter.setBestFit(this.itemImage, itemIcon, iconPlaceholder, iconError);
            this.mboundView4.setVisibility(mboundView4Visibility);
            TextViewBindingAdapter.setText(this.mboundView5, itemLocalizedDescription);
            TextViewBindingAdapter.setText(this.toolbarSubtitle, toolbarSubtitleAndroidStringItemInfoCostTitleItemFormatted_cost);
        }
        // Runs on every pass, including those where mask 6 skipped the item, so changes in the
        // error layout are still applied.
        this.layoutError.executePendingBindings();
    }

    public static ActivityItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the activity_item_info layout and attaches to root only when attachToRoot is true.
        return (ActivityItemInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_item_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityItemInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityItemInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_item_info, null, false), bindingComponent);
    }

    public static ActivityItemInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityItemInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_item_info is accepted; any other view throws a
        // RuntimeException that shows the tag it found.
        if ("layout/activity_item_info_0".equals(view.getTag())) {
            return new ActivityItemInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
