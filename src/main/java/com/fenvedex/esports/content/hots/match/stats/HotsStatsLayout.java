/*
 * Custom view that binds one Heroes of the Storm game's stats when the game is in progress or
 * finished. It sets the blue and red team titles and fills up to five player slots per side from
 * the game's player records. In each row, the player's headshot and real name are replaced by the
 * hero's avatar and name once the match is under way. If no hero is chosen yet, the row shows a
 * silhouette and a picking message instead.
 */
package com.fenvedex.esports.content.hots.match.stats;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsLayout;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.hots.network.model.HotsGame;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class HotsStatsLayout extends StatsLayout {

    /**
     * The blue team's records fill these team 1 slots, and the red team's fill team2Players.
     */
    private int[] team1Players = {
            R.id.layout_player_team1_1,
            R.id.layout_player_team1_2,
            R.id.layout_player_team1_3,
            R.id.layout_player_team1_4,
            R.id.layout_player_team1_5
    };

    private int[] team2Players = {
            R.id.layout_player_team2_1,
            R.id.layout_player_team2_2,
            R.id.layout_player_team2_3,
            R.id.layout_player_team2_4,
            R.id.layout_player_team2_5
    };

    public HotsStatsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HotsStatsLayout(Context context) {
        // A null attribute set and then a default style of 0 pass through the chain to the
        // three-argument constructor.
        this(context, null);
    }

    public HotsStatsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void showInAndPostGame(Game game) {
        // The cast assumes the parent always hands over a HotsGame.
        HotsGame hotsGame = (HotsGame) game;
        ((TextView) gameView.findViewById(R.id.txt_hots_team1_title)).setText(hotsGame.getBlueTeam().getLocalizedFullName());
        ((TextView) gameView.findViewById(R.id.txt_hots_team2_title)).setText(hotsGame.getRedTeam().getLocalizedFullName());
        // Blue binds to the team 1 slots and red to the team 2 slots, matching the titles set
        // above.
        bindPlayerRecords(hotsGame.getBlueTeamPlayerGameRecords(), team1Players);
        bindPlayerRecords(hotsGame.getRedTeamPlayerGameRecords(), team2Players);
    }

    private void bindPlayerRecords(HotsPlayerGameRecord[] gameRecords, int[] teamPlayersIdRes) {

        // Every slot is hidden first, so none is left showing from an earlier bind. If the last
        // bind had 5 records and this one has 4, slot 5 ends up GONE.
        for (int i = 0; i < teamPlayersIdRes.length; i++) {
            gameView.findViewById(teamPlayersIdRes[i]).setVisibility(View.GONE);
        }

        // Records are shown by index into the slot array, so a side can have at most as many
        // records as there are slot ids, which is five.
        for (int i = 0; i < gameRecords.length; i++) {
            gameView.findViewById(teamPlayersIdRes[i]).setVisibility(View.VISIBLE);
            // The override below does not read the colour argument, so the transparent value has
            // no visible effect.
            bindStatsView(gameView.findViewById(teamPlayersIdRes[i]), gameRecords[i], Color.TRANSPARENT);
        }
    }

    @Override
    protected void bindStatsView(View view, PlayerGameRecord playerGameRecord, @ColorInt int color) {
        HotsPlayerGameRecord gameRecord = (HotsPlayerGameRecord) playerGameRecord;
        Player player = gameRecord.getPlayer();
        Team team = gameRecord.getTeam();

        ((BestFitImageView) view.findViewById(R.id.img_player)).loadBestFit(player.headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        ((TextView) view.findViewById(R.id.txt_player_real_name)).setText(player.getLocalizedRealLifeName());

        // Before the match starts, the row keeps the headshot and real name just set. From the
        // start of the match on, they are overwritten with hero details.
        if (match.isInMatch() || match.isPostMatch()) {
            // If no hero is assigned yet, the row shows a silhouette and the picking-hero string
            // in place of the player details.
            if (gameRecord != null && gameRecord.getHero() != null) {
                ((BestFitImageView) view.findViewById(R.id.img_player)).loadBestFit(gameRecord.getHero().avatar, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
                ((TextView) view.findViewById(R.id.txt_player_real_name)).setText(gameRecord.getHero().getLocalizedName());
            } else {
                ((BestFitImageView) view.findViewById(R.id.img_player)).setImageResource(R.drawable.ic_silhouette);
                ((TextView) view.findViewById(R.id.txt_player_real_name)).setText(R.string.hots_matchup_player_picking_hero);
            }
        }

        ((BestFitImageView) view.findViewById(R.id.img_team_logo)).loadBestFit(team.getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

        // Only subscribed players get the followed colour. Other rows keep their current text
        // colour.
        if (player.isSubscribed()) {
            ((TextView) view.findViewById(R.id.txt_player_tag)).setTextColor(ContextCompat.getColor(getContext(), R.color.followed));
        }

        ((TextView) view.findViewById(R.id.txt_player_tag)).setText(player.getLocalizedInGameName());

        setOnClickListener(view, player);
    }

    @Override
    protected @LayoutRes
    int getGameOpenedLayoutRes() {
        return R.layout.hots_item_row_game_opened_stats;
    }

    @Override
    protected @LayoutRes
    int getGameViewResourceId() {
        return R.layout.hots_item_row_game;
    }
}
