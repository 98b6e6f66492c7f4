/*
 * The presenter's callbacks for loading, errors, showing match data and revealing spoilers.
 */
package com.fenvedex.esports.content.common.match;

import com.fenvedex.esports.content.common.network.model.Match;

interface MatchView {

    void showProgressBar();

    void showError();

    void presentData(Match match);

    void onRevealSpoilersEvent(Match match);
}
