/*
 * Base fragment for a fixed-tab player pager whose arguments bundle holds the player, sideloaded
 * into a nested bundle, and an optional competition name. withArgs calls super.withArgs() before
 * the setters, and those setters write into getArguments(). The getters read these values back,
 * and getPageDescriptors builds the info, stats and, when the localizer reports news, news tabs
 * from them. Data is always reported ready and nothing is fetched. presentData therefore either
 * builds the adapter on its first call or, on later calls, only tags a delayed page view.
 */
package com.fenvedex.esports.content.common.player;

import android.os.Bundle;
import android.text.TextUtils;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.FixedTabPagerFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;

/**
 * The base class for a Player Pager Fragment.
 */
public abstract class PlayerPager extends FixedTabPagerFragment {
    private static final String ARGS_PLAYER = "ARGS_PLAYER";
    private static final String ARGS_COMPETITION_NAME = "ARGS_COMPETITION_NAME";

    private Player player;

    /**
     * Returns this cast to the caller's subclass so factory code can chain calls; the cast is
     * unchecked, so T must match the real class.
     */
    protected <T extends PlayerPager> T withArgs(Player player, String competitionName) {
        super.withArgs();
        setPlayer(player);
        setCompetitionName(competitionName);
        return (T) this;
    }

    protected void setPlayer(Player player) {
        // The player goes into the arguments so it can be rebuilt later, and the field is set too
        // so the next getPlayer skips unbundling.
        Bundle sideloadBundle = Sideloader.bundleModel(player);
        getArguments().putBundle(ARGS_PLAYER, sideloadBundle);
        this.player = player;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Player> T getPlayer() {
        // The player member can be null once (after a process death); it is then restored from the arguments.
        if (player == null) {
            Bundle sideloadBundle = getArguments().getBundle(ARGS_PLAYER);
            player = Sideloader.unbundleModel(sideloadBundle);
        }
        return (T) player;
    }

    protected void setCompetitionName(String competitionName) {
        getArguments().putString(ARGS_COMPETITION_NAME, competitionName);
    }

    protected String getCompetitionName() {
        // A missing or empty argument falls back to the player's competition short name, and to ""
        // when the player or its competition is null; e.g. a null argument with a competition
        // present returns getRawShortName().
        if (!TextUtils.isEmpty(getArguments().getString(ARGS_COMPETITION_NAME))) {
            return getArguments().getString(ARGS_COMPETITION_NAME);
        } else {
            return getPlayer() != null && getPlayer().competition != null ? getPlayer().competition.getRawShortName() : "";
        }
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
        // The adapter is built only on the first call; later calls keep the existing pages and
        // just tag the page view.
        if (pagerAdapter == null) {
            pagerAdapter = initPagerAdapter();
            updateViewPager();
        } else {
            tagDelayedPageView();
        }
    }

    protected ArrayList<PageDescriptor> getPageDescriptors() {
        // create list of viewpager pages
        ArrayList<PageDescriptor> des = new ArrayList<>();
        des.add(new PlayerPagerAdapter.InfoPageDescriptor(getPlayer(), getCompetitionName()));
        des.add(new PlayerPagerAdapter.StatsPageDescriptor(getPlayer(), getCompetitionName()));
        // The news tab is added only when the localizer reports news, so the list holds either two
        // or three descriptors in fixed order.
        if (localizer.isNewsAvailable()) {
            des.add(new PlayerPagerAdapter.NewsPageDescriptor(getPlayer(), getCompetitionName()));
        }

        return des;
    }

    protected abstract BasePagerAdapter initPagerAdapter();
}
