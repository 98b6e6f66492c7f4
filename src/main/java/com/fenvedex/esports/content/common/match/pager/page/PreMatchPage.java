/*
 * Shows the pre-match layout for a match with no game: newInstance passes a null game, and
 * presentPageView asks the config for pre-match view models, while spoiler handling stays in the
 * base page.
 */
package com.fenvedex.esports.content.common.match.pager.page;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

import java.util.List;

public class PreMatchPage extends MatchPage {

    public static MatchPage newInstance(final Match wrapper) {
        return new PreMatchPage().withArgs(wrapper, null);
    }

    @Override
    protected List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> presentPageView() {
        return config.createPreMatchLayout(getContext(), match);
    }
}
