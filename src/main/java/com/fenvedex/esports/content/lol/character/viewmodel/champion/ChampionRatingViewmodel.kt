/*
 * A rating card whose layout reads the champion through this viewmodel, set as the binding's
 * viewmodel variable. Pending bindings run at once, so a recycled card never shows the previous
 * champion's values.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.champion

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View

import com.fenvedex.esports.BR
import com.fenvedex.esports.R
import com.fenvedex.esports.content.lol.network.model.LolChampion
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter

data class ChampionRatingViewmodel(val champion: LolChampion) : RecyclerViewmodelAdapter.RecyclerViewmodel<View>(R.layout.lol_champion_rating_card) {
    override fun bind(view: View) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)!!
        binding.setVariable(BR.viewmodel, this)
        binding.executePendingBindings()
    }
}
