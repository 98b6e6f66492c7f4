/*
 * Defines the default tabs for an entity screen and maps each tab descriptor to its fragment; the
 * pager adapter calls createFragment for the descriptors that getPageDescriptors returned.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonEntityConfig {
    /**
     * Creator used to unparcel grouped match data; a subclass can return another model's creator.
     */
    public Parcelable.Creator getGroupedMatchesCreator() {
        return CommonGroupedMatch.CREATOR;
    }

    /**
     * List order is tab order: info first, then news.
     */
    public List<CommonEntityPageDescriptor> getPageDescriptors(Entity entity) {
        final List<CommonEntityPageDescriptor> descriptors = new ArrayList<>();
        descriptors.add(CommonEntityPageDescriptor.info(entity));
        descriptors.add(CommonEntityPageDescriptor.news(entity));
        return descriptors;
    }

    public BaseFragment createFragment(CommonEntityPageDescriptor desc) {
        // Descriptor types with no case in the switch leave this null, and that null is what gets
        // returned.
        BaseRefreshableFragment fragment = null;
        switch (desc.type) {
            case INFO:
                fragment = CommonEntityInfoPage.newInstance(desc.entity);
                break;
            case NEWS:
                fragment = CommonEntityNewsPage.newInstance(desc.entity);
                break;
        }
        return fragment;
    }
}
