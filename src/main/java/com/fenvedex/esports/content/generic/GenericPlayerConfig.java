package com.fenvedex.esports.content.generic;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.player.PlayerConfig;

public class GenericPlayerConfig extends PlayerConfig {
    @Override
    public Parcelable.Creator getPlayerGameRecordsCreator() {
        return PlayerGameRecord.CREATOR;
    }
}
