/*
 * Models one pick or ban slot in a League of Legends draft: a selection number, a status, a
 * selection type and a champion URL, with the champion object attached under that URL's key.
 * Parcelling adds the scalar and URL fields after the superclass's data, and the is* helpers
 * classify status and selection_type by case-insensitive string match.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class LolPickBan extends SideloadedModel  {

    public int selection_number;
    public String status;
    public String selection_type;
    public String champion_url;
    /**
     * Not written to the Parcel; only champion_url is.
     */
    @SideloadKey("champion_url") public LolChampion champion;

    public static final Creator<LolPickBan> CREATOR = new Creator<LolPickBan>() {
        @Override
        public LolPickBan createFromParcel(final Parcel in) {
            return (LolPickBan) new LolPickBan().initFields(in);
        }

        @Override
        public LolPickBan[] newArray(final int size) {
            return new LolPickBan[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(champion_url);
        dest.writeString(selection_type);
        dest.writeInt(selection_number);
        dest.writeString(status);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        champion_url = in.readString();
        selection_type = in.readString();
        selection_number = in.readInt();
        status = in.readString();
    }

    public LolChampion getChampion() {
        return champion;
    }

    public boolean isUpcoming() {
        // A null status makes every status check return false.
        return "upcoming".equalsIgnoreCase(status);
    }

    public boolean isCurrent() {
        return "current".equalsIgnoreCase(status);
    }

    public boolean isMissed() {
        return "missed".equalsIgnoreCase(status);
    }

    public boolean isComplete() { return "complete".equalsIgnoreCase(status);}

    public boolean isPick() { return "pick".equalsIgnoreCase(selection_type); }

    public boolean isBan() { return "ban".equalsIgnoreCase(selection_type); }
}
