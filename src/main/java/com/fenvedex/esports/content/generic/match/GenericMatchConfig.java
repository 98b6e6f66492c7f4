/*
 * Builds the match screen for esports without role-based data, where each match gets one pre-match
 * card and one page. The pre-match card is an embedded stream when one exists, otherwise a static
 * layout. The single page is a pregame page or a stream page, chosen by showPreMatch.
 */
package com.fenvedex.esports.content.generic.match;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.match.pager.MatchPageDescriptor;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter.RecyclerViewmodel;

import java.util.ArrayList;
import java.util.List;

public class GenericMatchConfig extends MatchConfig {

    @Override
    protected boolean isRoleBased() {
        return false;
    }

    @Override
    public List<RecyclerViewmodel> createPreMatchLayout(final Context context, final Match m) {
        final List<RecyclerViewmodel> cards = new ArrayList<>(1);
        // The stream is asked for with no game and game number 0; a null result falls through to
        // the static card below.
        RecyclerViewmodel stream = getEmbeddedStream(context, m, null, 0);
        if (stream == null) {
            stream = new RecyclerViewmodel(R.layout.generic_layout_prematch);
        }
        cards.add(stream);

        return cards;
    }

    @Override
    public List<MatchPageDescriptor> getPageDescriptors(Match match) {
        final List<MatchPageDescriptor> descriptors = new ArrayList<>();

        // Exactly one descriptor is added on either branch, so the list always has size one.
        if (showPreMatch(match)) {
            descriptors.add(MatchPageDescriptor.pregame(match));
        } else {
            descriptors.add(MatchPageDescriptor.stream(match));
        }

        return descriptors;
    }
}
