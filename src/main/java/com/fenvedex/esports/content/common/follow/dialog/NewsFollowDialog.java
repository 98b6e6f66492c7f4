/*
 * Follow dialog for an esport's news, whose header shows the follow-all-news message with the
 * esport's localized full name.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;

public class NewsFollowDialog extends FollowDialog<FollowableModel> {

    @Override
    protected void bindHeader() {
        // followable must be an Esport at runtime; any other FollowableModel makes this cast throw
        // ClassCastException.
        headerBinder.bindNewsHeader(headerContainer, ((Esport) followable).getLocalizedFullName());
    }

    public static class Builder extends FollowDialog.Builder {
        public Builder(FragmentManager fm) {
            super(fm);
        }

        @Override
        public FollowDialog create() {
            return new NewsFollowDialog();
        }
    }
}
