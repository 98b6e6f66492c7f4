/*
 * Builds the fragment for each date page of a pager from the slug and schedule carried by that
 * page's descriptor.
 */
package com.fenvedex.esports.content.common.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class ScoresByDatePagerAdapter extends BasePagerAdapter<ScoresByDatePage> {

  public ScoresByDatePagerAdapter(FragmentManager fm, List<? extends PageDescriptor> pages) {
    super(fm, pages);
  }

  @Override
  protected ScoresByDatePage createFragment(PageDescriptor descriptor) {
    // Every descriptor given to this adapter must be a ScoresByDatePageDescriptor, or the cast
    // throws ClassCastException.
    ScoresByDatePageDescriptor desc = (ScoresByDatePageDescriptor) descriptor;
    return ScoresByDatePage.newInstance(desc.slug, desc.schedule);
  }
}
