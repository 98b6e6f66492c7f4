/*
 * Pager adapter that hands fragment creation to the entity config, so the config alone decides
 * which fragment each tab gets.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class CommonEntityPagerAdapter extends BasePagerAdapter<BaseFragment> {
    private final CommonEntityConfig config;

    public CommonEntityPagerAdapter(CommonEntityConfig config, FragmentManager fm, List<CommonEntityPageDescriptor> descs) {
        super(fm, descs);
        this.config = config;
    }

    @Override
    protected BaseFragment createFragment (final PageDescriptor desc){
        // The cast holds because the constructor accepts only CommonEntityPageDescriptor lists.
        return config.createFragment((CommonEntityPageDescriptor) desc);
    }
}
