/*
 * A two-line row with a main text over a sub text; for example, the ability dialog passes a
 * property's value as the main text and its localized name as the sub text.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.champion

import android.databinding.DataBindingUtil
import android.view.View

import com.fenvedex.esports.R
import com.fenvedex.esports.databinding.LolChampionInfoLayoutBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter

data class ChampionInfoViewmodel(val mainText: String, val subText: String) : RecyclerViewmodelAdapter.RecyclerViewmodel<View>(R.layout.lol_champion_info_layout) {
    override fun bind(view: View) {
        // The `!!` throws if the view has no data binding.
        val binding = DataBindingUtil.bind<LolChampionInfoLayoutBinding>(view)!!
        binding.txtMain.text = mainText
        binding.txtSub.text = subText
    }
}
