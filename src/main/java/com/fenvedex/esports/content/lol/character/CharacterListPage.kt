/*
 * Shows the list of game characters for the game slug passed in withArgs, with a search box above
 * it. A full load fills both the cached full list and the displayed list. Each edit to the search
 * text either sends a search request built by the slug's Config or restores the full list. A
 * generation counter makes sure that only the reply to the latest search or reset changes what is
 * shown.
 */
package com.fenvedex.esports.content.lol.character

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvedex.esports.Find
import com.fenvedex.esports.R
import com.fenvedex.esports.ScoreApplication
import com.fenvedex.esports.content.common.Config
import com.fenvedex.esports.content.common.network.model.GameCharacter
import com.fenvedex.esports.content.common.network.request.CharacterListRequest
import com.fenvedex.esports.content.lol.character.viewmodel.champion.ChampionViewmodel
import com.fenvedex.esports.databinding.CharacterListPageBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter
import com.fenvedex.framework.android.fragment.BaseNetworkFragment
import com.fenvedex.framework.util.UIUtils
import com.fenvedex.recycler.DividerItemDecoration
import com.fenvedex.recycler.ItemDecorationStrategy

class CharacterListPage : BaseNetworkFragment() {

    /**
     * This key stores the slug in the fragment arguments, so createDataView can recover it.
     */
    private val ARGS_SLUG = "SLUG"
    /**
     * This is the last full list received. Clearing the search restores it without a network call,
     * as long as it is not empty.
     */
    private var allCharacters: Array<GameCharacter>? = null
    /**
     * This is the list presentData shows, either the full list or the latest search result.
     */
    private var characters: Array<GameCharacter>? = null
    /**
     * The counter is bumped by every search and every reset. A reply applies only while its
     * captured value still matches. For example, typing "a" then "ah" makes generations 1 and 2;
     * if the reply for 1 arrives last, it is dropped.
     */
    private var searchGeneration = 0

    private lateinit var slug: String
    private lateinit var binding: CharacterListPageBinding

    /**
     * The slug is also put into the arguments bundle, because the field is not kept when the
     * fragment is recreated but the arguments are.
     */
    fun withArgs(slug: String): CharacterListPage {
        this.slug = slug
        arguments = Bundle().apply { putString(ARGS_SLUG, slug) }
        return this
    }

    override fun createDataView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        slug = arguments.getString(ARGS_SLUG)
        binding = CharacterListPageBinding.inflate(inflater, parent, false)

        binding.apply {
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = RecyclerViewmodelAdapter()
            // The divider strategy returns false only for the last adapter position. With 5 items,
            // position 4 gives 4 + 1 == 5, so no divider is drawn below that item.
            recycler.addItemDecoration(
                DividerItemDecoration(
                    UIUtils.dpToPx(1), ColorDrawable(ContextCompat.getColor(context, R.color.shark_gray))
                )
                    .withLeftPadding(UIUtils.dpToPx(72))
                    .withRightPadding(UIUtils.dpToPx(16))
                    // No divider below the last item
                    .withDecorationStrategy(ItemDecorationStrategy { child, parent ->
                                                parent.getChildAdapterPosition(child) + 1 !=
                                                    parent.adapter.itemCount
                                            })
            )
            clearSearch.setOnClickListener {
                // Setting empty text fires afterTextChanged, which restores the full list.
                searchEditText.setText("")
            }
            searchEditText.onFocusChangeListener = View.OnFocusChangeListener {
                // The clear button is visible only while the search field has focus.
                _, hasFocus -> clearSearch.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            searchEditText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) = when {
                    // Every edit, including the clear button, comes through here. Non-empty text
                    // searches, and empty text resets.
                    s.isNotEmpty() -> queryCharacters(s.toString())
                    else -> showAllCharacters()
                }
            })
        }

        return binding.root
    }

    override fun fetchData() {
        showProgressBar()
        asyncNetworkRequest(
            CharacterListRequest(slug).addSuccess { result ->
                if (isAdded) {
                    characters = result
                    allCharacters = result
                    presentData()
                }
            }.addFailure {
                showError()
            }
        )
    }

    private fun queryCharacters(searchText: String) {
        val config = Find.bySlug<Config>(slug)
        // The value captured here identifies this request. Any later search or reset makes it
        // stale.
        val generation = ++searchGeneration
        // The trim removes spaces and control characters, that is, every character at or below '
        // ', from both ends.
        asyncNetworkRequest(
            config.constructCharacterSearchRequest(searchText.trim { it <= ' ' }).addSuccess { result ->
                if (isAdded && generation == searchGeneration) {
                    characters = result
                    presentData()
                }
            }.addFailure {
                // Only a failure of the current search shows the error, so a stale failure cannot
                // hide newer results.
                if (generation == searchGeneration) showError()
            }
        )
    }

    override fun presentData() {
        (binding.recycler.adapter as RecyclerViewmodelAdapter).setModels(characters?.map {
            ChampionViewmodel(it)
        })
        showDataView()
    }

    /**
     * A null list and an empty list both count as not ready.
     */
    override fun isDataReady() = characters?.isNotEmpty() == true

    override fun pageViewAnalytics() {
        val graph = ScoreApplication.getGraph()
        graph.scoreAnalytics.tagPageView(
            slug,
            "scores",
            "character_list",
            null,
            false
        )
    }

    private fun showAllCharacters() {
        // Bumping the generation drops any search reply still in flight, so it cannot overwrite
        // the restored list.
        searchGeneration++
        allCharacters?.let {
            if (it.isNotEmpty()) {
                characters = allCharacters
                presentData()
            } else {
                // A cached full list that is empty or missing triggers a fresh load instead of
                // showing nothing.
                fetchData()
            }
        } ?: fetchData()
    }
}
