/*
 * Follow dialog for a player, whose header shows the headshot, the in-game name and, when known,
 * the team's short name.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.content.common.network.model.Player;

public class PlayerFollowDialog extends FollowDialog<Player> {

    @Override
    protected void bindHeader() {
        // A player without a team passes null, which bindPlayerHeader treats as empty, so it skips
        // the team line.
        String teamName = null;
        if (followable.getTeam() != null) {
            teamName = followable.getTeam().getLocalizedShortName();
        }
        headerBinder.bindPlayerHeader(headerContainer, followable.getLocalizedInGameName(), teamName, followable.headshot);
    }

    public static class Builder extends FollowDialog.Builder {
        public Builder(FragmentManager fm) {
            super(fm);
        }

        @Override
        public FollowDialog create() {
            return new PlayerFollowDialog();
        }
    }
}
