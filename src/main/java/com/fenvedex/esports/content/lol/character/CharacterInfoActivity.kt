/*
 * Shows one League of Legends champion in a tabbed pager with a collapsing header. The champion
 * arrives as a Sideloader bundle in the launch intent, or in saved state on recreation. onStart
 * shows it directly when its detail fields are complete, and otherwise sends LolCharacterRequest.
 * On success the fetched model replaces the current one and fills the pager; on failure an error
 * layout appears whose refresh button retries. The activity also hands out a fullscreen web chrome
 * client through getSystemService and scales the header image as the app bar collapses.
 */
package com.fenvedex.esports.content.lol.character

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.util.ArrayMap
import android.support.v4.view.ViewGroupCompat
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.fenvedex.esports.R
import com.fenvedex.esports.databinding.ActivityLolCharacterInfoBinding
import com.fenvedex.esports.content.lol.network.model.LolChampion
import com.fenvedex.esports.content.lol.network.request.LolCharacterRequest
import com.fenvedex.framework.android.activity.BaseFragmentActivity
import com.fenvedex.framework.android.view.FullscreenWebChromeClient
import com.fenvedex.network.response.Sideloader

class CharacterInfoActivity : BaseFragmentActivity() {
    companion object  {
        /**
         * One key serves both the launch intent extra and the saved instance state, so onCreate
         * can read from either.
         */
        val CHARACTER_EXTRA = "CHARACTER"
        /**
         * Custom service name answered by the getSystemService override below.
         */
        val FULLSCREEN_SERVICE = "FullscreenVideoClient"

        @JvmStatic
        fun getIntent(context: Context, character: LolChampion) =
                Intent(context, CharacterInfoActivity::class.java).apply {
                    putExtra(CHARACTER_EXTRA, Sideloader.bundleModel(character))
                }
    }

    private lateinit var binding: ActivityLolCharacterInfoBinding
    /**
     * Starts with no pages; presentData supplies them once the data is complete.
     */
    private val pagerAdapter by lazy { CharacterInfoPagerAdapter(supportFragmentManager, mutableListOf()) }
    private lateinit var character: LolChampion

    /**
     * Lazy because binding exists only after setContentView in onCreate, so the first access must
     * come after that.
     */
    private val fullscreenVideoClient by lazy {
        FullscreenWebChromeClient.Builder()
                .setActivity(this)
                .setFullscreenContainer(binding.streamFullscreenContainer)
                .setHiddenViews(binding.appbarLayout, binding.viewpager)
                .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent, so a model fetched before recreation is kept instead
        // of the original partial one.
        character = Sideloader.unbundleModel(
                savedInstanceState?.getBundle(CHARACTER_EXTRA)
                        ?: intent.getBundleExtra(CHARACTER_EXTRA)
        ) as LolChampion

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lol_character_info)
        // Makes transitions treat the pager as a single unit.
        ViewGroupCompat.setTransitionGroup(binding.viewpager, true)
        binding.tabsView.setupWithViewPager(binding.viewpager)
        binding.viewpager.adapter = pagerAdapter
        binding.character = character
        binding.layoutError.btnRefresh.setOnClickListener {
            fetchData()
        }
        setupToolbar()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so a request is sent again while the
        // data stays incomplete.
        if (dataIsReady()) {
            presentData()
        } else {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.streamFullscreenContainer.onResume()
    }

