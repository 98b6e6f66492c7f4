/*
 * Shows one player's game records as a single list section headed by the "recent" stats string,
 * fetched over the network and kept across instance-state saves. The player is written into the
 * fragment arguments by setPlayer and lazily read back by getPlayer, so it survives recreation.
 * The records array stays null until onActivityCreated restores it or the fetch success callback
 * sets it, and isDataReady is exactly that null check. presentData then picks the empty-state view
 * for a null or empty array and the list otherwise.
 */
package com.fenvedex.esports.content.common.player.stats;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.request.PlayerGameRecordsRequest;
import com.fenvedex.esports.content.common.player.PlayerPageDescriptor;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerStatsPage extends BaseRefreshableFragment {

    private static final String ARGS_PLAYER = "ARGS_PLAYER";
    private static final String SIS_PLAYER_GAME_RECORDS = "SIS_PLAYER_GAME_RECORDS";


    private HeaderRecyclerAdapter<PlayerGameRecord> adapter;
    private Player player;
    private PlayerGameRecord[] playerGameRecords;

    public static PlayerStatsPage newInstance(PlayerPageDescriptor descriptor) {
        // The page only needs the descriptor's player; everything else is derived from it.
        return new PlayerStatsPage().withArgs(descriptor.player);
    }

    protected PlayerStatsPage withArgs(Player player) {
        // setPlayer writes into getArguments(), which would fail on a null bundle, so
        // super.withArgs() is called before it.
        super.withArgs();
        setPlayer(player);
        return this;
    }

    protected Parcelable.Creator getPlayerGameRecordsCreator(){
        // The record creator comes from the per-slug player config found through Find, so
        // restoring saved records depends on getPlayer() already returning a player.
        return Find.bySlug( getPlayer().getSlug() )
            .getPlayerConfig().getPlayerGameRecordsCreator();
    }

    protected String getSlug() {
        return getPlayer().getSlug();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Only a recreated fragment has a saved bundle; on a first start the array stays null,
            // isDataReady() is false and the data has to be fetched.
            playerGameRecords = loadPlayerGameRecords(savedInstanceState, SIS_PLAYER_GAME_RECORDS);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_content_stat, parent, false);

        adapter = new HeaderRecyclerAdapter<>(getSlug(), R.layout.item_row_player_stats, R.layout.item_row_player_stats_header);

        RecyclerView recyclerView = (RecyclerView) container.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(parent.getContext(), R.dimen.default_divider_inset_margin));
        recyclerView.setAdapter(adapter);

        // Links the base class's refreshable container to the list's scrolling.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);

        return container;
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        savePlayerGameRecords(saveBundle, SIS_PLAYER_GAME_RECORDS, playerGameRecords);
    }

    private void savePlayerGameRecords(Bundle saveBundle, String key, PlayerGameRecord[] playerGameRecords) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(playerGameRecords);
        saveBundle.putBundle(key, sideloadBundle);
    }

    private PlayerGameRecord[] loadPlayerGameRecords(Bundle savedBundle, String key) {
        Bundle sideloadBundle = savedBundle.getBundle(key);
        return (PlayerGameRecord[]) Sideloader.unbundleModelArray(sideloadBundle,getPlayerGameRecordsCreator());
    }

    protected void setPlayer(Player player) {
        // The player is kept in the arguments as a sideloaded bundle so getPlayer can decode it
        // again after the fragment is recreated and the field is null.
        getArguments().putBundle(ARGS_PLAYER, Sideloader.bundleModel(player));
        this.player = player;
    }

    protected Player getPlayer() {
        if (player == null) {
            player = (Player) Sideloader.unbundleModel(getArguments().getBundle(ARGS_PLAYER));
        }

        return player;
    }

    @Override
    protected boolean isDataReady() {
        return playerGameRecords != null;
    }

    @Override
    protected void fetchData() {
        final String playerId = String.valueOf(getPlayer().id);
        // The request is keyed by the player's slug and the numeric id turned into a string.
        final PlayerGameRecordsRequest<PlayerGameRecord> request = new PlayerGameRecordsRequest<PlayerGameRecord>(getPlayer().getSlug(), playerId);
        request.addSuccess(new NetworkRequest.Success<PlayerGameRecord[]>() {
            @Override
            public void onSuccess(PlayerGameRecord[] response) {
                // The response can arrive after the fragment has been detached; presentData
                // reaches getString through createSections, which needs an attached fragment, so a
                // late response is dropped.
                if (isAdded()) {
                    playerGameRecords = response;
                    presentData();
                }
            }
        });
        request.addFailure(fetchFailed);

        // The spinner only appears when there is nothing to show yet, so a refresh over loaded
        // records keeps the list on screen.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncNetworkRequest(request);
    }

    @Override
    protected void presentData() {
        // Both a null array and a zero-length response show the empty-state view instead of an
        // empty list.
        if (playerGameRecords == null || playerGameRecords.length == 0) {
            showComingSoon();
        } else {
            adapter.setSections(createSections());
            showDataView();
        }
    }

    private List<Section<PlayerGameRecord>> createSections() {
        List<Section<PlayerGameRecord>> sections = new ArrayList<>();
        sections.add(new Section<>(
                new Header(getString(R.string.stats_header_recent)),
                new ArrayList<>(Arrays.asList(playerGameRecords))
        ));

        return sections;
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "player", "stats", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "player", "stats", getPageAnalyticsExtras(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extras = new HashMap<>();
        // For slug "s" and player id 42 this gives "/s/players/42".
        extras.put("page_id", String.format("/%s/players/%s", getPlayer().getSlug(), getPlayer().id) );
        return extras;
    }
}
