/*
 * Card that plays a stream inside a WebView by loading the stream's YouTube embed link. The first
 * bind configures the WebView, its touch listener and its page callbacks, and then starts the
 * load. Later binds of the same view skip that setup because the WebView already has a URL. While
 * the page loads, the player and live badge are hidden behind a progress bar and then faded back
 * in when loading finishes. onPause and onResume forward to the WebView once a binding exists, and
 * bind ends by calling onResume.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.databinding.CommonEmbeddedStreamCardBinding;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.android.view.FullscreenWebChromeClient;
import com.fenvedex.framework.util.UIUtils;

public class EmbeddedStreamViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    final int gameNumber;
    final Match match;
    final Stream stream;
    final boolean isLive;
    CommonEmbeddedStreamCardBinding binding;
    private final FullscreenWebChromeClient fullscreenVideoClient;

    public EmbeddedStreamViewmodel(Context context, Match match, Stream stream, int gameNumber, boolean isLive) {
        super(R.layout.common_embedded_stream_card);
        this.match = match;
        this.stream = stream;
        this.gameNumber = gameNumber;
        this.isLive = isLive;
        // The context must answer getSystemService for this custom name with a
        // FullscreenWebChromeClient. Any other object fails the cast, and a null result leaves the
        // WebView without that chrome client.
        fullscreenVideoClient = ((FullscreenWebChromeClient) context.getSystemService("FullscreenVideoClient"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void bind(View view) {
        binding = DataBindingUtil.bind(view);
        // A null URL marks a WebView that has not been set up yet; a recycled view keeps its
        // settings, listeners and loaded page.
        if (binding.webviewStream.getUrl() == null) {
            binding.liveIndicator.setVisibility(isLive? View.VISIBLE : View.GONE);
            // JavaScript is enabled for the embed page, and zoom is disabled so pinch gestures do
            // not scale the player page.
            binding.webviewStream.getSettings().setJavaScriptEnabled(true);
            binding.webviewStream.getSettings().setBuiltInZoomControls(false);
            binding.webviewStream.getSettings().setSupportZoom(false);


            binding.webviewStream.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only finger-up events count, so each tap tags analytics once, and the live
                    // badge fades out on the first tap while it is visible. Returning false lets
                    // the WebView still receive the touch.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (isLive && binding.liveIndicator.getVisibility() != View.GONE) {
                            UIUtils.fadeOut(binding.liveIndicator);
                        }

                        ScoreApplication.getGraph().getScoreAnalytics().tagStreamLinkClick(match.getSlug(), match.getApiUri(), gameNumber, stream.getRawLabel(), stream.link, "matchup");
                    }
                    return false;
                }
            });
            binding.webviewStream.setWebViewClient(new WebViewClient() {
                private static final int FADE_DELAY = 350;

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // While a page loads, the WebView and the badge are hidden and the progress
                    // bar takes their place.
                    binding.webviewStream.setVisibility(View.GONE);
                    binding.liveIndicator.setVisibility(View.GONE);
                    binding.videoProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The progress bar crossfades into the WebView over FADE_DELAY (350 ms), and
                    // the live badge fades back in only for live streams.
                    UIUtils.crossfade(binding.videoProgressBar, binding.webviewStream, FADE_DELAY);
                    if (isLive) {
                        UIUtils.fadeIn(binding.liveIndicator, FADE_DELAY);
                    }
                }

            });
            binding.webviewStream.setWebChromeClient(fullscreenVideoClient);
            binding.webviewStream.loadUrl(stream.getYoutubeEmbedLink());
        }
        // Runs on every bind, including the first, so a rebound card's WebView is resumed.
        onResume();
    }

    public void onPause() {
        if (binding != null) {
            binding.webviewStream.onPause();
        }
    }

    public void onResume() {
        if (binding != null) {
            binding.webviewStream.onResume();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmbeddedStreamViewmodel that = ((EmbeddedStreamViewmodel) o);

        // Equality uses the exact class and the stream alone; match, game number and liveness are
        // ignored.
        return !(stream != null ? !stream.equals(that.stream) : that.stream != null);
    }
}
