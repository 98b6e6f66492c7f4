/*
 * Supplies a fragment for each champion info page descriptor in a view pager. BasePagerAdapter
 * holds the descriptor list and calls createFragment with each descriptor.
 */
package com.fenvedex.esports.content.lol.character

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.commonsware.cwac.pager.PageDescriptor
import com.fenvedex.framework.android.adapter.BasePagerAdapter
import com.fenvedex.framework.android.fragment.BaseFragment
import com.fenvedex.esports.content.lol.network.model.LolChampion

class CharacterInfoPagerAdapter(fragmentManager: FragmentManager,
                                descriptors: List<CharacterInfoPageDescriptor>)
    : BasePagerAdapter<Fragment>(fragmentManager, descriptors) {

    /**
     * An overview page must carry a champion, because the cast to a non-null LolChampion throws
     * when it is missing. Any descriptor of another type yields null.
     */
    override fun createFragment(desc: PageDescriptor): BaseFragment? =
            when (desc) {
                is CharacterInfoPageDescriptor.OverviewPage -> CharacterOverviewPage.newInstance(desc.character as LolChampion)
                is CharacterInfoPageDescriptor.GuidePage -> CharacterGuidePage.newInstance(desc.guideId)
                else -> null
            }
}
