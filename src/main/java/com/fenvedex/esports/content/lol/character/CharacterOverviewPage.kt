/*
 * Shows one champion's details as a scrolling list of card viewmodels, with a banner ad above or
 * beside it. The champion comes from newInstance, is saved into the instance state and restored
 * from it when the fragment is recreated. onCreateView attaches the adapter and loads the ad, and
 * onStart fills the adapter. The ability video viewmodel is paused and resumed with the fragment's
 * lifecycle and visibility hint, but only when the champion has a non-empty video link.
 */
package com.fenvedex.esports.content.lol.character

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenvedex.esports.R
import com.fenvedex.esports.content.lol.character.viewmodel.CardTitleViewmodel
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionAbilityVideoViewmodel
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionAbilityViewmodel
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionInfoListViewmodel
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionInfoViewmodel
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionRatingViewmodel
import com.fenvedex.esports.content.lol.network.model.LolChampion
import com.fenvedex.esports.databinding.LolCharacterOverviewPageBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter
import com.fenvedex.framework.android.fragment.BaseFragment
import com.fenvedex.framework.android.view.FullscreenWebChromeClient
import com.fenvedex.network.response.Sideloader

class CharacterOverviewPage: BaseFragment() {

    private lateinit var binding: LolCharacterOverviewPageBinding
    /**
     * One adapter instance is attached to the RecyclerView in onCreateView and filled in onStart.
     */
    private val adapter: RecyclerViewmodelAdapter by lazy() { RecyclerViewmodelAdapter() }

    /**
     * Created on first use, so context and character must both be available by then. The same
     * instance is put in the list and driven by the lifecycle callbacks, so pause and resume reach
     * the video on screen. The host's getSystemService must return a FullscreenWebChromeClient for
     * this name, or the cast throws.
     */
    private val abilityVideoViewmodel: ChampionAbilityVideoViewmodel by lazy {
        ChampionAbilityVideoViewmodel(
            character.ability_video_link, context.getSystemService(CharacterInfoActivity.FULLSCREEN_SERVICE) as FullscreenWebChromeClient
        )
    }

    /**
     * Set by newInstance or restored in onCreateView; reading it before either happens throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var character: LolChampion

    companion object {

        private val CHARACTER_EXTRA = "CHARACTER"

        @JvmStatic
        fun newInstance(character: LolChampion): CharacterOverviewPage {
            // The champion is assigned directly rather than through fragment arguments, so it
            // survives recreation only through onSaveInstanceState.
            return CharacterOverviewPage().apply {
                this.character = character
            }
        }
    }

    override fun pageViewAnalytics() { /* no-op */ }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // On recreation, the saved champion replaces any value set earlier.
        savedInstanceState?.let {
            character = Sideloader.unbundleModel(it.getBundle(CHARACTER_EXTRA)) as LolChampion
        }

        binding = LolCharacterOverviewPageBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Ad targeting uses the champion's slug and raw name, with a fixed tab and page.
        binding.adview.setParamsWithBuilder()
                .league(character.slug)
                .tab("character")
                .page("overview")
                .name(character.rawName)
                .loadBannerUsingParams()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The whole model list is replaced each time the fragment starts, in this order: info,
        // roles, attributes and abilities, each with a title card.
        adapter.setModels(*arrayOf(
                CardTitleViewmodel(getString(R.string.lol_champion_info_header_info)),
                ChampionRatingViewmodel(character),
                CardTitleViewmodel(getString(R.string.lol_champion_info_header_roles)),
                ChampionInfoListViewmodel(
                        character.localizedSecondaryRole?.let {
                            // Two role rows appear only when a secondary role exists; otherwise
                            // only the primary role row is shown.
                            listOf(
                                    ChampionInfoViewmodel(character.localizedPrimaryRole, getString(R.string.lol_champion_info_primary_role)),
                                    ChampionInfoViewmodel(character.localizedSecondaryRole, getString(R.string.lol_champion_info_secondary_role))
                            )
                        } ?: listOf(
                                ChampionInfoViewmodel(character.localizedPrimaryRole, getString(R.string.lol_champion_info_primary_role))
                        )
                ),
                CardTitleViewmodel(getString(R.string.lol_champion_info_header_attributes)),
                ChampionInfoListViewmodel(
                        character.champion_base_stats.map {
                            // Stats that grow per level are formatted with both the base and the
                            // per-level value; other stats show base_value as it is.
                            if (it.per_level != null)
                                ChampionInfoViewmodel(getString(R.string.lol_champion_info_attribute_value, it.base_value, it.per_level), it.localizedName)
                            else
                                ChampionInfoViewmodel(it.base_value, it.localizedName)
                        }
                ),
                CardTitleViewmodel(getString(R.string.lol_champion_info_header_abilities)),
                ChampionInfoListViewmodel(createAbilityViewModels())
        ))
    }

    override fun onResume() {
        super.onResume()
        if (hasAbilityVideo()) {
            abilityVideoViewmodel.onResume()
        }
    }

    /**
     * The video is paused before the superclass pause runs.
     */
    override fun onPause() {
        if (hasAbilityVideo()) {
            abilityVideoViewmodel.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        binding.adview.destroy()
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // userVisibleHint still holds the old value here, because super updates it afterwards.
        // This lets the check act only on a real change, for example pausing the video when the
        // page is swiped away and resuming it when the page is swiped back.
        if (isAdded && userVisibleHint != isVisibleToUser && hasAbilityVideo()) {
            if (isVisibleToUser) {
                abilityVideoViewmodel.onResume()
            } else {
                abilityVideoViewmodel.onPause()
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.apply {
            // The champion is stored as a nested bundle under CHARACTER_EXTRA, the same key read
            // in onCreateView.
            putBundle(CHARACTER_EXTRA, Sideloader.bundleModel(character))
        }
    }

    /**
     * A null link gives length 0, so both a null and an empty link count as having no video.
     */
    private fun hasAbilityVideo() = (character.ability_video_link?.length ?: 0) > 0

    private fun createAbilityViewModels(): List<RecyclerViewmodelAdapter.RecyclerViewmodel<View>> {
        val abilityViewmodels = character.abilities.map { ChampionAbilityViewmodel(it, character.slug) }
        // The ability video, when present, is shown before the abilities
        return if (hasAbilityVideo()) {
            // The video viewmodel is spread ahead of the ability viewmodels into a single list.
            listOf(abilityVideoViewmodel, *abilityViewmodels.toTypedArray())
        } else {
            abilityViewmodels
        }
    }
}
