/*
 * Turns article page descriptors into ArticlePage fragments for a pager. Each descriptor holds one
 * article, survives parceling by writing only that article, and supplies the fragment tag used to
 * find its page again.
 */
package com.fenvedex.esports.content.common.news.article;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.ArrayList;

public class ArticlePagerAdapter extends BasePagerAdapter<ArticlePage> {

    public ArticlePagerAdapter(FragmentManager fragmentManager, ArrayList<ArticlePageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected ArticlePage createFragment(PageDescriptor desc) {
        // Every descriptor given to the constructor is an ArticlePageDescriptor, so the cast holds
        // for the pages this adapter builds.
        ArticlePageDescriptor des = (ArticlePageDescriptor) desc;
        return ArticlePage.newInstance(des.article);
    }

    static class ArticlePageDescriptor implements PageDescriptor {

        public Article article;

        public ArticlePageDescriptor() {
        }

        public ArticlePageDescriptor(Article article) {
            this.article = article;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(article, flags);
        }

        public void readFromParcel(Parcel in) {
            this.article = in.readParcelable(Article.class.getClassLoader());
        }

        @Override
        public String getFragmentTag() {
            // Tags are keyed by article URI, so two articles with the same URI would map to the
            // same tag.
            return ArticlePage.class.getSimpleName() + ":" + article.uri;
        }

        @Override
        public String getTitle() {
            // Titles stay empty because ArticlePager hides its tab strip.
            return "";
        }

        @Override
        public int describeContents() {return 0;}

        public static final Parcelable.Creator<ArticlePageDescriptor> CREATOR = new Parcelable.Creator<ArticlePageDescriptor>() {

            public ArticlePageDescriptor createFromParcel(Parcel in) {
                ArticlePageDescriptor x = new ArticlePageDescriptor();
                // The no-arg constructor followed by readFromParcel must read fields in the same
                // order that writeToParcel wrote them.
                x.readFromParcel(in);
                return x;
            }

            public ArticlePageDescriptor[] newArray(int size) {
                return new ArticlePageDescriptor[size];
            }
        };
    }
}
