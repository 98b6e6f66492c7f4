/*
 * Pager adapter that builds one Dota 2 by-date scores page for each descriptor. It copies the
 * descriptor's slug and schedule into the new page's arguments, so each page knows which game and
 * date range to show.
 */
package com.fenvedex.esports.content.dota2.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.common.scores.ScoresByDatePageDescriptor;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class Dota2ScoresByDatePagerAdapter extends BasePagerAdapter<ScoresByDatePage<Dota2GroupedMatch>> {

    public Dota2ScoresByDatePagerAdapter(FragmentManager fragmentManager, List<ScoresByDatePageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected ScoresByDatePage<Dota2GroupedMatch> createFragment(PageDescriptor desc) {
        // The constructor only accepts a list of ScoresByDatePageDescriptor, so this downcast
        // holds for the descriptors given there; any other PageDescriptor type would throw
        // ClassCastException.
        ScoresByDatePageDescriptor descriptor = (ScoresByDatePageDescriptor) desc;
        return new Dota2ScoresByDatePage().withArgs(descriptor.slug, descriptor.schedule);
    }

}