    override fun onPause() {
        binding.streamFullscreenContainer.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Saves the current model, which may be the fetched one, for the lookup in onCreate.
        outState?.putBundle(CHARACTER_EXTRA, Sideloader.bundleModel(character))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Code holding this activity as its Context gets the fullscreen client by asking for
     * FULLSCREEN_SERVICE; every other name goes to the platform.
     */
    override fun getSystemService(name: String?): Any? {
        return if (name == FULLSCREEN_SERVICE) {
            fullscreenVideoClient
        } else {
            super.getSystemService(name)
        }
    }

    /**
     * A null abilities or base stats list yields false through the elvis; an empty list yields
     * true because all on an empty list is true.
     */
    private fun dataIsReady(): Boolean {
        return !character.primary_role.isNullOrEmpty()
                && character.abilities?.all { it != null } ?: false
                && character.champion_base_stats?.all { it != null } ?: false
    }

    private fun fetchData() {
        // The views are switched only when the spinner is hidden, but the request below is sent
        // either way.
        if (binding.progressBar.visibility != View.VISIBLE) {
            binding.viewpager.visibility = View.GONE
            binding.layoutError.root.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
        asyncNetworkRequest(
            LolCharacterRequest(character.slug, character.id)
                .addSuccess {
                    // The response can arrive after the activity is destroyed; in that case the
                    // model and views are left alone.
                    if (!isDestroyed) {
                        character = it
                        presentData()
                        // A page view is tagged only after a successful fetch, not when onStart
                        // found the data already complete.
                        pageViewAnalytics()
                    }
                }
                .addFailure {
                    binding.run {
                        viewpager.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        layoutError.root.visibility = View.VISIBLE
                    }
                }
        )
    }

    private fun presentData() {
        binding.run {
            viewpager.visibility = View.VISIBLE
            layoutError.root.visibility = View.GONE
            progressBar.visibility = View.GONE
            // Rebinds because fetchData may have replaced the model.
            this.character = this@CharacterInfoActivity.character
            val pageDescriptors = getPageDescriptors()
            // With only the overview page the tab strip is hidden.
            tabsView.visibility = if (pageDescriptors.size > 1) View.VISIBLE else View.GONE
            pagerAdapter.setPageDescriptors(pageDescriptors)
        }
    }

    private fun getPageDescriptors(): ArrayList<CharacterInfoPageDescriptor> {
        // A guide tab is added only when the champion has a non-empty guide article id.
        return if (character.guide_article_id.isNullOrEmpty()) {
            arrayListOf(CharacterInfoPageDescriptor.OverviewPage(this, character))
        } else {
            arrayListOf(
                    CharacterInfoPageDescriptor.OverviewPage(this, character),
                    CharacterInfoPageDescriptor.GuidePage(this, character.guide_article_id)
            )
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setLogo(R.drawable.activity_toolbar_empty_image_spacer)
        }

        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private val scaleMax = 1f
            private val scaleMin = 0.6f

            private val collapsedTopMargin = resources.getDimensionPixelSize(R.dimen.toolbar_character_info_collapsed_image_top_margin)
            private val collapsedLeftMargin = resources.getDimensionPixelSize(R.dimen.toolbar_collapsed_image_left_margin)
            private val expandedLeftMargin = resources.getDimensionPixelSize(R.dimen.toolbar_expanded_image_left_margin)

            private val maxCollapseDistance = resources.getDimensionPixelSize(R.dimen.toolbar_item_info_max_collapse_distance)

            private var _previousToolbarOffset = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Only apply changes once per new offset
                if (_previousToolbarOffset == verticalOffset) {
                    return
                }

                // Example: with maxCollapseDistance 200 and offset -100, collapsePercentage is
                // 0.5, percentage 0.5 and scale 0.8; the left margin lies halfway between its two
                // values and the top margin is half the collapsed one. Offsets past 200 clamp to
                // 1, giving scale 0.6.
                val collapsePercentage = Math.min(Math.max(0f, Math.abs(verticalOffset) / maxCollapseDistance.toFloat()), 1f)
                val percentage = 1 - collapsePercentage

                val scale = scaleMin + percentage * (scaleMax - scaleMin)
                binding.imgCharacter.run {
                    // Pivot at the left edge and vertical centre, so the image shrinks toward its
                    // left side.
                    pivotX = 0f
                    pivotY = (height / 2f)

                    scaleX = scale
                    scaleY = scale
                }

                binding.imgCharacter.layoutParams = (binding.imgCharacter.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = (collapsedLeftMargin + (percentage * (expandedLeftMargin - collapsedLeftMargin))).toInt()
                    topMargin = (collapsedTopMargin * collapsePercentage).toInt()
                }

                // Fade the subtitle out over the first pixels of collapse
                val fadeLimit = 40
                // Example: offset -20 gives alpha 0.5; from 40 pixels of collapse onward the
                // subtitle is invisible.
                binding.toolbarSubtitle.alpha = 1.0f - Math.min(fadeLimit, Math.abs(verticalOffset)) / fadeLimit.toFloat()

                // Remembered for the same-offset check at the top.
                _previousToolbarOffset = verticalOffset
            }
        })
    }

    private fun pageViewAnalytics() {
        val extras = ArrayMap<String, String>()
        // The page is identified by the champion's apiUri.
        extras.put("page_id", character.apiUri)
        val analytics = dagger.getScoreAnalytics()
        // Logs the view under the champion slug with the scores and character_info labels.
        analytics.tagPageView(character.slug, "scores", "character_info", extras, false)
    }
}
