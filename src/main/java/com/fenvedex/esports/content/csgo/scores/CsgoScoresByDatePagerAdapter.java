/*
 * Turns each scores-by-date descriptor into a Csgo date page. The base adapter is handed the
 * descriptor list, and createFragment builds a page from one descriptor's slug and schedule.
 */
package com.fenvedex.esports.content.csgo.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.common.scores.ScoresByDatePageDescriptor;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class CsgoScoresByDatePagerAdapter extends BasePagerAdapter<ScoresByDatePage<CsgoGroupedMatch>> {

    public CsgoScoresByDatePagerAdapter(FragmentManager fragmentManager, List<ScoresByDatePageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected ScoresByDatePage<CsgoGroupedMatch> createFragment(PageDescriptor desc) {
        // The constructor accepts only ScoresByDatePageDescriptor lists, which is what lets this
        // cast hold.
        ScoresByDatePageDescriptor descriptor = (ScoresByDatePageDescriptor) desc;
        // Slug and schedule become the new page's arguments.
        return new CsgoScoresByDatePage().withArgs(descriptor.slug, descriptor.schedule);
    }
}
