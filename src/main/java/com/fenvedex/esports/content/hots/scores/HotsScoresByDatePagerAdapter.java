/*
 * Turns by-date page descriptors into HotsScoresByDatePage fragments, so the shared date pager
 * shows this game's grouped matches. createFragment is the hook the base adapter defines for
 * building a page from one descriptor.
 */
package com.fenvedex.esports.content.hots.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.common.scores.ScoresByDatePageDescriptor;
import com.fenvedex.esports.content.hots.network.model.HotsGroupedMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class HotsScoresByDatePagerAdapter extends BasePagerAdapter<ScoresByDatePage<HotsGroupedMatch>> {

    public HotsScoresByDatePagerAdapter(FragmentManager fm, List<ScoresByDatePageDescriptor> pages) {
        super(fm, pages);
    }

    @Override
    protected ScoresByDatePage<HotsGroupedMatch> createFragment(PageDescriptor pageDescriptor) {
        // The cast relies on the constructor taking only ScoresByDatePageDescriptor lists; any
        // other descriptor type reaching here would throw ClassCastException.
        ScoresByDatePageDescriptor page = (ScoresByDatePageDescriptor) pageDescriptor;

        // The descriptor's slug and schedule become the new page's arguments.
        return new HotsScoresByDatePage().withArgs(page.slug, page.schedule);
    }
}
