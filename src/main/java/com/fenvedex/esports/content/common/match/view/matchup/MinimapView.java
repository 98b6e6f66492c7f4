/*
 * Contract for views that show one kind of Game through setGame.
 */
package com.fenvedex.esports.content.common.match.view.matchup;

import com.fenvedex.esports.content.common.network.model.Game;

public interface MinimapView<T extends Game> {
    void setGame(T game);
}
