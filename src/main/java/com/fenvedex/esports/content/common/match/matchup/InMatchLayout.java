/*
 * Shows a match's games as a vertical list of cards with at most one card expanded. presentData
 * filters and orders the games, rebinds the selected and previously selected games to the new
 * match's objects, rebuilds one inflated card per game and expands the selected one. Clicks move
 * the selection between selectedGame and prevSelectedGame and post the drawing of the expanded
 * card to the view's queue. Subclasses supply the card layout and draw the expanded content, both
 * selections survive instance-state save and restore, and card opens go through the analytics
 * buffer.
 */
package com.fenvedex.esports.content.common.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The card layout is expected to contain txt_game_title, txt_right_top, txt_right_bottom,
 * txt_game_subtitle and divider, plus btn_toggle for selectable games, all looked up without null
 * checks; collapse_expand_button is optional.
 */
public abstract class InMatchLayout extends LinearLayout {

    private static final String SUPER_SIS_KEY = "SUPER_SIS_KEY";
    private static final String SELECTED_GAME_KEY = "SELECTED_GAME_KEY";
    private static final String PREV_SELECTED_GAME_KEY = "PREV_SELECTED_GAME_KEY";
    protected Match match;
    /**
     * The expanded game, or null when every card is collapsed.
     */
    protected Game selectedGame;
    /**
     * Set by resetViewState to whatever was selected before the latest openGameCard, and by state
     * restore; clicking this game's card while nothing is selected reopens it.
     */
    protected Game prevSelectedGame;
    protected ArrayList<Game> sortedGames;
    /**
     * Only read and hidden here; its value comes from subclass code.
     */
    protected View gameView;
    /**
     * Fed visibility hints through setUserVisibleHint, so automatic and manual opens are held back
     * while the page is off-screen.
     */
    protected final InMatchAnalytics analytics = new InMatchAnalytics();

