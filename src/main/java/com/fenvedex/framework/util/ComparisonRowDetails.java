/*
 * Holds the values for one comparison row: a label, away and home totals kept as strings, text for
 * each side, and two colour ints.
 */
package com.fenvedex.framework.util;

public class ComparisonRowDetails {
    public String label;
    public String awayTotal;
    public String homeTotal;
    public String awayText;
    public String homeText;
    public int color1;
    public int color2;

    public ComparisonRowDetails(String label, int awayTotal, int homeTotal, String awayText, String homeText, int color1,
                               int color2) {
        this.label = label;
        this.awayTotal = String.valueOf(awayTotal);
        this.homeTotal = String.valueOf(homeTotal);
        this.awayText = awayText;
        this.homeText = homeText;
        this.color1 = color1;
        this.color2 = color2;
    }

    /**
     * Float totals go through String.valueOf(float), so 3f becomes "3.0". Use the int constructor
     * when a whole number should show without a decimal.
     */
    public ComparisonRowDetails(String label, float awayTotal, float homeTotal, String awayText, String homeText, int color1,
                               int color2) {
        this.label = label;
        this.awayTotal = String.valueOf(awayTotal);
        this.homeTotal = String.valueOf(homeTotal);
        this.awayText = awayText;
        this.homeText = homeText;
        this.color1 = color1;
        this.color2 = color2;
    }
}
