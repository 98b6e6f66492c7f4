/*
 * Shows a web page's video in a fullscreen container. Instances come only from Builder, which sets
 * the activity, the container and the views to hide; the activity and container must be set before
 * a video is shown, since onShowCustomView() uses both. Show and hide are paired: the first saves
 * the view and callback, hides the views, adds the video and sets the fullscreen flag; the second
 * undoes each step and clears the saved state so another video can be shown.
 */
package com.fenvedex.framework.android.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient that plays web video fullscreen: the video view is shown in the given container
 * while the given views are hidden, and the window goes fullscreen.
 */
public class FullscreenWebChromeClient extends WebChromeClient {

    private Activity activity;
    private ViewGroup fullscreenContainer;
    /**
     * Empty by default, so both loops work when setHiddenViews() is never called.
     */
    private View[] hiddenViews = new View[0];

    private View customView;
    private CustomViewCallback customViewCallback;

    /**
     * Private, so instances come only from Builder.
     */
    private FullscreenWebChromeClient() {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while a video is showing is refused by reporting it as hidden at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;

        for (View hidden : hiddenViews) {
            if (hidden != null) {
                hidden.setVisibility(View.GONE);
            }
        }
        // MATCH_PARENT in both directions so the video fills the container.
        fullscreenContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenContainer.setVisibility(View.VISIBLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown is ignored.
        if (customView == null) {
            return;
        }
        fullscreenContainer.removeView(customView);
        fullscreenContainer.setVisibility(View.GONE);
        for (View hidden : hiddenViews) {
            if (hidden != null) {
                hidden.setVisibility(View.VISIBLE);
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The callback runs after the layout is restored; the fields are cleared after it so the
        // next show is accepted.
        customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
    }

    public static class Builder {
        /**
         * create() returns this same instance every time, so setters called after create() still
         * change it.
         */
        private final FullscreenWebChromeClient client = new FullscreenWebChromeClient();

        public Builder setActivity(Activity activity) {
            client.activity = activity;
            return this;
        }

        public Builder setFullscreenContainer(ViewGroup fullscreenContainer) {
            client.fullscreenContainer = fullscreenContainer;
            return this;
        }

        public Builder setHiddenViews(View... hiddenViews) {
            client.hiddenViews = hiddenViews;
            return this;
        }

        public FullscreenWebChromeClient create() {
            return client;
        }
    }
}
