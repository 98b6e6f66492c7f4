/*
 * Main page for the user's own content, with three fixed tabs (feed, scores and following)
 * selected through the inherited section spinner. It needs no network data, so isDataReady always
 * returns true and fetchData and presentData do nothing; the tabs are built in onCreateView
 * instead. Fragments are looked up by fixed tags so existing ones are reused, and the banner ad is
 * always hidden.
 */
package com.fenvedex.esports.content.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.Tab;
import com.fenvedex.esports.myscore.feed.MyScoreFeedPage;
import com.fenvedex.esports.myscore.following.FollowingPage;
import com.fenvedex.esports.myscore.scores.MyScoresPager;
import com.fenvedex.framework.android.view.BannerAdView;

import java.util.ArrayList;

public class MyScoreMainPage extends CommonMainPage {


    public static MyScoreMainPage newInstance() {
        // An empty argument bundle is required because the section index is stored in the
        // arguments.
        Bundle args = new Bundle();
        MyScoreMainPage fragment = new MyScoreMainPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The calls that follow need sectionAdapter and sectionPopup, which setupToolBar creates.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final ArrayList<Tab> tabs = createTabs();
        sectionAdapter.setTitle(getString(R.string.navigator_myscore));
        sectionAdapter.setDataList(tabs);
        // With no stored index, Bundle.getInt returns 0, so the feed tab is shown first.
        selectSectionPopup(getCurrentSection());
        sectionPopup.setSelection(getCurrentSection());
        return view;
    }

    @Override
    protected boolean isDataReady() {
        return true;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void presentData() {

    }

    private ArrayList<Tab> createTabs() {
        ArrayList<Tab> tabs = new ArrayList<>();
        // The order sets the spinner positions: 0 is feed, 1 is scores, 2 is following.
        tabs.add(createFeedTab());
        tabs.add(createScoresTab());
        tabs.add(createFollowTab());
        return tabs;
    }

    private Tab createFeedTab() {
        final String fragTag = "myscore:feed";
        final FragmentManager fm = getChildFragmentManager();
        // Reuses the fragment already registered under this tag, if there is one.
        Fragment frag = fm.findFragmentByTag(fragTag);
        if (frag == null) {
            frag = MyScoreFeedPage.newInstance();
        }
        return new Tab(frag, getContext().getString(R.string.myscore_feed_label), fragTag, "feed");
    }

    private Tab createScoresTab() {
        final String fragTag = "myscore:scores";
        final FragmentManager fm = getChildFragmentManager();
        Fragment frag = fm.findFragmentByTag(fragTag);
        if (frag == null) {
            frag = MyScoresPager.newInstance();
        }
        return new Tab(frag, getContext().getString(R.string.myscore_scores_label), fragTag, "scores");
    }

    private Tab createFollowTab() {
        final String fragTag = "myscore:following";
        final FragmentManager fm = getChildFragmentManager();
        Fragment frag = fm.findFragmentByTag(fragTag);
        if (frag == null) {
            frag = FollowingPage.newInstance();
        }
        final String title = getContext().getString(R.string.myscore_following_label);
        return new Tab(frag, title, fragTag, "following");
    }

    @Override
    protected void setupAd(Tab tab) {
        final BannerAdView adView = getAdView();
        if (adView != null) {
            // The banner is hidden on every tab of this page.
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void pageViewAnalytics() {
    }
}
