/*
 * Pager adapter that creates one Dota 2 by-round scores page for each descriptor. Each page
 * receives only that descriptor's round as its argument.
 */
package com.fenvedex.esports.content.dota2.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPageDescriptor;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.ArrayList;

public class Dota2ScoresByRoundPagerAdapter extends BasePagerAdapter<ScoresByRoundPage<Dota2Match>> {

    public Dota2ScoresByRoundPagerAdapter(FragmentManager manager, ArrayList<ScoresByRoundPageDescriptor> descriptors) {
        super(manager, descriptors);
    }

    @Override
    protected ScoresByRoundPage<Dota2Match> createFragment(PageDescriptor desc) {
        // The constructor takes only ScoresByRoundPageDescriptor entries, so this cast matches
        // those descriptors; a descriptor of another type would throw ClassCastException.
        ScoresByRoundPageDescriptor descriptor = (ScoresByRoundPageDescriptor) desc;
        return new Dota2ScoresByRoundPage().withArgs(descriptor.round);
    }

}
