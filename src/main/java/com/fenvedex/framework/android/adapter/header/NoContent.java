/*
 * Carries the label of an empty-content row and compares instances by exact class and label.
 */
package com.fenvedex.framework.android.adapter.header;

/**
 * Used when there is no content available. Displayed to the user
 */
public class NoContent {
    public String label = "";

    public NoContent(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        // The exact-class test means a subclass instance never equals a plain NoContent with the
        // same label.
        if (object != null && getClass() == object.getClass()) {
            NoContent header = (NoContent) object;
            equal = this.label.equals(header.label);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int result = 7;
        result = 31 * result + (label == null ? 0 : label.hashCode());
        return result;
    }
}
