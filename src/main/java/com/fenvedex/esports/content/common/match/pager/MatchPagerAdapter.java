/*
 * Builds a match pager's fragments from its page descriptors by handing each one to the match's
 * config, which decides what page class fits that descriptor.
 */
package com.fenvedex.esports.content.common.match.pager;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class MatchPagerAdapter extends BasePagerAdapter<BaseFragment> {

    private final MatchConfig config;

    public MatchPagerAdapter(MatchConfig config, FragmentManager fm, List<MatchPageDescriptor> match) {
        super(fm, match);
        this.config = config;
    }

    @Override
    protected BaseFragment createFragment(final PageDescriptor page) {
        // The cast assumes every descriptor handed to this adapter is a MatchPageDescriptor, as
        // the constructor's list type enforces.
        return config.createFragment((MatchPageDescriptor) page);
    }

}
