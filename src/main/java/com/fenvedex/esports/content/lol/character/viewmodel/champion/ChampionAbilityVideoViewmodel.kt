/*
 * Recycler item that plays an ability video in a WebView. bind configures the WebView and loads
 * the link only while it has no url, then resumes it. onPause and onResume act on the last bound
 * view and do nothing before the first bind.
 */
package com.fenvedex.esports.content.lol.character.viewmodel.champion

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenvedex.esports.R
import com.fenvedex.esports.databinding.LolChampionAbilityVideoLayoutBinding
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter
import com.fenvedex.framework.android.view.FullscreenWebChromeClient
import com.fenvedex.framework.util.UIUtils

class ChampionAbilityVideoViewmodel(val abilityVideoLink: String?, private val fullscreenVideoClient: FullscreenWebChromeClient) : RecyclerViewmodelAdapter.RecyclerViewmodel<View>(R.layout.lol_champion_ability_video_layout) {

    /**
     * Holds the latest binding so onPause and onResume can reach the WebView outside bind. It is
     * replaced on each bind.
     */
    private var binding: LolChampionAbilityVideoLayoutBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun bind(view: View) {
        val binding = DataBindingUtil.bind<LolChampionAbilityVideoLayoutBinding>(view)!!
        this.binding = binding

        // A null url marks a fresh WebView. One that already loaded keeps its page instead of
        // reloading.
        if (binding.webviewVideo.url == null) {
            binding.webviewVideo.settings.javaScriptEnabled = true
            binding.webviewVideo.settings.builtInZoomControls = false
            binding.webviewVideo.settings.setSupportZoom(false)
            // While a page loads, the WebView is hidden behind the progress bar. When loading
            // finishes, the two cross-fade using FADE_DELAY.
            binding.webviewVideo.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.webviewVideo.visibility = View.GONE
                    binding.videoProgressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    UIUtils.crossfade(binding.videoProgressBar, binding.webviewVideo, FADE_DELAY)
                }
            }
            binding.webviewVideo.webChromeClient = fullscreenVideoClient
            binding.webviewVideo.loadUrl(abilityVideoLink)
        }
        // Runs on every bind, so a paused view resumes when it is bound again.
        onResume()
    }

    fun onPause() {
        binding?.webviewVideo?.onPause()
    }

    fun onResume() {
        binding?.webviewVideo?.onResume()
    }

    companion object {
        private const val FADE_DELAY = 350
    }
}
