/*
 * Binds one player-stats row layout to a PlayerStatsViewmodel. The constructor resolves every view
 * from the inflated hierarchy by slot index. setViewmodel sets a dirty bit and asks for a rebind,
 * and executeBindings later copies the viewmodel's border colour, headshot, team logo, names and
 * name colour into the views. The dirty bitmask is shared by the setter, invalidateAll and
 * executeBindings, and is guarded by synchronized(this): 0x1 means the viewmodel changed and 0x2
 * means a full refresh, which also attaches the click listener. Clicks on the root container reach
 * viewmodel.onClick through _internalCallbackOnClick, and the static inflate/bind factories check
 * the root tag before constructing.
 */
package com.fenvedex.esports.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel;

public class CommonMatchStatsPlayerBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to their slots in the bindings array, slots 5 to 20. Slots 0 to 4
        // hold the views that carry expressions, which the constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_images, 5);
        sViewsWithIds.put(R.id.common_player_team_image, 6);
        sViewsWithIds.put(R.id.img_character_container, 7);
        sViewsWithIds.put(R.id.name_container, 8);
        sViewsWithIds.put(R.id.txt_player_level, 9);
        sViewsWithIds.put(R.id.img_player_abilities_btn, 10);
        sViewsWithIds.put(R.id.record_container, 11);
        sViewsWithIds.put(R.id.container_player_stat_1, 12);
        sViewsWithIds.put(R.id.container_player_stat_2, 13);
        sViewsWithIds.put(R.id.container_player_stat_3, 14);
        sViewsWithIds.put(R.id.container_player_stat_4, 15);
        sViewsWithIds.put(R.id.container_champion_items, 16);
        sViewsWithIds.put(R.id.container_additional_items, 17);
        sViewsWithIds.put(R.id.container_player_buffs, 18);
        sViewsWithIds.put(R.id.dota2_lone_druid, 19);
        sViewsWithIds.put(R.id.dota2_spirit_bear, 20);
    }

    // views
    public final RelativeLayout commonPlayerTeamImage;
    public final LinearLayout containerAdditionalItems;
    public final LinearLayout containerChampionItems;
    public final LinearLayout containerImages;
    public final RelativeLayout containerMatchStats;
    public final LinearLayout containerPlayerBuffs;
    public final ViewStubProxy containerPlayerStat1;
    public final ViewStubProxy containerPlayerStat2;
    public final ViewStubProxy containerPlayerStat3;
    public final ViewStubProxy containerPlayerStat4;
    public final TextView dota2LoneDruid;
    public final TextView dota2SpiritBear;
    public final ViewStubProxy imgCharacterContainer;
    public final RoundedImageView imgPlayer;
    public final ImageButton imgPlayerAbilitiesBtn;
    public final RoundedImageView imgTeamLogo;
    public final RelativeLayout nameContainer;
    public final LinearLayout recordContainer;
    public final TextView txtPlayerLevel;
    public final TextView txtPlayerName;
    public final TextView txtPlayerRealName;
    // variables
    private PlayerStatsViewmodel mViewmodel;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    // runtime
    private long mDirtyFlags = -1L;

    public CommonMatchStatsPlayerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 21 is the total slot count, indices 0 to 20, and it must cover the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.commonPlayerTeamImage = (RelativeLayout) bindings[6];
        this.containerAdditionalItems = (LinearLayout) bindings[17];
        this.containerChampionItems = (LinearLayout) bindings[16];
        this.containerImages = (LinearLayout) bindings[5];
        this.containerMatchStats = (RelativeLayout) bindings[0];
        // Views in slots 0 to 4 are located through their tags, so each tag is cleared once the
        // view is captured.
        this.containerMatchStats.setTag(null);
        this.containerPlayerBuffs = (LinearLayout) bindings[18];
        // Each stub is wrapped in a proxy and linked to this binding so that a later inflation can
        // create a child binding, which executeBindings then flushes.
        this.containerPlayerStat1 = new ViewStubProxy((ViewStub) bindings[12]);
        this.containerPlayerStat1.setContainingBinding(this);
        this.containerPlayerStat2 = new ViewStubProxy((ViewStub) bindings[13]);
        this.containerPlayerStat2.setContainingBinding(this);
        this.containerPlayerStat3 = new ViewStubProxy((ViewStub) bindings[14]);
        this.containerPlayerStat3.setContainingBinding(this);
        this.containerPlayerStat4 = new ViewStubProxy((ViewStub) bindings[15]);
        this.containerPlayerStat4.setContainingBinding(this);
        this.dota2LoneDruid = (TextView) bindings[19];
        this.dota2SpiritBear = (TextView) bindings[20];
        this.imgCharacterContainer = new ViewStubProxy((ViewStub) bindings[7]);
        this.imgCharacterContainer.setContainingBinding(this);
        this.imgPlayer = (RoundedImageView) bindings[1];
        this.imgPlayer.setTag(null);
        this.imgPlayerAbilitiesBtn = (ImageButton) bindings[10];
        this.imgTeamLogo = (RoundedImageView) bindings[2];
        this.imgTeamLogo.setTag(null);
        this.nameContainer = (RelativeLayout) bindings[8];
        this.recordContainer = (LinearLayout) bindings[11];
        this.txtPlayerLevel = (TextView) bindings[9];
        this.txtPlayerName = (TextView) bindings[3];
        this.txtPlayerName.setTag(null);
        this.txtPlayerRealName = (TextView) bindings[4];
        this.txtPlayerRealName.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view again.
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. That method ignores it because
        // this is the only callback.
        mCallback11 = new OnClickListener(this, 1);
        // Called last so that every final field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x2 alone passes both the 0x3 test and the 0x2 test in
                // executeBindings, so it already covers a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reflects only this binding's own flags, not those of any inflated stub bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted, and a value of another type throws ClassCastException on
        // the cast. Any other id returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((PlayerStatsViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(PlayerStatsViewmodel viewmodel) {
        // Only the flag update is under the lock, and the field itself is written outside it.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The rebind is requested, not run. Several setter calls before the next pass therefore
        // merge into one executeBindings.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public PlayerStatsViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change ever forces a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made while binding sets fresh
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvedex.esports.network.model.Headshot viewmodelPlayerHeadshot = null;
        com.fenvedex.esports.network.model.Logo viewmodelPlayerTeamLogo = null;
        int txtPlayerNameTextColor = 0;
        int viewmodelPlayerBorderColour = 0;
        int logoError = 0;
        int logoPlaceholder = 0;
        boolean viewmodelPlayerIsSubscribed = false;
        com.fenvedex.esports.content.common.network.model.Player viewmodelPlayer = null;
        com.fenvedex.esports.content.common.network.model.Team viewmodelPlayerTeam = null;
        java.lang.String viewmodelPlayerLocalizedInGameName = null;
        java.lang.String viewmodelPlayerPlayerName = null;
        com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel viewmodel = mViewmodel;

        // Example: after setViewmodel only, the flags are 0x1. This block and the view updates
        // below run, but the click-listener block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Logo.ERROR
            logoError = com.fenvedex.esports.network.model.Logo.ERROR;
            // read Logo.PLACEHOLDER
            logoPlaceholder = com.fenvedex.esports.network.model.Logo.PLACEHOLDER;
            // With a null viewmodel the locals keep their defaults. The views then get a null
            // headshot and logo, border colour 0, null texts and the white name colour.
            if (viewmodel != null) {
                // read viewmodel.borderColour
                viewmodelPlayerBorderColour = viewmodel.getBorderColour();
                // read viewmodel.player
                viewmodelPlayer = viewmodel.getPlayer();
                // read viewmodel.team
                viewmodelPlayerTeam = viewmodel.getTeam();
                // read viewmodel.playerName
                viewmodelPlayerPlayerName = viewmodel.getPlayerName();
            }
            // A null player leaves the headshot and in-game name null and the subscribed flag
            // false. The team and real name still come from the viewmodel.
            if (viewmodelPlayer != null) {
                // read viewmodel.player.isSubscribed
                viewmodelPlayerIsSubscribed = viewmodelPlayer.isSubscribed();
                // read viewmodel.player.headshot
                viewmodelPlayerHeadshot = viewmodelPlayer.headshot;
                // read viewmodel.player.localizedInGameName
                viewmodelPlayerLocalizedInGameName = viewmodelPlayer.getLocalizedInGameName();
            }
            // Records the branch taken, 0x8 for subscribed and 0x4 for not, in the local copy of
            // the flags only.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelPlayerIsSubscribed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (viewmodelPlayerTeam != null) {
                // read viewmodel.team.logo
                viewmodelPlayerTeamLogo = viewmodelPlayerTeam.getLogo();
            }
            // Subscribed players get R.color.followed and everyone else gets R.color.white. The
            // colour resolves through txtPlayerName's resources.
            if (viewmodelPlayerIsSubscribed) {
                // read R.color.followed
                txtPlayerNameTextColor = android.databinding.DynamicUtil.getColorFromResource(txtPlayerName, R.color.followed);
            }
            else {
                // read R.color.white
                txtPlayerNameTextColor = android.databinding.DynamicUtil.getColorFromResource(txtPlayerName, R.color.white);
            }
        }
        // mCallback11 never changes, so the listener is set only on a full refresh such as the one
        // from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            this.containerMatchStats.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.fenvedex.framework.android.databinding.RoundedImageViewAdapter.setBorderColor(this.imgPlayer, viewmodelPlayerBorderColour);
            // The headshot uses ic_silhouette for both the placeholder and the error image. The
            // team logo below uses the Logo constants instead.
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgPlayer, viewmodelPlayerHeadshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgTeamLogo, viewmodelPlayerTeamLogo, logoPlaceholder, logoError);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlayerName, viewmodelPlayerLocalizedInGameName);
            this.txtPlayerName.setTextColor(txtPlayerNameTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlayerRealName, viewmodelPlayerPlayerName);
        }
        // A child binding exists only after its stub has been inflated. Flushing it here applies
        // its pending changes in the same pass as the parent's.
        if (containerPlayerStat1.getBinding() != null) {
            containerPlayerStat1.getBinding().executePendingBindings();
        }
        if (containerPlayerStat2.getBinding() != null) {
            containerPlayerStat2.getBinding().executePendingBindings();
        }
        if (containerPlayerStat3.getBinding() != null) {
            containerPlayerStat3.getBinding().executePendingBindings();
        }
        if (containerPlayerStat4.getBinding() != null) {
            containerPlayerStat4.getBinding().executePendingBindings();
        }
        if (imgCharacterContainer.getBinding() != null) {
            imgCharacterContainer.getBinding().executePendingBindings();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel viewmodel = mViewmodel;
        boolean viewmodelJavaLangObjectNull = false;
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onClick(callbackArg_0);
        }
    }

    /**
     * Uses DataBindingUtil's default component, like every overload without a component argument.
     */
    public static CommonMatchStatsPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonMatchStatsPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonMatchStatsPlayerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.common_match_stats_player, root, attachToRoot, bindingComponent);
    }

    public static CommonMatchStatsPlayerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonMatchStatsPlayerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.common_match_stats_player, null, false), bindingComponent);
    }

    public static CommonMatchStatsPlayerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonMatchStatsPlayerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout and reports the actual tag in
        // the exception.
        if (!"layout/common_match_stats_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchStatsPlayerBinding(bindingComponent, view);
    }
}
