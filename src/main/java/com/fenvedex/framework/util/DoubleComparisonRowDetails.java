/*
 * Holds the values for one two-sided progress row: a label, progress and total for each side kept
 * as decimal strings, text for each side, two fill colours and an unfilled colour. The int and
 * float constructors differ only in how the numbers become text. Only the int form has an overload
 * that leaves out the unfilled colour.
 */
package com.fenvedex.framework.util;

import android.support.annotation.ColorInt;

public class DoubleComparisonRowDetails {
    public String label;
    public String awayProgress;
    public String awayTotal;
    public String homeProgress;
    public String homeTotal;
    public String awayText;
    public String homeText;
    public @ColorInt int color1;
    public @ColorInt int color2;
    /**
     * Colour for the unfilled part of the bar. It is 0 when the shorter int constructor is used.
     */
    public @ColorInt int unfilledColor;

    public DoubleComparisonRowDetails(
            String label,
            int awayProgress,
            int awayTotal,
            int homeProgress,
            int homeTotal,
            String awayText,
            String homeText,
            int color1,
            int color2,
            int unfilledColor) {
        this.label = label;
        // Numbers are stored as text, so any caller that needs to compare or scale them must parse
        // them back.
        this.awayProgress = String.valueOf(awayProgress);
        this.awayTotal = String.valueOf(awayTotal);
        this.homeProgress = String.valueOf(homeProgress);
        this.homeTotal = String.valueOf(homeTotal);
        this.awayText = awayText;
        this.homeText = homeText;
        this.color1 = color1;
        this.color2 = color2;
        this.unfilledColor = unfilledColor;
    }

    // A row whose unfilled part shows no colour
    public DoubleComparisonRowDetails(
            String label,
            int awayProgress,
            int awayTotal,
            int homeProgress,
            int homeTotal,
            String awayText,
            String homeText,
            int color1,
            int color2) {
        // An ARGB int of 0 is fully transparent.
        this(label, awayProgress, awayTotal, homeProgress, homeTotal, awayText, homeText, color1, color2, 0);
    }

    /**
     * With float inputs, whole values gain a decimal: 7f is stored as "7.0" and 7.5f as "7.5".
     */
    public DoubleComparisonRowDetails(
            String label,
            float awayProgress,
            float awayTotal,
            float homeProgress,
            float homeTotal,
            String awayText,
            String homeText,
            int color1,
            int color2,
            int unfilledColor) {
        this.label = label;
        this.awayProgress = String.valueOf(awayProgress);
        this.awayTotal = String.valueOf(awayTotal);
        this.homeProgress = String.valueOf(homeProgress);
        this.homeTotal = String.valueOf(homeTotal);
        this.awayText = awayText;
        this.homeText = homeText;
        this.color1 = color1;
        this.color2 = color2;
        this.unfilledColor = unfilledColor;
    }
}
