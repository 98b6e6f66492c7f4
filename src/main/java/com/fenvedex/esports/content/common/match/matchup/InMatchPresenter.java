/*
 * Shows a vertical list of per-game cards for a match, with at most one card open at a time.
 * presentData filters and orders the games, and setupData re-points the selected and previously
 * selected games at the fresh Game objects by id and picks a default. setupGameView then inflates
 * one card per game from the subclass's layout id and wires its toggle button. Opening, closing
 * and reopening update selectedGame and prevSelectedGame and hide the shared gameView, while the
 * subclass's showSelectedGame draws the detail, posted to run later. Both selections are saved to
 * and restored from a Bundle with the view state.
 */
package com.fenvedex.esports.content.common.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.framework.android.view.ViewFinder;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public abstract class InMatchPresenter extends LinearLayout {
    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
    private static final String SELECTED_GAME_KEY = "SELECTED_GAME_KEY";
    private static final String PREV_SELECTED_GAME_KEY = "PREV_SELECTED_GAME_KEY";

    protected Listener listener;
    protected View gameView;
    protected Match match;
    protected Game selectedGame;
    protected Game prevSelectedGame;

    public InMatchPresenter(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public InMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public InMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    @TargetApi(21)
    public InMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under its own key so onRestoreInstanceState can unwrap it
        // again.
        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
        bundle.putBundle(SELECTED_GAME_KEY, Sideloader.bundleModel(selectedGame));
        bundle.putBundle(PREV_SELECTED_GAME_KEY, Sideloader.bundleModel(prevSelectedGame));
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state goes to the parent untouched.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The parent must receive its own saved state, not this wrapper bundle.
            state = bundle.getParcelable(SUPER_SIS_KEY);
            selectedGame = (Game) Sideloader.unbundleModel(bundle.getBundle(SELECTED_GAME_KEY));
            prevSelectedGame = (Game) Sideloader.unbundleModel(bundle.getBundle(PREV_SELECTED_GAME_KEY));
        }
        super.onRestoreInstanceState(state);
    }

    protected abstract void showSelectedGame(View view, Game game);

    protected abstract int getGameViewResourceId();

    public void presentData(Match match) {
        // getSortedGames drops pre-game games, so a match whose games are all pre-game returns
        // here and leaves any existing cards in place.
        if (match.getGames() == null || match.getGames().length == 0 || getSortedGames(match) == null ||
                getSortedGames(match).size() == 0) {
            return;
        }
        setupData(match);

        // Cards are rebuilt from scratch on each call, so refreshes never stack duplicate cards.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        for (Game game : getSortedGames(match)) {
            setupGameView(game);
        }
    }

    protected void setupData(Match match) {
        this.match = match;
        // A refresh brings new Game instances, so selections are swapped for the object with the
        // same id. If that id is gone, the old object is kept.
        if (selectedGame != null) {
            for (Game game: match.getGames()) {
                if (selectedGame.id == game.id) {
                    selectedGame = game;
                }
            }
        }

        if (prevSelectedGame != null) {
            for (Game game: match.getGames()) {
                if (prevSelectedGame.id == game.id) {
                    prevSelectedGame = game;
                }
            }
        }

        // The default is the first game in display order: the lowest-numbered for a finished
        // match, otherwise the highest-numbered. It is opened only if selectable.
        if (selectedGame == null && prevSelectedGame == null) {
            Game game = getSortedGames(match).get(0);
            if (isGameSelectable(game)) {
                selectedGame = getSortedGames(match).get(0);
            }
        }
    }

    private void setupGameView(final Game game) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView appends cards in sorted
        // order.
        final View view = inflater.inflate(getGameViewResourceId(), this, false);
        addView(view);

        // Games that are not in progress, finished or in pick/ban get no click listener, so their
        // cards cannot be opened.
        if (isGameSelectable(game)) {
            ViewFinder.byId(view, R.id.btn_toggle).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A game card is currently open
                    if (selectedGame != null) {
                        // if selectedGame is not the same as game, will change to a different game
                        if (selectedGame.id != game.id) {
                            openGameCard(view, game);
                        } else {
                            closeGameCard();
                        }
                    // Game has already been opened before, user wants to go back
                    } else if (prevSelectedGame != null && prevSelectedGame.id == game.id) {
                        // Reopening skips resetViewState, so prevSelectedGame is left unchanged
                        // and gameView is not hidden first.
                        reopenGameCard(view, game);
                    } else {
                        openGameCard(view, game);
                    }

                }
            });
        }
        setupGameSummary(view, game);
        // After a rebuild, the card matching the current selection is drawn open again.
        if (selectedGame != null) {
            if (game.id == selectedGame.id) {
                showSelectedGame(view, game);
            }
        }
    }

    private void openGameCard(final View view, final Game game) {
        // Selection state changes before the post, so showSelectedGame already sees the new
        // selectedGame when it runs.
        resetViewState(game);

        // Drawing is deferred to the view's message queue, after the current click handling
        // finishes.
        post(new Runnable() {
            @Override
            public void run() {
                showSelectedGame(view, game);
            }
        });
    }

    protected void resetViewState(Game game) {
        gameView.setVisibility(GONE);
        // For example, opening game 2 while game 1 is open leaves prevSelectedGame as game 1 and
        // selectedGame as game 2.
        prevSelectedGame = selectedGame;
        selectedGame = game;
    }

    private void reopenGameCard(final View view, final Game game) {
        selectedGame = game;

        post(new Runnable() {
            @Override
            public void run() {
                showSelectedGame(view, game);
            }
        });
    }

    private void closeGameCard() {
        // A close is tagged only when a card was open, but gameView is hidden in every case.
        if (selectedGame != null) {
            tagCloseGame(selectedGame);
            // prevSelectedGame is left as is. For example, after open 1, open 2, close 2, a click
            // on game 1 takes the reopen branch.
            selectedGame = null;
        }
        gameView.setVisibility(GONE);
    }

    protected void setupGameSummary(View view, Game game) {
        ViewFinder.textViewById(view, R.id.txt_game_number).setText("Game " + game.game_number);
        String gameStatus = "";
        // The first matching state wins; a game in none of these states shows an empty status.
        if (game.isInGame()) {
            gameStatus = "In Progress";
        } else if (game.isPicksAndBans()) {
            gameStatus = "Pick/Ban";
        } else if (game.isPostGame()) {
            // A finished game shows its game_time instead of a status word.
            gameStatus = game.game_time;
        } else if (game.isPausedGame()) {
            gameStatus = "Paused";
        } else if (game.isCancelled()) {
            gameStatus = "Cancelled";
        } else if (game.isForfeit()) {
            gameStatus = "Forfeit";
        } else if (game.isDisqualification()) {
            gameStatus = "Disqualification";
        }
        ViewFinder.textViewById(view, R.id.txt_game_status).setText(gameStatus);

        if (game.getWinningTeam() != null) {
            // For example, a winner with short name "abc" is shown as "ABC Wins".
            ViewFinder.textViewById(view, R.id.txt_winning_team).setText(game.getWinningTeam().getRawShortName().toUpperCase() + " Wins");
        } else {
            ViewFinder.textViewById(view, R.id.txt_winning_team).setText("");
        }

    }

    private ArrayList<Game> getSortedGames(Match match) {
        ArrayList<Game> games = new ArrayList<>();
        games.addAll(Arrays.asList(match.getGames()));
        Collections.sort(games, new Comparator<Game>() {
            @Override
            public int compare(Game lhs, Game rhs) {
                // Subtracting game numbers orders games ascending by game_number.
                return lhs.game_number - rhs.game_number;
            }
        });
        ArrayList<Game> dataList = new ArrayList<>();
        for (Game game : games) {
            // Pre-game games are skipped. For example, an unfinished match with games 1, 2 and 3,
            // where 3 is pre-game, yields [2, 1].
            if (!game.isPreGame()) {
                // finished matches keep ascending order; otherwise add at index 0 to show in descending order
                if (match.isPostMatch()) {
                    dataList.add(game);
                } else {
                    dataList.add(0, game);
                }
            }
        }

        return dataList;
    }

    protected void tagOpenGame(Game game) {
        tagGame(game, "open");
    }

    protected void tagCloseGame(Game game) {
        tagGame(game, "Close");
    }

    protected void tagGame(Game game, String openCloseAction) {
        HashMap<String, Object> xtra = new HashMap<>();
        // This reads the match field set in setupData, so tagging relies on presentData having run
        // first.
        xtra.put("page_id", match.getApiUri());
        xtra.put("action", openCloseAction);
        xtra.put("game_number", game.game_number);
        xtra.put("game_id", game.id);
        xtra.put("live_flag", game.isInGame());
        xtra.put("game_status", game.status);
        // Both opens and closes go through the same analytics call; only the "action" entry tells
        // them apart.
        ScoreAnalytics.tagOpenGame(game.getSlug(), "scores", "matchup", xtra);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Game getSelectedGame() {
        return selectedGame;
    }

    public boolean isGameSelectable(Game game) {
        // Only games in progress, finished or in pick/ban have detail to open.
        return game.isInGame() || game.isPostGame() || game.isPicksAndBans();
    }

    public interface Listener<T extends Player> {
        void onPlayerClicked(T player);
    }
}
