/*
 * Binds a pick or ban to its champion, keeping both the champion_url string and the sideloaded
 * champion. The champion is exposed both directly and as the generic game character. Only the URL
 * string is added to the parcel, after the base fields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.PickBan;
import com.fenvedex.network.SideloadKey;

public class LolPickBan extends PickBan {

    @SideloadKey("champion_url")
    public LolChampion champion;
    public String champion_url;

    public LolChampion getChampion() {
        return champion;
    }

    /**
     * Returns the same object as getChampion, narrowed to LolChampion, so the base game-character
     * accessor works for pick-bans too.
     */
    @Override
    public LolChampion getGameCharacter() {
        return champion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The read side must take champion_url at the same position, right after the base fields.
        dest.writeString(champion_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        champion_url = in.readString();
    }

    public static final Creator<LolPickBan> CREATOR = new Creator<LolPickBan>() {
        @Override
        public LolPickBan createFromParcel(Parcel in) {
            return (LolPickBan) new LolPickBan().initFields(in);
        }

        @Override
        public LolPickBan[] newArray(int size) {
            return new LolPickBan[size];
        }
    };
}
