/*
 * Builds each round tab's ScoresByRoundPage from the round carried by that tab's descriptor.
 */
package com.fenvedex.esports.content.common.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class ScoresByRoundPagerAdapter extends BasePagerAdapter<ScoresByRoundPage> {

  public ScoresByRoundPagerAdapter(FragmentManager fm, List<? extends PageDescriptor> pages) {
    super(fm, pages);
  }

  @Override
  protected ScoresByRoundPage createFragment(PageDescriptor descriptor) {
    // Every descriptor must be a ScoresByRoundPageDescriptor, or the cast throws
    // ClassCastException.
    ScoresByRoundPageDescriptor desc = (ScoresByRoundPageDescriptor) descriptor;
    return ScoresByRoundPage.newInstance(desc.round);
  }
}
