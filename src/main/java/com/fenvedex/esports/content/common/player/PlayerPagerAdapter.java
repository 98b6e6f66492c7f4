package com.fenvedex.esports.content.common.player;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.List;

public class PlayerPagerAdapter extends BasePagerAdapter<BaseRefreshableFragment> {
    private final PlayerConfig config;

    public PlayerPagerAdapter(PlayerConfig config, FragmentManager fm, List<PlayerPageDescriptor> descriptors) {
        super(fm, descriptors);
        this.config = config;
    }

    @Override
    protected BaseRefreshableFragment createFragment(PageDescriptor descriptor) {
        return config.createFragment((PlayerPageDescriptor) descriptor);
    }
}
