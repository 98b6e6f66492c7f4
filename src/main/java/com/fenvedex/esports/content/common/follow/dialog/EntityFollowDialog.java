/*
 * Follow dialog for a generic Entity. The header shows the entity's name and image, plus the
 * esport's full name when the entity's slug matches a known esport. The nested Builder makes
 * show() produce this subclass.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Esport;

public class EntityFollowDialog extends FollowDialog<Entity> {
    @Override
    protected void bindHeader() {
        // The name stays null when the slug is empty or the esport provider returns nothing. The
        // header binder then receives null for the esport name.
        String esportName = null;
        if (!TextUtils.isEmpty(followable.getSlug())) {
            Esport esport = ScoreApplication.getGraph().getEsportProvider().findEsport(followable.getSlug());
            if (esport != null) {
                esportName = esport.getLocalizedFullName();
            }
        }
        headerBinder.bindEntityHeader(headerContainer, followable.getLocalizedName(), esportName, followable.getImage());
    }

    public static class Builder extends FollowDialog.Builder {
        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public FollowDialog create() {
            return new EntityFollowDialog();
        }
    }
}
