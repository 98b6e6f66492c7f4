/*
 * A match page whose cards come from the shared match config's stream layout for its match.
 * newInstance attaches the match through withArgs and passes null as the second argument.
 */
package com.fenvedex.esports.content.generic.match.page;

import com.fenvedex.esports.content.common.match.pager.page.MatchPage;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter.RecyclerViewmodel;

import java.util.List;

public class StreamsPage extends MatchPage {

    public StreamsPage() {}

    public static MatchPage newInstance(Match match) {
        return new StreamsPage().withArgs(match, null);
    }

    @Override
    protected List<? extends RecyclerViewmodel> presentPageView() {
        return config.createStreamLayout(getContext(), match, false);
    }
}
