/*
 * Creates the tab fragments for a match pager from parcelable page descriptors. Each descriptor
 * supplies a tab title from string resources and a fragment tag. Every descriptor except the live
 * blog one carries the match key. The live blog descriptor carries the article itself. Each
 * concrete descriptor has a CREATOR that calls its no-argument constructor and then
 * readFromParcel, so writeToParcel and readFromParcel must write and read the same fields in the
 * same order.
 */
package com.fenvedex.esports.content.common.match;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.match.liveblog.LiveBlogPage;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.news.article.ArticlePage;
import com.fenvedex.esports.news.network.model.NewsArticle;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class MatchPagerAdapter extends BasePagerAdapter<BaseFragment> {

    /**
     * This is assigned when the class loads, so the application graph must already exist when any
     * descriptor or adapter first touches this class.
     */
    private static ApplicationGraph dagger = ScoreApplication.getGraph();

    public MatchPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> pageDescriptors) {
        super(fm, pageDescriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor des) {
        if (des instanceof LiveBlogPageDescriptor) {
            return LiveBlogPage.newInstance(((LiveBlogPageDescriptor) des).newsArticle);
        }

        throw new RuntimeException("invalid MatchPagerAdapter PageDescriptor " + des.getClass().getName());
    }

    /**
     * Shared parcel logic and fragment tag for descriptors identified by a match key; subclasses
     * add only a title and a CREATOR.
     */
    public abstract static class MatchPageDescriptor implements PageDescriptor {
        public String matchKey;

        /**
         * Used by the subclasses' CREATORs, which fill matchKey afterwards through readFromParcel.
         */
        public MatchPageDescriptor() {
        }

        public MatchPageDescriptor(String matchKey) {
            this.matchKey = matchKey;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A null key is written as a null string and read back as null.
            parcel.writeString(matchKey);
        }

        public void readFromParcel(Parcel in) {
            matchKey = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The tag combines the concrete class name with the key, so two tab types for the same
         * match still get different tags. For example, a stats descriptor gets
         * "StatsPageDescriptor:" followed by the key, and a null key yields the suffix "null".
         */
        @Override
        public String getFragmentTag() {
            return getClass().getSimpleName() + ":" + matchKey;
        }
    }

    public static class LiveBlogPageDescriptor implements PageDescriptor {
        public NewsArticle newsArticle;

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(newsArticle, i);
        }

        public void readFromParcel(Parcel in) {
            // The NewsArticle class loader is passed so the parcel can find the article's class
            // when it is rebuilt.
            this.newsArticle = in.readParcelable(NewsArticle.class.getClassLoader());
        }

        public LiveBlogPageDescriptor() {
        }

        public LiveBlogPageDescriptor(NewsArticle liveblog) {
            this.newsArticle = liveblog;
        }

        /**
         * The CREATOR builds an empty descriptor and then reads the article from the parcel,
         * mirroring writeToParcel.
         */
        public static final Parcelable.Creator<LiveBlogPageDescriptor> CREATOR =
                new Parcelable.Creator<LiveBlogPageDescriptor>() {
                    @Override
                    public LiveBlogPageDescriptor createFromParcel(Parcel parcel) {
                        LiveBlogPageDescriptor pageDescriptor = new LiveBlogPageDescriptor();
                        pageDescriptor.readFromParcel(parcel);
                        return pageDescriptor;
                    }

                    @Override
                    public LiveBlogPageDescriptor[] newArray(int i) {
                        return new LiveBlogPageDescriptor[i];
                    }
                };

        @Override
        public String getTitle() {
            return dagger.getAppContext().getString(R.string.common_match_page_title_live);
        }

        /**
         * The tag uses ArticlePage's name and the article URI instead of this descriptor's class,
         * so it depends on which article is shown.
         */
        @Override
        public String getFragmentTag() {
            return ArticlePage.class.getSimpleName() + ":" + newsArticle.uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * The stream tab, keyed by match; GetPageDescriptors always adds it last.
     */
    public static class StreamPageDescriptor extends MatchPageDescriptor {
        @Override
        public String getTitle() {
            return dagger.getAppContext().getString(R.string.common_match_page_title_stream);
        }

        public StreamPageDescriptor() {
        }

        public StreamPageDescriptor(String matchKey) {
            super(matchKey);
        }

        public static final Parcelable.Creator<StreamPageDescriptor> CREATOR =
                new Parcelable.Creator<StreamPageDescriptor>() {
                    @Override
                    public StreamPageDescriptor createFromParcel(Parcel parcel) {
                        StreamPageDescriptor pageDescriptor = new StreamPageDescriptor();
                        pageDescriptor.readFromParcel(parcel);
                        return pageDescriptor;
                    }

                    @Override
                    public StreamPageDescriptor[] newArray(int i) {
                        return new StreamPageDescriptor[i];
                    }
                };
    }

    /**
     * The stats tab, shown in place of the roster once the match is outside the roster states.
     */
    public static class StatsPageDescriptor extends MatchPageDescriptor {
        @Override
        public String getTitle() {
            return dagger.getAppContext().getString(R.string.common_match_page_title_stats);
        }

        public StatsPageDescriptor() {
        }

        public StatsPageDescriptor(String matchKey) {
            super(matchKey);
        }

        public static final Parcelable.Creator<StatsPageDescriptor> CREATOR =
                new Parcelable.Creator<StatsPageDescriptor>() {
                    @Override
                    public StatsPageDescriptor createFromParcel(Parcel parcel) {
                        StatsPageDescriptor pageDescriptor = new StatsPageDescriptor();
                        pageDescriptor.readFromParcel(parcel);
                        return pageDescriptor;
                    }

                    @Override
                    public StatsPageDescriptor[] newArray(int i) {
                        return new StatsPageDescriptor[i];
                    }
                };
    }

    /**
     * The roster tab, used for pre-match, postponed, forfeited, disqualified and cancelled
     * matches.
     */
    public static class RosterPageDescriptor extends MatchPageDescriptor {
        @Override
        public String getTitle() {
            return dagger.getAppContext().getString(R.string.common_match_page_title_roster);
        }

        public RosterPageDescriptor() {
        }

        public RosterPageDescriptor(String matchKey) {
            super(matchKey);
        }

        public static final Parcelable.Creator<RosterPageDescriptor> CREATOR =
                new Parcelable.Creator<RosterPageDescriptor>() {
                    @Override
                    public RosterPageDescriptor createFromParcel(Parcel parcel) {
                        RosterPageDescriptor pageDescriptor = new RosterPageDescriptor();
                        pageDescriptor.readFromParcel(parcel);
                        return pageDescriptor;
                    }

                    @Override
                    public RosterPageDescriptor[] newArray(int i) {
                        return new RosterPageDescriptor[i];
                    }
                };
    }

    /**
     * The matchup tab, always the first tab that getPageDescriptors adds.
     */
    public static class MatchupPageDescriptor extends MatchPageDescriptor {
        @Override
        public String getTitle() {
            return dagger.getAppContext().getString(R.string.common_match_page_title_matchup);
        }

        public MatchupPageDescriptor() {
        }

        public MatchupPageDescriptor(String matchKey) {
            super(matchKey);
        }

        public static final Parcelable.Creator<MatchupPageDescriptor> CREATOR =
                new Parcelable.Creator<MatchupPageDescriptor>() {
                    @Override
                    public MatchupPageDescriptor createFromParcel(Parcel parcel) {
                        MatchupPageDescriptor pageDescriptor = new MatchupPageDescriptor();
                        pageDescriptor.readFromParcel(parcel);
                        return pageDescriptor;
                    }

                    @Override
                    public MatchupPageDescriptor[] newArray(int i) {
                        return new MatchupPageDescriptor[i];
                    }
                };
    }

}
