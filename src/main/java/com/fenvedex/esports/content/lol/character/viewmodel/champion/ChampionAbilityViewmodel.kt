/*
 * A list row for one champion ability. bind attaches this viewmodel to the row layout, and a tap
 * opens an AbilityModalDialog for the ability, then reports the click to analytics under the
 * esports slug. The dialog is built, given an inflated modal binding and shown in that order,
 * because show needs the binding.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.champion

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.util.ArrayMap
import android.view.LayoutInflater
import android.view.View

import com.fenvedex.esports.BR
import com.fenvedex.esports.R
import com.fenvedex.esports.ScoreApplication
import com.fenvedex.esports.content.lol.character.view.AbilityModalDialog
import com.fenvedex.esports.content.lol.network.model.LolAbility
import com.fenvedex.esports.databinding.LolChampionAbilityModalBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter

data class ChampionAbilityViewmodel(val ability: LolAbility, val esportsSlug: String) : RecyclerViewmodelAdapter.RecyclerViewmodel<View>(R.layout.lol_champion_ability_layout) {
    override fun bind(view: View) {
        // The `!!` throws if the row layout has no data binding; the layout reads its fields
        // through the viewmodel variable.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)!!
        binding.setVariable(BR.viewmodel, this)

        binding.root.setOnClickListener {
            // Each tap builds a new dialog, which can be dismissed with back or by touching
            // outside it.
            val modalDialog = AbilityModalDialog(it.context, this.ability)
            modalDialog.apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                val modalBinding = LolChampionAbilityModalBinding.inflate(LayoutInflater.from(context))
                setContentView(modalBinding)
                show()
            }
            tagAbilityClick()
        }

        binding.executePendingBindings()
    }

    private fun tagAbilityClick() {
        val extras = ArrayMap<String, String>()
        // The analytics extras carry the ability's apiUri under the ability_id key.
        extras["ability_id"] = ability.apiUri
        ScoreApplication.getGraph().scoreAnalytics.tagCharacterAbilityButtonClick(esportsSlug, extras)
    }
}
