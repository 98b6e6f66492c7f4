/*
 * Turns a list of page descriptors into tab fragments. Each descriptor carries an optional esport
 * and a showFab flag, and createFragment builds a VideoPage when the adapter was made with the
 * video filter and a TopNewsPage otherwise. Descriptors are Parcelable so they can be saved and
 * restored, and each one supplies a tab title and a fragment tag that is unique per esport.
 */
package com.fenvedex.esports.news.topnews;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.List;

public class TopNewsPagerAdapter extends BasePagerAdapter<BaseFragment> {

    /**
     * Resolved once when the class loads; getTitle uses it for the app context.
     */
    static ApplicationGraph dagger = ScoreApplication.getGraph();
    /**
     * Only the three-argument constructor can turn this on.
     */
    private boolean hasVideoFilter = false;

    public TopNewsPagerAdapter(FragmentManager fragmentManager, List<TopNewsPageDescriptor> pageDescriptors) {
        super(fragmentManager, pageDescriptors);
    }

    public TopNewsPagerAdapter(FragmentManager fragmentManager, List<TopNewsPageDescriptor> pageDescriptors, boolean hasVideoFilter) {
        super(fragmentManager, pageDescriptors);
        this.hasVideoFilter = hasVideoFilter;
    }

    public static class TopNewsPageDescriptor implements PageDescriptor {

        protected Esport esport;
        protected boolean showFab = true;

        public TopNewsPageDescriptor() {
        }

        public TopNewsPageDescriptor(Esport esport, boolean showFab) {
            this.esport = esport;
            this.showFab = showFab;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(Sideloader.bundleModel(esport));
            // Encodes true as 0 and false as 1; readFromParcel uses the same mapping, so the two
            // must change together.
            dest.writeByte(showFab ? (byte) 0 : (byte) 1);
        }

        public void readFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel wrote them: the esport bundle first,
            // then the flag byte.
            esport = (Esport) Sideloader.unbundleModel(in.readBundle(CsgoTeam.class.getClassLoader()));
            showFab = in.readByte() == 0;
        }

        public static final Parcelable.Creator<TopNewsPageDescriptor> CREATOR = new Parcelable.Creator<TopNewsPageDescriptor>() {
            @Override
            public TopNewsPageDescriptor createFromParcel(Parcel parcel) {
                TopNewsPageDescriptor x = new TopNewsPageDescriptor();
                x.readFromParcel(parcel);
                return x;
            }

            @Override
            public TopNewsPageDescriptor[] newArray(int i) {
                return new TopNewsPageDescriptor[i];
            }
        };

        @Override
        public String getFragmentTag() {
            // For example, the all tab's tag is the descriptor's full class name followed by
            // :topnews, which contains the TopNews marker that the pages test their tag for;
            // esport tabs end in their api_uri instead.
            String identifier = (esport != null) ? esport.api_uri : "topnews";
            return this.getClass().getName() + ":" + identifier;
        }

        @Override
        public String getTitle() {
            return (esport == null) ? dagger.getAppContext().getString(R.string.all_top_news) : esport.getSlug();
        }

    }

    @Override
    protected BaseFragment createFragment(PageDescriptor pageDescriptor) {
        TopNewsPageDescriptor desc  = (TopNewsPageDescriptor) pageDescriptor;
        // Both branches pass the descriptor's esport, which is null for the all tab, together with
        // its showFab flag.
        return hasVideoFilter ? (desc.esport == null ? VideoPage.newInstance(null, desc.showFab) : VideoPage.newInstance(desc.esport, desc.showFab)) :
                (desc.esport == null ? TopNewsPage.newInstance(null, desc.showFab) : TopNewsPage.newInstance(desc.esport, desc.showFab));
    }
}
