/*
 * Describes one page of the my-scores pager by a PageKey and a display title, and carries both
 * through a Parcel so pages can be restored. The key's enum name is written first and the title
 * second, and createFromParcel reads them back in that same order through readFromParcel. The key
 * also forms the page's fragment tag.
 */
package com.fenvedex.esports.myscore.scores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.commonsware.cwac.pager.PageDescriptor;

public class MyScoresPageDescriptor implements PageDescriptor {

    private PageKey pageKey;
    private String pageTitle;

    public enum PageKey {
        PAST,
        TODAY,
        UPCOMING,
        CURRENT
    }

    /**
     * CREATOR builds through this and then fills both fields with readFromParcel.
     */
    public MyScoresPageDescriptor() {}

    public MyScoresPageDescriptor(String title, PageKey key) {
        this.pageKey = key;
        this.pageTitle = title;
    }

    public PageKey getPageKey() {
        return pageKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageKey.name());
        dest.writeString(pageTitle);
    }

    void readFromParcel(Parcel in) {
        pageKey = PageKey.valueOf(in.readString());
        pageTitle = in.readString();
    }

    @Override
    public String getFragmentTag() {
        // pageKey must be set; TODAY gives "MyScoresPager:TODAY".
        return "MyScoresPager:" + pageKey.name();
    }

    @Override
    public String getTitle() {
        // A null or empty title is returned as "".
        return TextUtils.isEmpty(pageTitle) ? "" : pageTitle;
    }

    public static final Parcelable.Creator<MyScoresPageDescriptor> CREATOR = new Parcelable.Creator<MyScoresPageDescriptor>() {
        @Override
        public MyScoresPageDescriptor createFromParcel(Parcel in) {
            MyScoresPageDescriptor descriptor = new MyScoresPageDescriptor();
            descriptor.readFromParcel(in);
            return descriptor;
        }

        @Override
        public MyScoresPageDescriptor[] newArray(int size) {
            return new MyScoresPageDescriptor[size];
        }
    };
}
