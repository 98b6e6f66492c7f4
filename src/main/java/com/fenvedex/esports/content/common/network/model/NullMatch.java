/*
 * Supplies empty defaults for a match's team and game data. Each team, standing, split,
 * winning-team and current-game getter returns null, while the lineup and game getters return
 * empty arrays, so a subclass overrides only the parts it actually has.
 */
package com.fenvedex.esports.content.common.network.model;

/**
 * Returns null for major match methods
 */

public abstract class NullMatch extends Match {
    @Override
    public Team getTeam1() {
        return null;
    }

    @Override
    public Team getTeam2() {
        return null;
    }

    @Override
    public Standing getTeam1Standing() {
        return null;
    }

    @Override
    public Standing getTeam2Standing() {
        return null;
    }

    @Override
    public TeamSplit getTeam1Split() {
        return null;
    }

    @Override
    public TeamSplit getTeam2Split() {
        return null;
    }

    /**
     * An empty array rather than null lets callers loop over lineups or check their length without
     * a null test.
     */
    @Override
    public MatchLineup[] getTeam1MatchLineups() {
        return new MatchLineup[0];
    }

    @Override
    public MatchLineup[] getTeam2MatchLineups() {
        return new MatchLineup[0];
    }

    @Override
    public Team getWinningTeam() {
        return null;
    }

    @Override
    public Game getCurrentGame() {
        return null;
    }

    @Override
    public Game[] getGames() {
        return new Game[0];
    }
}
