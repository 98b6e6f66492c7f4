/*
 * Supplies the Csgo player page with its game-record Parcelable creator and its own info tab
 * fragment, while other page types fall back to PlayerConfig's default fragment.
 */
package com.fenvedex.esports.content.csgo.player;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.player.info.CsgoInfoPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

public class CsgoPlayerConfig extends PlayerConfig {
    @Override
    public Parcelable.Creator getPlayerGameRecordsCreator() {
        return CsgoPlayerGameRecord.CREATOR;
    }

    @Override
    public BaseRefreshableFragment createFragment(PlayerPageDescriptor desc) {
        BaseRefreshableFragment fragment;
        // Only the INFO page type gets a Csgo-specific fragment; any other type is built by the
        // superclass.
        switch (desc.type) {
            case INFO:
                fragment = CsgoInfoPage.newInstance(desc);
                break;
            default:
                fragment = super.createFragment(desc);
        }
        return fragment;
    }
}
