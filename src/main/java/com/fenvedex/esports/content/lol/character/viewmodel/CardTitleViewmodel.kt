/*
 * Shows a title string as a list row; bind only sets the text, so the layout's root must be a
 * TextView.
 */
package com.fenvedex.esports.content.lol.character.viewmodel

import android.widget.TextView

import com.fenvedex.esports.R
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter

data class CardTitleViewmodel(val title: String) : RecyclerViewmodelAdapter.RecyclerViewmodel<TextView>(R.layout.common_match_card_title) {
    override fun bind(view: TextView) {
        view.text = title
    }
}
