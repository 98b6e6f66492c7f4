/*
 * A pager adapter that builds one LolScoresByDatePage for each date page descriptor the base
 * BasePagerAdapter hands to createFragment.
 */
package com.fenvedex.esports.content.lol.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByDatePage;
import com.fenvedex.esports.content.common.scores.ScoresByDatePageDescriptor;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class LolScoresByDatePagerAdapter extends BasePagerAdapter<ScoresByDatePage<LolGroupedMatch>> {
    public LolScoresByDatePagerAdapter(FragmentManager fm, List<ScoresByDatePageDescriptor> descs) {
        super(fm, descs);
    }

    @Override
    protected ScoresByDatePage<LolGroupedMatch> createFragment(PageDescriptor desc) {
        // The cast relies on the constructor taking only a list of ScoresByDatePageDescriptor.
        ScoresByDatePageDescriptor gamePageDescriptor = (ScoresByDatePageDescriptor) desc;
        // The descriptor's slug and schedule are passed to the new page through withArgs.
        return new LolScoresByDatePage().withArgs(gamePageDescriptor.slug, gamePageDescriptor.schedule);
    }
}
