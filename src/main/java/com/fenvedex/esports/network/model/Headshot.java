/*
 * Parcelable square player headshot in four sizes, with dark and light placeholder drawables,
 * implementing the BestFit lookup of BestFitImageView.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

public class Headshot extends ParcelableModel implements BestFitImageView.BestFit {

    public static final int PLACEHOLDER = R.drawable.ic_silhouette;
    public static final int LIGHT_PLACEHOLDER = R.drawable.ic_silhouette_light;
    public static final int ERROR = R.drawable.ic_silhouette;

    public static final Creator<Headshot> CREATOR = new Creator<Headshot>() {
        @Override public Headshot createFromParcel(final Parcel in) { return (Headshot) new Headshot().initFields(in); }
        @Override public Headshot[] newArray(final int size) { return new Headshot[size]; }
    };

    public String w192xh192;
    public String w120xh120;
    public String w80xh80;
    public String w50xh50;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // Largest size is written first, and readFromParcel must read the four URLs back in this
        // same order.
        dest.writeString(w192xh192);
        dest.writeString(w120xh120);
        dest.writeString(w80xh80);
        dest.writeString(w50xh50);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        w192xh192 = in.readString();
        w120xh120 = in.readString();
        w80xh80 = in.readString();
        w50xh50 = in.readString();
    }

    @Override
    public String bestFit(final int width, final int height) {
        assert (height == width);
        return width <= 50 ? w50xh50 : width <= 80 ? w80xh80 : width <= 120 ? w120xh120 : w192xh192;
    }
}
