/*
 * Supplies the Dota 2 player screens with two things: the parcel creator for their game records,
 * and the fragment for each player page. An info page gets the Dota 2 info page, and every other
 * page type falls back to what the shared player configuration builds.
 */
package com.fenvedex.esports.content.dota2.player;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.player.info.Dota2InfoPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

public class Dota2PlayerConfig extends PlayerConfig {

    @Override
    public Parcelable.Creator getPlayerGameRecordsCreator() {
        return Dota2PlayerGameRecord.CREATOR;
    }

    @Override
    public BaseRefreshableFragment createFragment(PlayerPageDescriptor desc) {
        BaseRefreshableFragment fragment;
        switch (desc.type) {
            case INFO:
                fragment = Dota2InfoPage.newInstance(desc);
                break;
            // Types other than INFO go to the base class unchanged, so only the info tab differs
            // from the shared behaviour.
            default:
                fragment = super.createFragment(desc);
                break;
        }
        return fragment;
    }
}
