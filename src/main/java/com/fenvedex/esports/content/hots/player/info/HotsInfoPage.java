/*
 * Info tab for one Hots player. createContentView installs a HotsInfoPresenter and builds its view
 * inside the refreshable container. fetchData then fetches the player by slug and id, stores the
 * result and presents it, showing a spinner only while nothing is on screen yet.
 */
package com.fenvedex.esports.content.hots.player.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.player.info.InfoPage;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.request.HotsPlayerRequest;
import com.fenvedex.network.ModelRequest;

public class HotsInfoPage extends InfoPage {
    public static HotsInfoPage newInstance(String slug, String competitionName, String playerId) {
        return (HotsInfoPage)new HotsInfoPage().withArgs(slug, competitionName, playerId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The presenter is put in the inherited field, and presenting the fetched player goes
        // through that field.
        presenter = new HotsInfoPresenter(inflater);
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        HotsPlayerRequest playerRequest = new HotsPlayerRequest(getSlug(), getPlayerId());
        playerRequest.addSuccess(new ModelRequest.Success<HotsPlayer>() {
            @Override
            public void onSuccess(HotsPlayer player) {
                setPlayer(player);
                presentData();
            }
        });
        // A failed request goes to the fetchFailed handler shared from the base class.
        playerRequest.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready, so a refresh over data already
        // shown keeps the content visible.
        if(!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(playerRequest);
    }
}
