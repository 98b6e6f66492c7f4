/*
 * Same tabbed page as the top-news parent, except that its pager adapter is built with the video
 * filter, so the tabs hold VideoPage fragments, and its action bar shows the video title.
 */
package com.fenvedex.esports.news.topnews;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.fenvedex.esports.R;

public class VideoMainPage extends TopNewsMainPage {

    public static VideoMainPage newInstance() {
        Bundle args = new Bundle();
        VideoMainPage fragment = new VideoMainPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void presentData() {
        if(pagerAdapter == null) {
            // The adapter is still created only once.
            pagerAdapter = new TopNewsPagerAdapter(getChildFragmentManager(), getPageDescriptors(), true);
            updateViewPager();
        } else {
            tagDelayedPageView();
        }
    }

    @Override
    protected void setTitle(ActionBar supportActionBar) {
        supportActionBar.setTitle(getString(R.string.navigator_video));
    }

}
