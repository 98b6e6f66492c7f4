/*
 * Binds a small character layout: a character image plus two spell images. Four independent
 * variables feed it: character, border colour and two LolSummonerSpell values. Each setter ORs its
 * own dirty bit (0x1 character, 0x2 border colour, 0x4 summoner2, 0x8 summoner1) and requests a
 * rebind. invalidateAll sets the full-refresh bit 0x10, which every mask in executeBindings
 * includes. In executeBindings, each view is updated only when the bits it depends on are set, and
 * a spell image is hidden (GONE) whenever its spell is null.
 */
package com.fenvedex.esports.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;

public class CommonMatchStatsPlayerCharacterLayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No plain-id views: all four views carry expressions and are found through their tags.
        sViewsWithIds = null;
    }

    // views
    public final RoundedImageView character;
    public final RoundedImageView imgPlayerSkill1;
    public final RoundedImageView imgPlayerSkill2;
    /**
     * The root layout is kept private, and only the three image views are exposed.
     */
    private final RelativeLayout rootLayout;
    // variables
    private GameCharacter mCharacter;
    private int mBorderColor;
    private LolSummonerSpell mSummoner2;
    private LolSummonerSpell mSummoner1;
    // runtime
    private long mDirtyFlags = -1L;

    public CommonMatchStatsPlayerCharacterLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, and 1 to 3 are the character and the two spell images.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.character = (RoundedImageView) bindings[1];
        this.character.setTag(null);
        this.imgPlayerSkill1 = (RoundedImageView) bindings[2];
        this.imgPlayerSkill1.setTag(null);
        this.imgPlayerSkill2 = (RoundedImageView) bindings[3];
        this.imgPlayerSkill2.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the full-refresh bit, and it is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.character == variableId) {
                setCharacter((GameCharacter) variable);
            }
            else if (BR.borderColor == variableId) {
                // The Integer cast is unboxed on the call, so a null value throws
                // NullPointerException and a non-Integer value throws ClassCastException.
                setBorderColor((Integer) variable);
            }
            else if (BR.summoner2 == variableId) {
                setSummoner2((LolSummonerSpell) variable);
            }
            else if (BR.summoner1 == variableId) {
                setSummoner1((LolSummonerSpell) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCharacter(GameCharacter character) {
        this.mCharacter = character;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.character);
        super.requestRebind();
    }

    public GameCharacter getCharacter() {
        return mCharacter;
    }

    /**
     * The border colour is a primitive int and defaults to 0 until set.
     */
    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.borderColor);
        super.requestRebind();
    }
    public int getBorderColor() {
        return mBorderColor;
    }

    public void setSummoner2(LolSummonerSpell summoner2) {
        this.mSummoner2 = summoner2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.summoner2);
        super.requestRebind();
    }

    public LolSummonerSpell getSummoner2() {
        return mSummoner2;
    }

    public void setSummoner1(LolSummonerSpell summoner1) {
        this.mSummoner1 = summoner1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.summoner1);
        super.requestRebind();
    }

    public LolSummonerSpell getSummoner1() {
        return mSummoner1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvedex.esports.network.model.Avatar characterAvatar = null;
        int summoner2Visibility = 0;
        int summonerSpellPlaceholder = 0;
        // Each field is copied to a local once, so the whole pass reads one consistent set of
        // values.
        com.fenvedex.esports.content.common.network.model.GameCharacter character1 = mCharacter;
        int borderColor = mBorderColor;
        com.fenvedex.esports.content.lol.network.model.LolSummonerSpell summoner2 = mSummoner2;
        int summoner1Visibility = 0;
        int characterAvatarPlaceholder = 0;
        com.fenvedex.esports.content.lol.network.model.LolSummonerSpell.Avatar summoner2Avatar = null;
        int characterAvatarError = 0;
        com.fenvedex.esports.content.lol.network.model.LolSummonerSpell.Avatar summoner1Avatar = null;
        com.fenvedex.esports.content.lol.network.model.LolSummonerSpell summoner1 = mSummoner1;
        int summonerSpellError = 0;

        // 0x1c is summoner2, summoner1 or full. The shared spell placeholder and error constants
        // load whenever either spell image will be redrawn.
        if ((dirtyFlags & 0x1cL) != 0) {
            summonerSpellPlaceholder = com.fenvedex.esports.content.lol.network.model.LolSummonerSpell.Avatar.PLACEHOLDER;
            summonerSpellError = com.fenvedex.esports.content.lol.network.model.LolSummonerSpell.Avatar.ERROR;
        }
        // 0x11 is character or full. A null character leaves the avatar null, and the placeholder
        // and error constants still load.
        if ((dirtyFlags & 0x11L) != 0) {
            characterAvatarPlaceholder = com.fenvedex.esports.network.model.Avatar.PLACEHOLDER;
            characterAvatarError = com.fenvedex.esports.network.model.Avatar.ERROR;
            if (character1 != null) {
                // read character.avatar
                characterAvatar = character1.avatar;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            boolean summoner2NotNull = summoner2 != null;
            // Records the summoner2 branch, 0x40 for present and 0x20 for null, in the local copy
            // of the flags only.
            if((dirtyFlags & 0x14L) != 0) {
                if(summoner2NotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if (summoner2 != null) {
                // read summoner2.avatar
                summoner2Avatar = summoner2.avatar;
            }
            // read summoner2 != null ? View.VISIBLE : View.GONE
            summoner2Visibility = ((summoner2NotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            boolean summoner1NotNull = summoner1 != null;
            if((dirtyFlags & 0x18L) != 0) {
                if(summoner1NotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (summoner1 != null) {
                // read summoner1.avatar
                summoner1Avatar = summoner1.avatar;
            }
            // read summoner1 != null ? View.VISIBLE : View.GONE
            summoner1Visibility = ((summoner1NotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 is border colour or full. Calling setCharacter alone does not reapply the border.
        if ((dirtyFlags & 0x12L) != 0) {
            com.fenvedex.framework.android.databinding.RoundedImageViewAdapter.setBorderColor(this.character, borderColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Runs on the same 0x11 mask that loaded the avatar and constants above, so stale
            // locals are never written.
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.character, characterAvatar, characterAvatarPlaceholder, characterAvatarError);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Visibility is set before the image, so a null spell is hidden while setBestFit still
            // gets its null avatar.
            this.imgPlayerSkill1.setVisibility(summoner1Visibility);
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgPlayerSkill1, summoner1Avatar, summonerSpellPlaceholder, summonerSpellError);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.imgPlayerSkill2.setVisibility(summoner2Visibility);
            com.fenvedex.framework.android.databinding.BestFitImageViewAdapter.setBestFit(this.imgPlayerSkill2, summoner2Avatar, summonerSpellPlaceholder, summonerSpellError);
        }
    }

    /**
     * Uses DataBindingUtil's default component, as every overload without a component argument
     * does.
     */
    public static CommonMatchStatsPlayerCharacterLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonMatchStatsPlayerCharacterLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonMatchStatsPlayerCharacterLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.common_match_stats_player_character_layout, root, attachToRoot, bindingComponent);
    }

    public static CommonMatchStatsPlayerCharacterLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonMatchStatsPlayerCharacterLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then routes through bind, so the tag check below still
        // runs.
        return bind(inflater.inflate(R.layout.common_match_stats_player_character_layout, null, false), bindingComponent);
    }

    public static CommonMatchStatsPlayerCharacterLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonMatchStatsPlayerCharacterLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout has the matching root tag. Anything else throws,
        // and the message includes the tag that was found.
        if (!"layout/common_match_stats_player_character_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMatchStatsPlayerCharacterLayoutBinding(bindingComponent, view);
    }
}
