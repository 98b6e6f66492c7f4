/*
 * Abstract round model with its position, a label, playoff and current flags, and the URLs of its
 * matches, which subclasses turn into Match objects.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class Round extends SideloadedModel {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(ordinal);
        writeBooleanToParcel(dest, playoff);
        dest.writeString(label);
        writeBooleanToParcel(dest, current);
        dest.writeStringArray(match_urls);
    }

    /**
     * Reads ordinal, playoff, label, current and the match URLs in the order writeToParcel writes
     * them; the two booleans go through the inherited helpers on both sides.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        ordinal = in.readInt();
        playoff = readBooleanFromParcel(in);
        label = in.readString();
        current = readBooleanFromParcel(in);
        match_urls = in.createStringArray();
    }

    public int ordinal;

    public boolean playoff;

    public String label;

    public boolean current;

    public String[] match_urls;

    public abstract Match[] getMatches();

}
