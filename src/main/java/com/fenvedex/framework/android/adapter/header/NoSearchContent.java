/*
 * Carries the label of an empty-search-results row, compared by exact class and label, so it never
 * equals a NoContent with the same text.
 */
package com.fenvedex.framework.android.adapter.header;

/**
 * Used when there is no search results available. Displayed to the user
 */
public class NoSearchContent {
    public String label = "";

    public NoSearchContent(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        if (object != null && getClass() == object.getClass()) {
            NoSearchContent header = (NoSearchContent) object;
            equal = this.label.equals(header.label);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int result = 7;
        // A null label hashes as 0 instead of throwing.
        result = 31 * result + (label == null ? 0 : label.hashCode());
        return result;
    }
}
