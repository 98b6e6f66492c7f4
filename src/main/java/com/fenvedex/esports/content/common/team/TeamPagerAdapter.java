package com.fenvedex.esports.content.common.team;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class TeamPagerAdapter extends BasePagerAdapter<BaseFragment> {

    private final TeamConfig config;

    public TeamPagerAdapter(TeamConfig config, FragmentManager fragmentManager, List<TeamPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
        this.config = config;
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        return config.createFragment((TeamPageDescriptor) desc);
    }
}
