/*
 * Binds CS:GO games into a match stats view: a summary row (game number, map, winner and status,
 * or a free-win summary) and an opened view with both team names and up to five player slots per
 * team. Player slots are fixed views in the opened layout, found through the two id arrays below.
 * bindTeamPlayers hides every slot and then binds one record per slot in order, and bindStatsView
 * fills each slot. The gameView and match they read are inherited from StatsLayout. One shared
 * DecimalFormat formats every player's KDR, and showInAndPostGame must set its precision before
 * any slot is bound.
 */
package com.fenvedex.esports.content.csgo.match.stats;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsLayout;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;

import java.text.DecimalFormat;

public class CsgoStatsLayout extends StatsLayout {
    /**
     * Team 1 slot ids in display order; record i of the team's record array is shown in slot i.
     */
    private int[] team1Players = new int[]{
            R.id.layout_team1_player1,
            R.id.layout_team1_player2,
            R.id.layout_team1_player3,
            R.id.layout_team1_player4,
            R.id.layout_team1_player5};

    private int[] team2Players = new int[]{
            R.id.layout_team2_player1,
            R.id.layout_team2_player2,
            R.id.layout_team2_player3,
            R.id.layout_team2_player4,
            R.id.layout_team2_player5};

    /**
     * Shared across all player slots; its two-digit limit is only set in showInAndPostGame, so a
     * KDR of 1.3333 shows as "1.33" once that method has run.
     */
    DecimalFormat df = new DecimalFormat();

    public CsgoStatsLayout(Context context) {
        super(context);
    }

    public CsgoStatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CsgoStatsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CsgoStatsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupGameSummary(View gameView, Game game) {
        // The cast expects every game handed to this CS:GO layout to be a CsgoGame; any other Game
        // subtype throws ClassCastException.
        CsgoGame csgoGame = (CsgoGame) game;
        String winningTeam = getWinningTeam(game);

        TextView gameTitleTextView = (TextView) gameView.findViewById(R.id.txt_game_title);
        TextView gameSubTitleTextView = (TextView) gameView.findViewById(R.id.txt_game_subtitle);
        TextView gameStatusTextView = (TextView) gameView.findViewById(R.id.txt_right_bottom);
        TextView winningTeamTextView = (TextView) gameView.findViewById(R.id.txt_right_top);

        // A free win skips the title, map, winner and status fields and leaves that row entirely
        // to showFreeWinSummary.
        if (game.isFreeWin()) {
            showFreeWinSummary(csgoGame, gameView);

        } else {
            gameTitleTextView.setText(getContext().getString(R.string.csgo_schedule_game_number, game.game_number));
            // Map info
            if (csgoGame.map != null && !TextUtils.isEmpty(csgoGame.map.getLocalizedName())) {
                gameSubTitleTextView.setVisibility(VISIBLE);
                gameSubTitleTextView.setText(csgoGame.map.getLocalizedName());
            }

            // show winning team
            if (!TextUtils.isEmpty(winningTeam)) {
                winningTeamTextView.setText(winningTeam);
                winningTeamTextView.setVisibility(VISIBLE);
            } else {
                winningTeamTextView.setVisibility(GONE);
            }

            // Game in progress or its status
            if (game.isInGame())
                gameStatusTextView.setText(R.string.common_matchup_status_in_progress);
            else
                gameStatusTextView.setText(getGameStatus(game));
        }
    }

    @Override
    protected void showInAndPostGame(Game game) {
        if (game == null)
            return;

        // Set on every call, before either team is bound, so bindStatsView formats kdr with at
        // most two fraction digits.
        df.setMaximumFractionDigits(2);

        CsgoGame csgoGame = (CsgoGame) game;

        // Team 1 and team 2 names come from the inherited match and label the same columns that
        // team1Players and team2Players fill below.
        TextView team1Txt = (TextView) gameView.findViewById(R.id.txt_team1_name);
        team1Txt.setText(match.getTeam1().getLocalizedFullName());

        TextView team2Txt = (TextView) gameView.findViewById(R.id.txt_team2_name);
        team2Txt.setText(match.getTeam2().getLocalizedFullName());

        bindTeamPlayers(csgoGame.team1_player_game_records, team1Players);
        bindTeamPlayers(csgoGame.team2_player_game_records, team2Players);
    }

    /**
     * Hiding all slots first means a game with fewer records leaves no stale rows from an earlier
     * bind; with 4 records, slots 1 to 4 are shown again by bindStatsView and slot 5 stays gone.
     */
    private void bindTeamPlayers(CsgoPlayerGameRecord[] gameRecords, int[] teamPlayersIdRes) {

        // Hide all player slots
        for (int i = 0; i < teamPlayersIdRes.length; i++) {
            gameView.findViewById(teamPlayersIdRes[i]).setVisibility(View.GONE);
        }

        // Make visible the ones that have data
        for (int i = 0; i < gameRecords.length; i++) {
            View teamPlayerView = gameView.findViewById(teamPlayersIdRes[i]);
            // The color argument is 0 because this override never reads statlineColor.
            bindStatsView(teamPlayerView, gameRecords[i], 0);
        }
    }

    @Override
    protected void bindStatsView(View playerView, PlayerGameRecord statlineData, @ColorInt int statlineColor) {
        // csgo uses a different approach to bind data to the player views.
        // rather than using a different layout for each statline, every player
        // view slot is loaded from the game layout and hidden, and it's only
        // enabled and filled with data if there's a record for it.

        playerView.setVisibility(View.VISIBLE);

        // Records reaching this override come from the CS:GO game's record arrays, so the cast to
        // CsgoPlayerGameRecord holds for them.
        CsgoPlayerGameRecord playerGameRecord = (CsgoPlayerGameRecord) statlineData;
        Player player = playerGameRecord.getPlayer();

        loadPlayerImage(playerView, player);
        loadTeamLogo(playerView, playerGameRecord.getTeam());

        // Only subscribed players get the followed color on their tag; for others the tag color is
        // not touched here.
        if (player.isSubscribed()) {
            ((TextView) playerView.findViewById(R.id.txt_player_tag)).setTextColor(ContextCompat.getColor(playerView.getContext(), R.color.followed));
        }

        ((TextView) playerView.findViewById(R.id.txt_player_tag)).setText(player.getLocalizedInGameName());
        ((TextView) playerView.findViewById(R.id.txt_player_real_name)).setText(player.getLocalizedRealLifeName());

        ((TextView) playerView.findViewById(R.id.txt_kdr)).setText(df.format(playerGameRecord.kdr));
        ((TextView) playerView.findViewById(R.id.txt_kills)).setText(String.valueOf(playerGameRecord.kills));
        ((TextView) playerView.findViewById(R.id.txt_deaths)).setText(String.valueOf(playerGameRecord.deaths));
        ((TextView) playerView.findViewById(R.id.txt_assists)).setText(String.valueOf(playerGameRecord.assists));

        // The inherited helper attaches the click handling for this player to the whole slot view.
        setOnClickListener(playerView, player);
    }

    @Override
    protected int getGameOpenedLayoutRes() {
        // Layout inflated when a game row is opened; it must contain the ten player slot ids and
        // the two team name views used above.
        return R.layout.csgo_item_row_game_opened_stats;
    }

    @Override
    protected int getGameViewResourceId() {
        // Layout for the collapsed game row, which holds the title, subtitle and the two
        // right-hand text views.
        return R.layout.csgo_item_row_game;
    }
}
