/*
 * Base fragment for a team's fixed-tab pager, carrying one team and a competition name. withArgs
 * stores both in fields and writes them into the argument bundle, and onSaveInstanceState rewrites
 * that bundle. After recreation, onActivityCreated reads them back. The first presentData call
 * builds the pager adapter through the subclass's initPagerAdapter, and later calls only record a
 * page view. getPageDescriptors gives subclasses the page list in tab order.
 */
package com.fenvedex.esports.content.common.team;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.FixedTabPagerFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;

public abstract class TeamPager extends FixedTabPagerFragment {

    /**
     * Screen width in pixels at or below which tabs switch to scrollable mode.
     */
    private final static int MIN_WIDTH_PX = 480;

    private static final String ARGS_TEAM = "ARGS_TEAM";
    private static final String ARGS_COMPETITION_NAME = "ARGS_COMPETITION_NAME";

    private Team team;
    private String competitionName;

    /**
     * super.withArgs() runs before getArguments() is written to. The unchecked cast returns this
     * as the caller's subtype for chaining.
     */
    protected <T extends TeamPager> T withArgs(Team team, String competitionName) {
        super.withArgs();
        this.team = team;
        this.competitionName = competitionName;
        saveToArgsBundle(getArguments());
        return (T) this;
    }

    protected String getSlug() {
        return team.getSlug();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores only on recreation; loadTeam keeps a team still held in the field and unbundles
        // one otherwise.
        if (savedInstanceState != null) {
            team = loadTeam(getArguments());
            competitionName = getArguments().getString(ARGS_COMPETITION_NAME);
        }
        setTabModeCompat();
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        saveToArgsBundle(getArguments());
    }

    private void saveToArgsBundle(Bundle bundle) {
        Bundle teamBundle = Sideloader.bundleModel(team);
        bundle.putBundle(ARGS_TEAM, teamBundle);
        bundle.putString(ARGS_COMPETITION_NAME, competitionName);
    }

    private <T extends Team> T loadTeam(Bundle bundle) {
        Team localTeam;
        if (team == null) {
            Bundle teamBundle = bundle.getBundle(ARGS_TEAM);
            localTeam = (Team) Sideloader.unbundleModel(teamBundle);
        } else {
            localTeam = team;
        }
        return (T) localTeam;
    }

    /**
     * Always ready and fetches nothing, since the team arrives through the arguments.
     */
    @Override
    protected boolean isDataReady() {
        return true;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void presentData() {
        if (pagerAdapter == null) {
            pagerAdapter = initPagerAdapter();
            updateViewPager();
        } else {
            tagDelayedPageView();
        }
    }

    protected abstract BasePagerAdapter initPagerAdapter();

    /**
     * Order is info, news only when the localizer reports news, then schedule and roster, giving
     * three or four pages.
     */
    protected ArrayList<TeamPagerAdapter.MyPageDescriptor> getPageDescriptors() {
        ArrayList<TeamPagerAdapter.MyPageDescriptor> des = new ArrayList<>();

        // info screen
        des.add(new TeamPagerAdapter.InfoPageDescriptor(team, competitionName));
        // news screen
        if (this.localizer.isNewsAvailable()) {
            des.add(new TeamPagerAdapter.NewsPageDescriptor(team, competitionName));
        }
        // schedule screen
        des.add(new TeamPagerAdapter.SchedulePageDescriptor(team, competitionName));
        // roster screen
        des.add(new TeamPagerAdapter.RosterPageDescriptor(team, competitionName));

        return des;
    }

    private void setTabModeCompat() {
        //use scrollable tabs on narrow screens
        if (getContext().getResources().getDisplayMetrics().widthPixels <= MIN_WIDTH_PX) {
            tabsView.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
