/*
 * A list item for a game character that shows its avatar and localized name. A tap opens
 * CharacterInfoActivity with a shared-element transition on the avatar image.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.champion

import android.app.Activity
import android.databinding.DataBindingUtil
import android.support.v4.app.ActivityOptionsCompat
import android.view.View

import com.fenvedex.esports.R
import com.fenvedex.esports.content.common.network.model.GameCharacter
import com.fenvedex.esports.content.lol.character.CharacterInfoActivity
import com.fenvedex.esports.content.lol.network.model.LolChampion
import com.fenvedex.esports.databinding.ItemCharacterBinding
import com.fenvedex.esports.network.model.Avatar
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter

data class ChampionViewmodel(val character: GameCharacter) : RecyclerViewmodelAdapter.RecyclerViewmodel<View>(R.layout.item_character) {
    override fun bind(view: View) {
        // The `!!` throws if the view was not inflated from a data-binding layout.
        val binding = DataBindingUtil.bind<ItemCharacterBinding>(view)!!
        binding.image.loadBestFit(character.avatar, Avatar.PLACEHOLDER, Avatar.ERROR)
        binding.name.text = character.localizedName
        binding.root.setOnClickListener {
            // The cast to LolChampion throws ClassCastException for any other GameCharacter type.
            // The context must be an Activity for the scene transition. The transition name comes
            // from a string resource, so the same name can be used for the image in the opened
            // screen.
            it.context.startActivity(CharacterInfoActivity.getIntent(it.context, character as LolChampion), ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as Activity, binding.image, it.context.getString(R.string.transition_character_image)).toBundle())
        }
    }
}
