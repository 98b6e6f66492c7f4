/*
 * Supplies this game's pieces to the shared player screen: the Parcelable creator for its game
 * records and the fragment shown for each page.
 */
package com.fenvedex.esports.content.lol.player;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.player.info.LolInfoPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

public class LolPlayerConfig extends PlayerConfig {

    @Override
    public Parcelable.Creator getPlayerGameRecordsCreator() {
        return LolPlayerGameRecord.CREATOR;
    }

    @Override
    public BaseRefreshableFragment createFragment(PlayerPageDescriptor descriptor) {
        // Only the info page gets a game-specific fragment; every other page type falls back to
        // the parent's choice.
        switch (descriptor.type) {
            case INFO:
                return LolInfoPage.newInstance(descriptor);
            default:
                return super.createFragment(descriptor);
        }
    }
}
