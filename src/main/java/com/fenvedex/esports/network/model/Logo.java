/*
 * Parcelable square team logo in five sizes, with a team placeholder drawable used both while
 * loading and on error, implementing the BestFit lookup of BestFitImageView.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

public class Logo extends ParcelableModel implements BestFitImageView.BestFit {

    public static int PLACEHOLDER = R.drawable.ic_team_placeholder;
    public static int ERROR = R.drawable.ic_team_placeholder;

    public static final Creator<Logo> CREATOR = new Creator<Logo>() {
        @Override public Logo createFromParcel(final Parcel in) { return (Logo) new Logo().initFields(in); }

        @Override public Logo[] newArray(final int size) { return new Logo[size]; }
    };
    public String w20xh20;
    public String w38xh38;
    public String w72xh72;
    public String w128xh128;
    public String w256xh256;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // Smallest size is written first, and readFromParcel reads the five URLs back in this same
        // order.
        dest.writeString(w20xh20);
        dest.writeString(w38xh38);
        dest.writeString(w72xh72);
        dest.writeString(w128xh128);
        dest.writeString(w256xh256);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        w20xh20 = in.readString();
        w38xh38 = in.readString();
        w72xh72 = in.readString();
        w128xh128 = in.readString();
        w256xh256 = in.readString();
    }

    @Override
    public String bestFit(final int width, final int height) {
        assert (height == width);
        return width <= 20 ? w20xh20 : width <= 38 ? w38xh38 : width <= 72 ? w72xh72 : width <= 128 ? w128xh128 : w256xh256;
    }
}
