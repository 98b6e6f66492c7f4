/*
 * Follow dialog for a competition; its header shows only the localized short name. The nested
 * Builder supplies this subclass from create(), so FollowDialog.Builder.show() can attach the
 * arguments and listener.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.content.common.network.model.Competition;

public class CompetitionFollowDialog extends FollowDialog<Competition> {
    @Override
    protected void bindHeader() {
        headerBinder.bindCompetitionHeader(headerContainer, followable.getLocalizedShortName());
    }

    public static class Builder extends FollowDialog.Builder {
        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public FollowDialog create() {
            return new CompetitionFollowDialog();
        }
    }
}
