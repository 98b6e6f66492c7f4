/*
 * Connects the character-info screen's views to one LolChampion. The setter stores the champion
 * and marks it dirty, and executeBindings later copies the champion's localized name into the
 * collapsing toolbar title, its primary role into the subtitle and its avatar into the rounded
 * image. The dirty bits in mDirtyFlags are shared by the setter, the change callback and
 * executeBindings, and each read or write of them is guarded by synchronizing on this. The
 * included error layout has its own binding object, which is invalidated, polled and executed
 * together with this one. Instances come from the static inflate and bind methods, which check the
 * root tag before constructing.
 */
package com.fenvedex.esports.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;

public class ActivityLolCharacterInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits under view 0, the root, and its binding object lands at index 4 of the
        // 11-entry array filled in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_error"}, new int[]{4}, new int[]{R.layout.layout_error});
        // These views are reached by id rather than by a binding tag, and each value is that
        // view's index in the array from mapBindings, here 5 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabs_view, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.stream_fullscreen_container, 10);
    }

    // views
    public final AppBarLayout appbarLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final RoundedImageView imgCharacter;
    public final LayoutErrorBinding layoutError;
    public final ProgressBar progressBar;
    public final WebView streamFullscreenContainer;
    public final TabLayout tabsView;
    public final Toolbar toolbar;
    public final TextView toolbarSubtitle;
    public final ViewPager viewpager;
    private final CoordinatorLayout mboundView0;
    // variables
    private LolChampion mCharacter;
    /**
     * Bit 0x1 marks a change reported by the error include, 0x2 a new character and 0x4 a full
     * invalidation; the initial -1 is replaced by 0x4 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLolCharacterInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed slots, and slot 0 is the error include, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Indices 1 to 3 come from tagged bound views, 4 from the include and 5 to 10 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbarLayout = (AppBarLayout) bindings[5];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbarLayout.setTag(null);
        this.imgCharacter = (RoundedImageView) bindings[2];
        this.imgCharacter.setTag(null);
        this.layoutError = (LayoutErrorBinding) bindings[4];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.streamFullscreenContainer = (WebView) bindings[10];
        this.tabsView = (TabLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarSubtitle = (TextView) bindings[3];
        this.toolbarSubtitle.setTag(null);
        this.viewpager = (ViewPager) bindings[8];
        setRootTag(root);
        // Schedules a first bind, so the views are written once even while the character is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier partial bits collapse into the single
            // full-refresh bit 0x4, which the 0x6 mask in executeBindings accepts.
            mDirtyFlags = 0x4L;
        }
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as well, so the answer covers the whole view tree.
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.character:
                setCharacter((LolChampion) variable);
                return true;
        }
        return false;
    }

    /**
     * No observer is registered on the champion, so changes made inside it go unseen here; only a
     * fresh call sets bit 0x2 and schedules a rebind.
     */
    public void setCharacter(LolChampion Character) {
        this.mCharacter = Character;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.character);
        super.requestRebind();
    }

    public LolChampion getCharacter() {
        return mCharacter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutError((LayoutErrorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutError(LayoutErrorBinding LayoutError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x1 only makes hasPendingBindings true; no mask in executeBindings tests
                    // it, because the include is executed at the end of every pass anyway.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LolChampion character = mCharacter;
        Avatar imgCharacterSrcRes = null;
        String characterLocalizedPrimaryRole = null;
        String characterLocalizedName = null;
        int imgCharacterPlaceholder = 0;
        int imgCharacterError = 0;

        // 0x6 covers a new character (0x2) and a full invalidation (0x4); with only 0x1, 0x1 & 0x6
        // is 0 and the three views are left unchanged. A null character leaves the avatar, title
        // and subtitle null, while the placeholder and error resources still apply.
        if ((dirtyFlags & 0x6L) != 0) {
            imgCharacterPlaceholder = Avatar.PLACEHOLDER;
            imgCharacterError = Avatar.ERROR;
            if (character != null) {
                imgCharacterSrcRes = character.avatar;
                characterLocalizedPrimaryRole = character.getLocalizedPrimaryRole();
                characterLocalizedName = character.getLocalizedName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.collapsingToolbarLayout.setTitle(characterLocalizedName);
            BestFitImageViewAdapter.setBestFit(this.imgCharacter, imgCharacterSrcRes, imgCharacterPlaceholder, imgCharacterError);
            TextViewBindingAdapter.setText(this.toolbarSubtitle, characterLocalizedPrimaryRole);
        }
        // Runs whatever the flags were, so the error include flushes its own pending work in the
        // same pass.
        layoutError.executePendingBindings();
    }

    public static ActivityLolCharacterInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLolCharacterInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_lol_character_info under root through DataBindingUtil, typed to this
        // binding class.
        return android.databinding.DataBindingUtil.<ActivityLolCharacterInfoBinding>inflate(inflater, R.layout.activity_lol_character_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityLolCharacterInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLolCharacterInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_lol_character_info, null, false), bindingComponent);
    }

    public static ActivityLolCharacterInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLolCharacterInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view that does not carry this layout's expected tag is rejected with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_lol_character_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLolCharacterInfoBinding(bindingComponent, view);
    }
}
