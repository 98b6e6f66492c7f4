/*
 * One entry of a news river: an id, the Article it wraps, its model type string and a pinned flag,
 * moved through Parcel in that order.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

public class RiverSubmission extends ParcelableModel {

    private static final String TYPE_LIVEBLOG = "LiveBlog";
    private static final String TYPE_ARTICLE = "Article";

    public int id;
    public Article model;
    public String model_type;
    public boolean pinned_to_top;

    public static final Creator<RiverSubmission> CREATOR = new Creator<RiverSubmission>() {
        public RiverSubmission createFromParcel(Parcel source) {
            RiverSubmission item = new RiverSubmission();
            item.initFields(source);
            return item;
        }

        public RiverSubmission[] newArray(int size) {
            return new RiverSubmission[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeParcelable(model, flags);
        dest.writeString(model_type);
        // The boolean is stored as byte 1 or 0 and read back as true only for 1.
        dest.writeByte((byte) (pinned_to_top ? 1 : 0));
    }

    @Override
    protected void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        id = src.readInt();
        // The wrapped model is always read with Article's class loader, whatever model_type says.
        model = src.readParcelable(Article.class.getClassLoader());
        model_type = src.readString();
        pinned_to_top = src.readByte() == 1;
    }

    public boolean isLiveBlog() {
        // Exact match against LiveBlog; a null model_type gives false.
        return TYPE_LIVEBLOG.equals(model_type);
    }
}
