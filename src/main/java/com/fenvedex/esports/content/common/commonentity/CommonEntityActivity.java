/*
 * Supplies the shared pager and follow-dialog wiring for every entity screen that subclasses it.
 * The tab set comes from the entity config found for the screen's slug, so which pages appear is
 * decided there rather than here. The follow dialog opens anchored at the tapped view's position
 * on screen, sits in the coordinator layout, and reports follow changes through the inherited
 * update listener.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.view.View;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.content.common.entity.EntityActivity;
import com.fenvedex.esports.content.common.follow.dialog.EntityFollowDialog;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.util.UIUtils;

public abstract class CommonEntityActivity<E extends Entity> extends EntityActivity<E> {
    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The same config both lists the pages here and later builds each page's fragment through
        // the pager adapter.
        final CommonEntityConfig config = Find.bySlug(getSlug()).getEntityConfig();
        final BasePagerAdapter<?> commonEntityPagerAdapter = new CommonEntityPagerAdapter(
                config,
                getSupportFragmentManager(),
                config.getPageDescriptors(entity));
        return commonEntityPagerAdapter;
    }

    @Override
    protected View.OnClickListener showFollowDialogOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment manager is taken from the activity, not the clicked view, because
                // the anonymous listener has no fragment manager of its own.
                new EntityFollowDialog.Builder(CommonEntityActivity.this.getSupportFragmentManager())
                        .followableModel(entity)
                        .updateListener(followStatusUpdateListener)
                        .fabLocation(UIUtils.getViewLocationOnScreen(v))
                        .parentView(binding.coordinatorContentLayout)
                        .show();
            }
        };
    }
}
