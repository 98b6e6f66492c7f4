/*
 * Sends open-game analytics events for matchup game cards, holding them back while the page is
 * off-screen. tagGame builds the event extras and either sends them at once or stores them keyed
 * by game slug. setUserVisibleHint(true) then sends every stored event and empties the buffer, so
 * each event is sent once.
 */
package com.fenvedex.esports.content.common.match.matchup;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InMatchAnalytics {

    public enum ActionType {
        AUTO, MANUAL
    }

    // Analytics event buffer (only use when this fragment is off-screen).
    protected final Map<String, HashMap<String, Object>> deferredEvents = new HashMap<>();
    /**
     * Starts false, so any event tagged before the first visibility hint is buffered rather than
     * sent.
     */
    private boolean isVisibleToUser = false;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            for (Map.Entry<String, HashMap<String, Object>> entry : deferredEvents.entrySet()) {
                ScoreAnalytics analytics = ScoreApplication.getGraph().getScoreAnalytics();
                analytics.tagOpenGame(entry.getKey(), "scores", "matchup", entry.getValue());
            }
            // Cleared only after the loop so the map isn't modified while it is being iterated.
            deferredEvents.clear();
        }
    }

    public void tagGame(Match match, Game game, ActionType type) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", match.getApiUri());
        // For example MANUAL becomes "manual"; Locale.US keeps the lowercasing independent of the
        // device language.
        extra.put("action", type.name().toLowerCase(Locale.US));
        extra.put("game_number", game.game_number);
        extra.put("game_id", game.id);
        extra.put("live_flag", game.isInGame());
        extra.put("game_status", game.status);
        if (!isVisibleToUser) {
            // Keyed by slug, so a second tag for the same game while hidden replaces the first and
            // only the latest one is sent.
            deferredEvents.put(game.getSlug(), extra);
        } else {
            ScoreAnalytics analytics = ScoreApplication.getGraph().getScoreAnalytics();
            analytics.tagOpenGame(game.getSlug(), "scores", "matchup", extra);
        }
    }
}
