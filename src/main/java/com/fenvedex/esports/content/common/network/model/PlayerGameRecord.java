/*
 * Base model for one player's record in a match. It links to the match, the player's team, the
 * opposing team and the player by URL, and subclasses turn those links into objects through the
 * abstract getters. Subclasses may also override the slot, color, character and position defaults.
 * The position text is localized from its translation key together with the English position.
 * Fields go through a Parcel in one fixed order that writeToParcel and readFromParcel must share.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.support.annotation.ColorInt;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.SideloadedModel;

abstract public class PlayerGameRecord extends SideloadedModel {
    public String match_url;
    public String team_url;
    public String vs_team_url;
    public String player_url;

    public String position_translation_key;

    abstract public Player getPlayer();

    abstract public Match getMatch();

    abstract public Team getTeam();

    abstract public Team getVsTeam();

    public int getSlot(){
        return 0;
    }

    @ColorInt
    public int getSlotColor(){
        // Read as an ARGB color int, the default of -1 is 0xFFFFFFFF, which is opaque white.
        return -1;
    }

    public GameCharacter getGameCharacter(){
        return null;
    }

    public String getPosition(){
        return "";
    }

    /**
     * This method is final, so subclasses change the text only through getPosition(). The key and
     * getPosition() both go to the app-wide localizer, with getPosition() as the English value,
     * which is an empty string unless overridden.
     */
    public final String getLocalizedPosition(){
        return getLocalizedString(position_translation_key, getPosition());
    }

    private String getLocalizedString(String translationKey, String englishValue){
        return ScoreApplication.getGraph().getLocalizer().translateString(translationKey, englishValue);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Parcel values are read back by position, so this order must match readFromParcel
        // exactly.
        dest.writeString(match_url);
        dest.writeString(team_url);
        dest.writeString(vs_team_url);
        dest.writeString(player_url);

        dest.writeString(position_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        match_url = in.readString();
        team_url = in.readString();
        vs_team_url = in.readString();
        player_url = in.readString();

        position_translation_key = in.readString();
    }
}
