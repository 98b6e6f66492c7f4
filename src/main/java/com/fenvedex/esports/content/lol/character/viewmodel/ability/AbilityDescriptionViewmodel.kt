/*
 * Shows an ability's description as the last row of the ability dialog; bind only sets the text,
 * so the layout's root must be a TextView.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.ability

import android.widget.TextView

import com.fenvedex.esports.R
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter

data class AbilityDescriptionViewmodel(val description: String) : RecyclerViewmodelAdapter.RecyclerViewmodel<TextView>(R.layout.lol_champion_ability_description_layout) {
    override fun bind(view: TextView) {
        view.text = description
    }
}
