/*
 * Base model for a competition round, holding its ordinal, label and playoff and current flags. It
 * links to its matches and competition by URL, and subclasses resolve the matches. The label is
 * localized through its translation key, with the raw label as the English value, and the fields
 * are parceled in one fixed sequence.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.SideloadedModel;

abstract public class Round extends SideloadedModel {
    public boolean playoff;
    public int ordinal;
    public String label;
    public String label_translation_key;
    public boolean current;
    public String[] match_urls;
    public String competition_url;

    abstract public Match[] getMatches();

    public String getLocalizedLabel(){
        return ScoreApplication.getGraph().getLocalizer().translateString(label_translation_key, label);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        
        // The ordinal is written before the playoff flag, which differs from the field declaration
        // order. readFromParcel follows this same sequence.
        dest.writeInt(ordinal);
        writeBooleanToParcel(dest, playoff);
        dest.writeString(label);
        dest.writeString(label_translation_key);
        writeBooleanToParcel(dest, current);
        // writeStringArray accepts null and createStringArray reads it back as null, so a missing
        // match list survives the round trip.
        dest.writeStringArray(match_urls);
        dest.writeString(competition_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        ordinal = in.readInt();
        playoff = readBooleanFromParcel(in);
        label = in.readString();
        label_translation_key = in.readString();
        current = readBooleanFromParcel(in);
        match_urls = in.createStringArray();
        competition_url = in.readString();
    }
}
