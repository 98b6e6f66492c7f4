/*
 * Team stats for one game: kills, level, forts remaining and the url lists for bans and picks,
 * plus the linked team, ban and pick objects. The scalar fields and the url arrays are written to
 * a Parcel after the base class fields. formattedKills turns the fractional kill count into
 * display text.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class HotsTeamGameRecord extends TeamGameRecord {

    @SideloadKey("team_url")
    public HotsTeam team;
    @SideloadKey("ban_urls")
    public HotsPickBan[] bans;
    @SideloadKey("pick_urls")
    public HotsPickBan[] picks;

    /**
     * The kill count can be fractional. formattedKills shows decimals only for quarter and half
     * steps.
     */
    private float kills;

    public int level;
    public int forts_remaining;
    public String[] ban_urls;
    public String[] pick_urls;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match readFromParcel. Only the url arrays are written, not the linked
        // HotsPickBan objects.
        dest.writeFloat(kills);
        dest.writeInt(level);
        dest.writeInt(forts_remaining);
        dest.writeStringArray(ban_urls);
        dest.writeStringArray(pick_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        kills = in.readFloat();
        level = in.readInt();
        forts_remaining = in.readInt();
        ban_urls = in.createStringArray();
        pick_urls = in.createStringArray();
    }

    @Override
    public HotsTeam getTeam() {
        return team;
    }

    public HotsPickBan[] getBans() {
        return bans;
    }

    public HotsPickBan[] getPicks() {
        return picks;
    }

    public String formattedKills() {
        // The cast truncates toward zero, so kills of 3.75 give a whole part of 3 and a remainder
        // of 0.75. Quarters and halves are exact in float, so the equality checks can match. For
        // example, 3.75 gives "3.75", 2.5 gives "2.5" and 4.0 gives "4". Any other fraction, and
        // any negative remainder, falls through to the whole part. String.format uses the default
        // locale, so the decimal separator can differ.
        int wholeKills = (int)kills;
        float partialKills = kills - wholeKills;

        if (partialKills == 0.25F || partialKills == 0.75F) {
            return String.format("%.2f", kills);
        } else if (partialKills == 0.5F) {
            return String.format("%.1f", kills);
        } else {
            return String.valueOf(wholeKills);
        }
    }

    public static final Parcelable.Creator<HotsTeamGameRecord> CREATOR = new Parcelable.Creator<HotsTeamGameRecord>() {
        @Override
        public HotsTeamGameRecord createFromParcel(Parcel in) {
            return (HotsTeamGameRecord) new HotsTeamGameRecord().initFields(in);
        }

        @Override
        public HotsTeamGameRecord[] newArray(int size) {
            return new HotsTeamGameRecord[size];
        }
    };
}
