/*
 * Binds one feed player row to a FeedPlayerViewBinder.Viewmodel: the headshot and team logo
 * images, the in-game name and subtitle texts, and a click on the card. Setters and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes the view model's values into the views. Bit 0x1 marks a new view model
 * and bit 0x2 a full refresh, which also attaches the click listener. A click goes through
 * mCallback1 to _internalCallbackOnClick, which reads whatever view model is current at click
 * time.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.myscore.feed.binder.FeedPlayerViewBinder;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class MyscoreFeedPlayerItemRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BestFitImageView imgPlayerHeadshot;
    @NonNull
    public final BestFitImageView imgTeamLogo;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView txtPlayerName;
    @NonNull
    public final TextView txtSubtitle;
    @Nullable
    private FeedPlayerViewBinder.Viewmodel mViewmodel;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2, so
     * the first pass binds every view and attaches the listener.
     */
    private long mDirtyFlags = -1L;

    public MyscoreFeedPlayerItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views are located in the inflated tree: slot 0 is the root card and slots 1 to 4
        // are the views cast below, so the casts must follow the layout's slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        imgPlayerHeadshot = (BestFitImageView) bindings[1];
        imgPlayerHeadshot.setTag(null);
        imgTeamLogo = (BestFitImageView) bindings[2];
        imgTeamLogo.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        txtPlayerName = (TextView) bindings[3];
        txtPlayerName.setTag(null);
        txtSubtitle = (TextView) bindings[4];
        txtSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is dropped; the 0x3 masks in
            // executeBindings still cover 0x2, so all values are rebound anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewmodel; other ids are left alone and reported as false. An
     * object of another type under BR.viewmodel fails in the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.viewmodel:
                setViewmodel((FeedPlayerViewBinder.Viewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable FeedPlayerViewBinder.Viewmodel Viewmodel) {
        // The view model is stored before bit 0x1 is set, so the rebind this triggers reads the
        // new value; null is accepted and clears the images and texts on the next pass.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public FeedPlayerViewBinder.Viewmodel getViewmodel() {
        return mViewmodel;
    }

    /**
     * No observable fields are watched, so a change inside the view model shows only after
     * setViewmodel or invalidateAll is called again.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedPlayerViewBinder.Viewmodel viewmodel = mViewmodel;
        PlayerSnapshot viewmodelPlayer = null;
        TeamSnapshot viewmodelTeam = null;
        Headshot viewmodelPlayerHeadshot = null;
        Logo viewmodelTeamLogo = null;
        String viewmodelPlayerLocalizedInGameName = null;
        String viewmodelSubtitle = null;
        int headshotPlaceholder = 0;
        int headshotError = 0;
        int logoPlaceholder = 0;
        int logoError = 0;
        // Either bit, masked by 0x3, reloads every value; for example flags 0x1 after setViewmodel
        // or 0x2 after invalidateAll both rebind the images and texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Headshot.PLACEHOLDER
            headshotPlaceholder = Headshot.PLACEHOLDER;
            // read Headshot.ERROR
            headshotError = Headshot.ERROR;
            // read Logo.PLACEHOLDER
            logoPlaceholder = Logo.PLACEHOLDER;
            // read Logo.ERROR
            logoError = Logo.ERROR;
            // A missing view model, player or team leaves the matching locals null, so the views
            // receive null sources and null text instead of the read throwing.
            if (viewmodel != null) {
                // read viewmodel.player
                viewmodelPlayer = viewmodel.getPlayer();
                // read viewmodel.team
                viewmodelTeam = viewmodel.getTeam();
                // read viewmodel.subtitle
                viewmodelSubtitle = viewmodel.getSubtitle();
            }
            if (viewmodelPlayer != null) {
                // read viewmodel.player.headshot
                viewmodelPlayerHeadshot = viewmodelPlayer.headshot;
                // read viewmodel.player.localizedInGameName
                viewmodelPlayerLocalizedInGameName = viewmodelPlayer.getLocalizedInGameName();
            }
            if (viewmodelTeam != null) {
                // read viewmodel.team.logo
                viewmodelTeamLogo = viewmodelTeam.getLogo();
            }
        }
        // Only the full-refresh bit attaches the listener; a plain view-model change keeps the
        // listener set by an earlier pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each image gets its source together with the placeholder and error resources read
            // from Headshot and Logo above, and BestFitImageViewAdapter applies them.
            BestFitImageViewAdapter.setBestFit(this.imgPlayerHeadshot, viewmodelPlayerHeadshot, headshotPlaceholder, headshotError);
            BestFitImageViewAdapter.setBestFit(this.imgTeamLogo, viewmodelTeamLogo, logoPlaceholder, logoError);
            TextViewBindingAdapter.setText(this.txtPlayerName, viewmodelPlayerLocalizedInGameName);
            TextViewBindingAdapter.setText(this.txtSubtitle, viewmodelSubtitle);
        }
    }

    /**
     * Source id 1, the card click, is the only case; any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // Reading the field at click time means a click after setViewmodel(null) is
                // skipped rather than failing.
                FeedPlayerViewBinder.Viewmodel viewmodel = mViewmodel;
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onClick(getRoot().getContext());
                }
                break;
            }
        }
    }

    @NonNull
    public static MyscoreFeedPlayerItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyscoreFeedPlayerItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the parent and attach flag to DataBindingUtil, which inflates the row layout and
        // returns its binding for that root.
        return DataBindingUtil.<MyscoreFeedPlayerItemRowBinding>inflate(inflater, R.layout.myscore_feed_player_item_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyscoreFeedPlayerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyscoreFeedPlayerItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from one, then checks the
        // root's tag through bind.
        return bind(inflater.inflate(R.layout.myscore_feed_player_item_row, null, false), bindingComponent);
    }

    @NonNull
    public static MyscoreFeedPlayerItemRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyscoreFeedPlayerItemRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag string is accepted; any other view,
        // including one with a null tag, raises a RuntimeException before a binding is built.
        if (!"layout/myscore_feed_player_item_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyscoreFeedPlayerItemRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
