/*
 * Parcelable square avatar image in three sizes, with silhouette placeholder and error drawables,
 * implementing the BestFit lookup of BestFitImageView.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

public class Avatar extends ParcelableModel implements BestFitImageView.BestFit {

    public static int PLACEHOLDER = R.drawable.ic_silhouette;
    public static int ERROR = R.drawable.ic_silhouette;

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override public Avatar createFromParcel(final Parcel in) { return (Avatar) new Avatar().initFields(in); }

        @Override public Avatar[] newArray(final int size) { return new Avatar[size]; }
    };
    public String w120xh120;
    public String w80xh80;
    public String w50xh50;

    /**
     * Largest size is written first, and readFromParcel reads the three URLs back in this same
     * order.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(w120xh120);
        dest.writeString(w80xh80);
        dest.writeString(w50xh50);
    }

    @Override protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        w120xh120 = in.readString();
        w80xh80 = in.readString();
        w50xh50 = in.readString();
    }

    /**
     * Picks the smallest size at least as wide as requested: 50 or less gives the 50px URL, 51 to
     * 80 gives the 80px URL, and anything larger, such as 100, gives the 120px URL. The assert
     * only runs when Java assertions are enabled, so a non-square request is answered from its
     * width alone.
     */
    @Override public String bestFit(final int width, final int height) {
        assert(height == width);
        return width <= 50 ? w50xh50 : width <= 80 ? w80xh80 : w120xh120;
    }
}
