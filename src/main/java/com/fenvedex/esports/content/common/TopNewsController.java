/*
 * Builds a top-news screen whose spinner lists an "All" page followed by one page per esport in
 * the array given to the factory. newInstance stores that array in the arguments bundle, so
 * getEsports can rebuild it after the fragment is recreated. presentData turns the array into tabs
 * and selects the current section. Page fragments are looked up by tag in the child fragment
 * manager before new ones are made, so recreated pages are reused. setupAd maps the selected tab's
 * label back to an esport slug for the banner request.
 */
package com.fenvedex.esports.content.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.content.common.news.AllNewsPage;
import com.fenvedex.esports.content.common.news.TopNewsPage;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.Tab;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;

public class TopNewsController extends CommonController {
    private static final String LOG_TAG = TopNewsController.class.getSimpleName();
    private static final String ESPORTS_KEY = "ESPORTS_KEY";

    public static TopNewsController newInstance(Esport[] esports) {
        TopNewsController instance = new TopNewsController();
        // The arguments bundle must exist before setEsports runs, because setEsports writes into
        // getArguments().
        instance.setArguments(new Bundle());
        instance.setEsports(esports);
        // Section 0 is the "All" tab, since createTabs always adds it first.
        instance.setCurrentSection(0);
        return instance;
    }

    private void setEsports(Esport[] esports) {
        // The array is written both to the arguments and to the field: the field is lost when the
        // fragment is recreated, but the arguments survive.
        getArguments().putBundle(ESPORTS_KEY, Sideloader.bundleModelArray(esports));
        this.esports = esports;
    }

    private Esport[] esports;
    private Esport[] getEsports() {
        // A null field means the fragment was recreated, so the array is rebuilt lazily from the
        // arguments bundle.
        if (esports == null) {
            esports = Sideloader.unbundleModelArray(getArguments().getBundle(ESPORTS_KEY), Esport.CREATOR);
        }
        return esports;
    }

    @Override
    protected boolean isDataReady() {
        // All data comes from the arguments, so there is never anything to fetch or wait for.
        return true;
    }

    @Override
    protected void fetchData() {

    }
    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {

    }

    @Override
    protected void presentData() {
        ArrayList<Tab> tabs = createTabs();
        spinnerAdapter.setTitle("TOP NEWS");
        spinnerAdapter.setDataList(tabs);
        selectSpinnerPopup(getCurrentSection());
        spinnerPopup.setSelection(getCurrentSection());
    }

    private String asFragTag(Esport esport) {
        // For example, an esport with short name "LOL" gets the tag "TopNews:LOL"; the lookup in
        // createTabs and the Tab must use the same string for fragments to be reused.
        return "TopNews:" + esport.getRawShortName();
    }

    /**
     * Creates the "All" tab followed by one tab per esport, reusing existing fragments where possible.
     */
    private ArrayList<Tab> createTabs() {
        FragmentManager fm = getChildFragmentManager();
        ArrayList<Tab> tabs = new ArrayList<>();

        tabs.add(createTopNewsTab());
        for (Esport esport: getEsports()){
            // A fragment already attached under this tag is reused instead of creating a duplicate
            // page.
            Fragment fragment = fm.findFragmentByTag(asFragTag(esport));
            if (fragment == null){
                fragment = TopNewsPage.newInstance(esport);
            }

            Tab t = new Tab(fragment, esport.getRawShortName(), asFragTag(esport), esport.getRawShortName());
            tabs.add(t);
            ScoreLogger.d(LOG_TAG, "adding TAB " + t.getFragmentTag());
        }
        return tabs;
    }

    private Tab createTopNewsTab(){
        final Fragment fragment;
        FragmentManager fm = getChildFragmentManager();

        // This tag must match the one given to the Tab below so an existing "All" page is found
        // again.
        Fragment allNewsFragment = fm.findFragmentByTag("TopNews:All");
        if (allNewsFragment == null){
            fragment = AllNewsPage.newInstance();
        }else{
            fragment = allNewsFragment;
        }
        return new Tab(fragment,
                "All", "TopNews:All", "All");
    }

    @Override
    public void pageViewAnalytics() {

    }

    @Override
    protected void setupAd(Tab tab) {
        String slug = tab.getLabel();
        // For example, label "All" becomes "top-news", and a label equal to an esport's short name
        // becomes that esport's slug. A label matching no esport is sent unchanged.
        if (!slug.equalsIgnoreCase("all")) {
            for (Esport esport : getEsports()) {
                if (slug.equalsIgnoreCase(esport.getRawShortName())) {
                    slug = esport.getSlug();
                    break;
                }
            }
        } else {
            slug = "top-news";
        }
        adView.setParamsWithBuilder()
                .league(slug)
                .tab("news")
                .page("index")
                .loadBannerUsingParams();
    }
}
