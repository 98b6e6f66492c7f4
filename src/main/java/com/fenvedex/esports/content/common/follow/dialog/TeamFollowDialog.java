/*
 * Follow dialog for a team, whose header shows the logo, the team's localized full name and, when
 * it can be found, its esport's full name.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.network.model.Esport;

public class TeamFollowDialog extends FollowDialog<Team> {

    @Override
    protected void bindHeader() {
        // The esport name is looked up by the team's slug through the application's esport
        // provider. An empty slug or an unknown esport leaves it null, and bindEntityHeader then
        // skips the league line.
        String leagueName = null;
        if (!TextUtils.isEmpty(followable.getSlug())){
            Esport esport = ScoreApplication.getGraph().getEsportProvider().findEsport(followable.getSlug());
            if (esport != null) {
                leagueName = esport.getLocalizedFullName();
            }
        }
        headerBinder.bindEntityHeader(headerContainer, followable.getLocalizedFullName(), leagueName, followable.getLogo());

    }

    public static class Builder extends FollowDialog.Builder {
        public Builder(FragmentManager fm) {
            super(fm);
        }

        @Override
        public FollowDialog create() {
            return new TeamFollowDialog();
        }
    }
}
