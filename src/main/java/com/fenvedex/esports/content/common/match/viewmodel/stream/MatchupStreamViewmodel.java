/*
 * Stream row for the matchup screen. It keeps the base click behaviour but tags analytics as
 * "matchup", and after the base bind it replaces the default stream icon with the Twitch icon.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stream;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.model.Stream;

public class MatchupStreamViewmodel extends CommonStreamViewmodel {

    public MatchupStreamViewmodel(Stream stream, String title, Match match, int gameNumber, boolean isLive) {
        super(stream, title, match, gameNumber, isLive);
    }

    @NonNull
    @Override
    protected String getAnalyticsTag() {
        return "matchup";
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        binding.iconStream.setImageResource(R.drawable.icon_twitch);
    }

}
