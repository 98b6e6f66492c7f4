/*
 * Base refreshable fragment for one player's stats page. The player is kept in the arguments as a
 * sideloaded bundle. The loaded records sit in playerGameRecords, and data counts as ready once
 * that array is non-null. Records are saved to the instance state and restored in
 * onActivityCreated with the creator a subclass supplies. presentData hands them to the presenter
 * and shows either the data view or a coming-soon view. Page views and refreshes are tagged with
 * the player's slug and a page id built from slug and id.
 */
package com.fenvedex.esports.content.common.player.stats;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

/**
 * A base class for generic stats page for players
 */
public abstract class StatsPage extends BaseRefreshableFragment {

    protected static final String SIS_PLAYER_GAME_RECORDS = "SIS_PLAYER_GAME_RECORDS";
    private static final String ARGS_PLAYER = "ARGS_PLAYER";

    private Player player;
    /**
     * Assigned by subclasses; presentData calls it with no null check.
     */
    protected StatsPresenter presenter;

    /**
     * Null means not yet loaded; an empty array counts as ready, but the presenter then reports
     * nothing to show.
     */
    protected PlayerGameRecord[] playerGameRecords;

    protected <T extends StatsPage> T withArgs(Player player) {
        super.withArgs();
        setPlayer(player);
        return (T)this;
    }

    protected String getSlug() {
        return getPlayer().getSlug();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored only when the fragment is recreated; on a fresh start the records stay null
            // until loaded.
            playerGameRecords = loadPlayerGameRecords(savedInstanceState, SIS_PLAYER_GAME_RECORDS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        // Runs even while the records are still null.
        savePlayerGameRecords(saveBundle, SIS_PLAYER_GAME_RECORDS, playerGameRecords);
    }

    private <T extends PlayerGameRecord> void savePlayerGameRecords(Bundle saveBundle, String bundleKey, T[] playerGameRecords) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(playerGameRecords);
        saveBundle.putBundle(bundleKey, sideloadBundle);
    }

    private <T extends PlayerGameRecord> T[] loadPlayerGameRecords(Bundle savedBundle, String bundleKey) {
        Bundle sideloadBundle = savedBundle.getBundle(bundleKey);
        // The subclass's creator must build the same record type that was saved, since the array
        // cast to T[] is unchecked.
        return (T[]) Sideloader.unbundleModelArray(sideloadBundle, getPlayerGameRecordsCreator());
    }

    protected abstract Parcelable.Creator getPlayerGameRecordsCreator();

    protected void setPlayer(Player player) {
        getArguments().putBundle(ARGS_PLAYER, Sideloader.bundleModel(player));
        this.player = player;
    }

    protected Player getPlayer() {
        // The player member can be null once (after a process death); it is then restored from the arguments.
        if (player == null) {
            player = Sideloader.unbundleModel(getArguments().getBundle(ARGS_PLAYER));
        }
        return player;
    }

    @Override
    protected boolean isDataReady() {
        return playerGameRecords != null;
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty array, which shows the coming-soon view instead
        // of an empty list.
        if (presenter.presentData(playerGameRecords)) {
            showDataView();
        } else {
            showComingSoon();
        }
    }

    @Override
    public void pageViewAnalytics() {
        // tag the default page-view
        dagger.getScoreAnalytics().tagPageView(getSlug(), "player", "stats", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        // tag the page refresh
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "player", "stats", getPageAnalyticsExtras(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        // tag extra's
        HashMap<String, Object> extras = new HashMap<>();
        // E.g. slug "lol" and id 42 give "/lol/players/42".
        extras.put("page_id", String.format("/%s/players/%s", getPlayer().getSlug(), getPlayer().id));
        return extras;
    }

}
