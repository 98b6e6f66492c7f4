/*
 * Holds the data for one section header row: a label with an optional subtitle, or a game with a
 * position, plus selected and last flags. Equality and hash code rest on the label alone, so two
 * headers with the same label are equal whatever their game, position or flags.
 */
package com.fenvedex.framework.android.adapter.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;

public class Header {
    public String label = "";
    public String subtitle = "";
    public Game game;
    /**
     * Stays -1 unless the game constructor sets it.
     */
    public int position = -1;
    public boolean selected = false;
    public boolean isLast = false;

    public Header(String label) {
        this.label = label;
    }

    public Header(String label, String subtitle) {
        this.label = label;
        this.subtitle = subtitle;
    }

    public Header(Game game, int position) {
        this.game = game;
        this.position = position;
    }

    public void setLastHeader(boolean isLastHeader) {
        this.isLast = isLastHeader;
    }

    @SuppressWarnings("unused")
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTextColourValue(Context context) {
        return ContextCompat.getColor(context, R.color.manatee_gray);
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object object) {
        boolean equals = false;

        // Needs an exact class match, so a subclass instance is never equal to a plain Header.
        if (object != null && this.getClass() == object.getClass()) {
            Header header = (Header) object;
            equals = label.equals(header.label);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only the label feeds the hash, to match equals, and a null label adds 0. An empty or
        // null label gives 31 * 7.
        hash = 31 * hash + (label == null ? 0 : label.hashCode());
        return hash;
    }

}
