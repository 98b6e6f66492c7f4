/*
 * A card that holds a nested vertical list of child viewmodels. The inner RecyclerView's adapter,
 * layout manager and divider are created only the first time a card view is bound. Later binds of
 * a recycled view reuse them and only swap in this card's models. Nested scrolling is turned off
 * so the inner list moves with the outer one.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.champion

import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.fenvedex.esports.R
import com.fenvedex.esports.databinding.LolChampionInfoListCardBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter
import com.fenvedex.framework.util.UIUtils
import com.fenvedex.recycler.DividerItemDecoration
import com.fenvedex.recycler.ItemDecorationStrategy

data class ChampionInfoListViewmodel(val models: List<RecyclerViewmodelAdapter.RecyclerViewmodel<out View>>) : RecyclerViewmodelAdapter.RecyclerViewmodel<View>(R.layout.lol_champion_info_list_card) {
    override fun bind(view: View) {
        val binding = DataBindingUtil.bind<LolChampionInfoListCardBinding>(view)!!
        // The adapter stays on the recycled view between binds, so null means this view is being
        // bound for the first time.
        var adapter: RecyclerViewmodelAdapter? = binding.recyclerView.adapter as RecyclerViewmodelAdapter?

        if (adapter == null) {
            adapter = RecyclerViewmodelAdapter()
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
            // The divider is a 1dp shark_gray line inset 16dp on each side. It is added inside the
            // null check, because adding it on every bind would stack a new decoration on each
            // rebind.
            binding.recyclerView.addItemDecoration(DividerItemDecoration(UIUtils.dpToPx(1), ColorDrawable(ContextCompat.getColor(view.context, R.color.shark_gray))).withLeftPadding(UIUtils.dpToPx(16)).withRightPadding(UIUtils.dpToPx(16)).withDecorationStrategy(object : ItemDecorationStrategy {
                override fun isDecorated(child: View, parent: RecyclerView): Boolean {
                    // The position is shifted to one-based, so only the last child gets no
                    // divider. With 3 items, positions 0 and 1 become 1 and 2 and get a divider,
                    // while position 2 becomes 3, which equals the item count, so it gets none.
                    val position = parent.getChildAdapterPosition(child) + 1
                    val itemCount = parent.adapter.itemCount
                    return position != itemCount
                }
            }))
        }
        // Runs on every bind, so a recycled card always shows its own models, not the previous
        // card's.
        adapter.setModels(models)
        binding.executePendingBindings()
    }
}