    public InMatchLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public InMatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public InMatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InMatchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with both selections; onRestoreInstanceState reads
        // the same keys, so the two methods must stay in step.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_SIS_KEY, super.onSaveInstanceState());
        bundle.putBundle(SELECTED_GAME_KEY, Sideloader.bundleModel(selectedGame));
        bundle.putBundle(PREV_SELECTED_GAME_KEY, Sideloader.bundleModel(prevSelectedGame));
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not produced by onSaveInstanceState is passed to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable(SUPER_SIS_KEY);
            // setupData later swaps these restored games for the match's own Game objects with the
            // same id.
            selectedGame = (Game) Sideloader.unbundleModel(bundle.getBundle(SELECTED_GAME_KEY));
            prevSelectedGame = (Game) Sideloader.unbundleModel(bundle.getBundle(PREV_SELECTED_GAME_KEY));
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Returns early without touching existing cards when the match has no games or every game is
     * pre-game.
     */
    public void presentData(Match match) {
        // Nothing to show without games.
        if (match.getGames() == null || match.getGames().length == 0) {
            return;
        }

        sortedGames = getSortedGames(match);
        // No games to show.
        if (sortedGames == null || sortedGames.size() == 0) {
            return;
        }

        // Must run before the cards are built, because setupGameView reads match and selectedGame.
        setupData(match);

        // We need to re-create the views when selecting/unselecting.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        for (final Game game : sortedGames) {
            setupGameView(game);
        }

    }

    protected void setupData(Match match) {
        this.match = match;
        // Update selectedGame and prevSelectedGame to point to the objects yielded from presentData (sideloaded).
        if (selectedGame != null) {
            // If no game in the new match has the same id, the old object is kept.
            for (Game game : match.getGames()) {
                if (selectedGame.id == game.id) {
                    selectedGame = game;
                }
            }
        }
        if (prevSelectedGame != null) {
            for (Game game : match.getGames()) {
                if (prevSelectedGame.id == game.id) {
                    prevSelectedGame = game;
                }
            }
        }

        // Auto-expands the first sorted game only when neither selection exists; for example, once
        // the user has switched from one card to another, prevSelectedGame is set and a later
        // refresh with nothing open keeps every card collapsed.
        if (selectedGame == null && prevSelectedGame == null) {
            // Check if the first game is selectable. Else don't auto expand.
            Game firstGame = sortedGames.get(0);
            if (isGameSelectable(firstGame)) {
                selectedGame = sortedGames.get(0);
            }
        }
    }

    private void setupGameView(final Game game) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as parent only for layout params, then added explicitly so cards
        // appear in sortedGames order.
        final View view = inflater.inflate(getGameViewResourceId(), this, false);
        addView(view);

        final boolean gameSelectable = isGameSelectable(game);
        final ImageButton collapseExpandButton = (ImageButton) view.findViewById(R.id.collapse_expand_button);
        if (collapseExpandButton != null) {
            collapseExpandButton.setImageResource(gameSelectable ? R.drawable.ic_expand : R.drawable.ic_expand_disabled);

            collapseExpandButton.setContentDescription(gameSelectable ?
                    getResources().getString(R.string.expand_game_card_content_description) :
                    getResources().getString(R.string.unselectable_game_card_content_description));
        }


        if (gameSelectable) {
            View.OnClickListener gameClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases: another game is open, so switch to this one; this game is open,
                    // so collapse it; nothing is open, so reopen it if it was the previous
                    // selection, otherwise open it.
                    if (selectedGame != null) {
                        // Resets the currently open card's button first; openGameCard then marks
                        // this card's button as expanded.
                        setCollapseButtonState(false, selectedGame.id);
                        if (selectedGame.id != game.id) {
                            openGameCard(view, game);
                        } else {
                            closeGameCard(game);
                        }
                    } else {
                        if (prevSelectedGame != null && prevSelectedGame.id == game.id) {
                            reopenGameCard(view, game);
                        } else {
                            openGameCard(view, game);
                        }
                    }
                }
            };
            if (collapseExpandButton != null) {
                // The game id tag is how setCollapseButtonState finds this button later through
                // findViewWithTag.
                collapseExpandButton.setTag(game.id);
                collapseExpandButton.setOnClickListener(gameClickListener);
            }

            view.findViewById(R.id.btn_toggle).setOnClickListener(gameClickListener);
        } else if (collapseExpandButton != null) {
            collapseExpandButton.setContentDescription(getResources().getString(R.string.unselectable_game_card_content_description));
        }


        setupGameSummary(view, game);

        // Expand the selected game; it defaults to the first game (if it's selectable) in setupData().
        if (selectedGame != null && game.id == selectedGame.id) {
            setCollapseButtonState(true, game.id);
            // Auto click triggered by presentData rather than user click.
            analytics.tagGame(match, game, InMatchAnalytics.ActionType.AUTO);
            showSelectedGame(view, game);
        }

        // Remove divider for the last game.
        if (sortedGames.indexOf(game) == sortedGames.size() - 1) {
            view.findViewById(R.id.divider).setVisibility(GONE);
        }
    }

    /**
     * Finds the button by the Integer id tag set in setupGameView, so game 7's button is the view
     * tagged 7; a card without a collapse button is skipped.
     */
    private void setCollapseButtonState(boolean is_expanded, int gameId) {
        ImageButton collapseExpandButton = (ImageButton) findViewWithTag(gameId);

        if (collapseExpandButton != null) {
            collapseExpandButton.setImageResource(is_expanded ? R.drawable.ic_collapse : R.drawable.ic_expand);

            if (is_expanded) {
                collapseExpandButton.setContentDescription(getResources().getString(R.string.collapse_game_card_content_description));
            } else {
                collapseExpandButton.setContentDescription(getResources().getString(R.string.expand_game_card_content_description));
            }
        }
    }

    /**
     * Updates the selection synchronously but posts the drawing of the expanded card, so it runs
     * after the current click has been handled.
     */
    private void openGameCard(final View view, final Game game) {
        analytics.tagGame(match, game, InMatchAnalytics.ActionType.MANUAL);
        setCollapseButtonState(true, game.id);
        resetViewState(game);
        this.post(new Runnable() {
            @Override
            public void run() {
                showSelectedGame(view, game);
            }
        });
    }

    /**
     * Hides the expanded content and shifts the old selection back; switching from game 1 to game
     * 2 leaves prevSelectedGame as 1 and selectedGame as 2.
     */
    protected void resetViewState(Game game) {
        if (gameView != null) {
            gameView.setVisibility(GONE);
        }

        prevSelectedGame = selectedGame;
        selectedGame = game;
    }

    /**
     * Skips resetViewState, so prevSelectedGame keeps pointing at this game and gameView is not
     * hidden first.
     */
    private void reopenGameCard(final View view, final Game game) {
        analytics.tagGame(match, game, InMatchAnalytics.ActionType.MANUAL);
        setCollapseButtonState(true, game.id);
        selectedGame = game;
        this.post(new Runnable() {
            @Override
            public void run() {
                showSelectedGame(view, game);
            }
        });
    }


    /**
     * Leaves prevSelectedGame unchanged; the closed game is not recorded as the previous
     * selection.
     */
    private void closeGameCard(Game game) {
        setCollapseButtonState(false, game.id);
        if (selectedGame != null) {
            selectedGame = null;
        }
        gameView.setVisibility(GONE);
    }

    protected abstract int getGameViewResourceId();

    /**
     * Free-win games show the winner as the title and the notes as subtitle; other games show the
     * winner, a bullet spacer and the status in txt_right_bottom.
     */
    protected void setupGameSummary(View view, Game game) {
        final TextView gameTitleTextView = (TextView) view.findViewById(R.id.txt_game_title);
        gameTitleTextView.setText(getContext().getString(R.string.common_matchup_game_number, game.game_number));

        String status = getGameStatus(game);
        String winningTeam = getWinningTeam(game);

        // showFreeWinSummary replaces the game-number title set above.
        if (game.isFreeWin()) {
            showFreeWinSummary(game, view);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(winningTeam)) {
                stringBuilder.append(winningTeam);
            }
            // The spacer is added only after a winner, so a game with no winner shows the status
            // alone.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(getContext().getString(R.string.common_bullet_spacer));
            }
            stringBuilder.append(status);

            TextView statusTextView = (TextView) view.findViewById(R.id.txt_right_bottom);
            statusTextView.setText(stringBuilder.toString());

            // Hide unused text.
            view.findViewById(R.id.txt_right_top).setVisibility(View.GONE);
            view.findViewById(R.id.txt_game_subtitle).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first matching state in this fixed order; a live game gives the in-progress
     * text, a spacer and game_time, a finished game gives game_time alone, and any other state
     * gives an empty string.
     */
    protected String getGameStatus(Game game) {
        String status;
        if (game.isInGame()) {
            status = getContext().getString(R.string.common_matchup_status_in_progress) + getContext().getString(R.string.common_bullet_spacer) + game.game_time;
        } else if (game.isPicksAndBans()) {
            status = getContext().getString(R.string.common_matchup_status_pick_ban);
        } else if (game.isPostGame()) {
            status = game.game_time;
        } else if (game.isPausedGame()) {
            status = getContext().getString(R.string.common_matchup_status_paused);
        } else if (game.isCancelled()) {
            status = getContext().getString(R.string.common_matchup_status_cancelled);
        } else if (game.isForfeit()) {
            status = getContext().getString(R.string.common_matchup_status_forfeit);
        } else if (game.isDisqualification()) {
            status = getContext().getString(R.string.common_matchup_status_disqualification);
        } else {
            status = "";
        }
        return status;
    }

    @NonNull
    protected String getWinningTeam(Game game) {
        // Returns an empty string rather than null when there is no winner; the short name is
        // upper-cased with the device's default locale.
        return game.getWinningTeam() == null ? "" : getContext().getString(R.string.common_matchup_winning_team, game.getWinningTeam().getLocalizedShortName().toUpperCase());
    }

    /**
     * Hides both right-hand texts and shows the subtitle, replacing the normal winner-and-status
     * line.
     */
    protected void showFreeWinSummary(Game game, View view) {
        final TextView gameTitleTextView = (TextView) view.findViewById(R.id.txt_game_title);
        final TextView secondaryTitle = (TextView) view.findViewById(R.id.txt_game_subtitle);
        final TextView gameStatusTextView = (TextView) view.findViewById(R.id.txt_right_bottom);
        final TextView winningTeamTextView = (TextView) view.findViewById(R.id.txt_right_top);

        winningTeamTextView.setVisibility(View.GONE);
        gameStatusTextView.setVisibility(View.GONE);
        secondaryTitle.setVisibility(View.VISIBLE);

        gameTitleTextView.setText(getWinningTeam(game));
        secondaryTitle.setText(game.notes);
    }


    /**
     * Draws the expanded content of game inside its card view; called directly during presentData
     * and posted after a click.
     */
    protected abstract void showSelectedGame(View gameView, Game game);

    /**
     * Sorts by game_number ascending and drops pre-game games, then keeps that order for finished
     * matches and reverses it otherwise; with games 1, 2, 3 and game 3 pre-game, a finished match
     * gives [1, 2] and a live one [2, 1].
     */
    private ArrayList<Game> getSortedGames(Match match) {
        ArrayList<Game> sorted = new ArrayList<>();
        sorted.addAll(Arrays.asList(match.getGames()));
        Collections.sort(sorted, new Comparator<Game>() {
            @Override
            public int compare(Game lhs, Game rhs) {
                return lhs.game_number - rhs.game_number;
            }
        });
        ArrayList<Game> dataList = new ArrayList<>();
        for (Game game : sorted) {
            // No pregames
            if (game.isPreGame()) {
                continue;
            }

            if (match.isPostMatch()) {
                // If post match, add to the end of the list.
                dataList.add(game);
            } else {
                // Otherwise add in the beginning of the list
                dataList.add(0, game);
            }

        }
        return dataList;
    }

    public Game getSelectedGame() {
        return selectedGame;
    }

    /**
     * Cancelled, forfeited and disqualified games are not selectable, so their cards show the
     * disabled icon and cannot expand.
     */
    public boolean isGameSelectable(Game game) {
        return game.isInGame() || game.isPostGame() || game.isPicksAndBans() || game.isPausedGame();
    }

    /**
     * Retrieves a formatted representation of an integer, abbreviating numbers of 1000 or more to use an abbreviation
     */
    protected String getFormattedString(int num) {
        // 1500 becomes "1.5" plus the abbreviation and 999 stays "999"; String.format uses the
        // default locale, so the decimal separator follows the device.
        if (num >= 1000) {
            return String.format("%.1f%s", num / 1000.0, getContext().getString(R.string.thousand_abbreviation));
        }
        return String.valueOf(num);
    }

    /**
     * Passes the page's visibility on so buffered open-game events are sent once the page is
     * shown.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        analytics.setUserVisibleHint(isVisibleToUser);
    }

}
