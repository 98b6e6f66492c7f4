/*
 * Shows one ability in a bottom sheet dialog that fills the screen. The caller must call
 * setContentView with an inflated binding before show, because show reads the lateinit binding.
 * setContentView sets up the list, the close button and the toolbar elevation, and forces the
 * sheet container to full size and the expanded state. show fills the adapter with one row per
 * ability property followed by the description row, then binds the ability to the layout.
 */
package com.fenvedex.esports.content.lol.character.view

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fenvedex.esports.R
import com.fenvedex.esports.content.lol.character.viewmodel.ability.AbilityDescriptionViewmodel
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionInfoViewmodel
import com.fenvedex.esports.content.lol.network.model.LolAbility
import com.fenvedex.esports.databinding.LolChampionAbilityModalBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter
import com.fenvedex.framework.util.UIUtils

/**
 * Shows an ability's properties and description in a full-size bottom sheet.
 */
class AbilityModalDialog(context: Context, val ability: LolAbility) : BottomSheetDialog(context) {
    /**
     * Assigned only in setContentView(binding); calling show first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LolChampionAbilityModalBinding
    private val adapter = RecyclerViewmodelAdapter()

    fun setContentView(binding: LolChampionAbilityModalBinding) {
        setContentView(binding.root)
        this.binding = binding
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            closeButton.setOnClickListener { dismiss() }

            ViewCompat.setElevation(toolbar, UIUtils.dpToPx(4f).toFloat())
        }

        // If the container is missing or is not a FrameLayout, the sheet keeps its default size
        // and behavior.
        findViewById(R.id.design_bottom_sheet)?.let { view ->
            // Stretch the sheet to full size and open it expanded.
            (view as? FrameLayout)?.run {
                view.layoutParams = view.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                BottomSheetBehavior.from(view).apply {
                    // With skipCollapsed and a peek height of 0, the sheet has no visible
                    // collapsed height, so dragging it down hides it rather than stopping partway.
                    skipCollapsed = true
                    peekHeight = 0
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Rows keep this order: two properties give three rows, with the description last. Each
        // property row shows its value as the main text and its localized name as the sub text.
        adapter.setModels(
            *ability.ability_properties.map { ChampionInfoViewmodel(it.value, it.localizedName) }.toTypedArray(),
            AbilityDescriptionViewmodel(ability.localizedDescription)
        )

        // Pending bindings run now, so the ability's fields are filled in as soon as the sheet is
        // shown.
        binding.apply {
            ability = this@AbilityModalDialog.ability
            executePendingBindings()
        }
    }
}
