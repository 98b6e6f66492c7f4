/*
 * Passes pause and resume on to each embedded stream view model in this recycler adapter's model
 * list, so the owning page can stop and restart streams while other model types stay untouched.
 */
package com.fenvedex.esports.content.common.match.pager;

import com.fenvedex.esports.content.common.match.viewmodel.stream.EmbeddedStreamViewmodel;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

/**
 * Adapts a list of view models for a MatchPager page.
 */
public class MatchPageAdapter extends RecyclerViewmodelAdapter {

    /**
     * Walks the inherited models list, so if it holds no stream models this does nothing;
     * MatchPage calls it when the page is paused or hidden and calls onResume when it comes back.
     */
    public void onPause() {
        for (RecyclerViewmodel model : models) {
            if (model instanceof EmbeddedStreamViewmodel) {
                ((EmbeddedStreamViewmodel) model).onPause();
            }
        }
    }

    public void onResume() {
        for (RecyclerViewmodel model : models) {
            if (model instanceof EmbeddedStreamViewmodel) {
                ((EmbeddedStreamViewmodel) model).onResume();
            }
        }
    }
}
