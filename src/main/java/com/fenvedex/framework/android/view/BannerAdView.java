/*
 * A banner slot that every constructor hides with GONE. setParamsWithBuilder() returns a builder
 * that gathers targeting keywords as comma-separated field:value pairs; loadBannerUsingParams()
 * logs them and sets GONE again. destroy() removes any child views.
 */
package com.fenvedex.framework.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenvedex.util.ScoreLogger;

/**
 * Banner ad slot. The ad service is not available to this build: the targeting parameters are
 * collected as usual, and no ad is shown (the view stays collapsed).
 */
public class BannerAdView extends FrameLayout {
    private static final String LOG_TAG = BannerAdView.class.getSimpleName();

    public BannerAdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(GONE);
    }

    public ParamsBuilder setParamsWithBuilder() {
        return new ParamsBuilder();
    }

    public void destroy() {
        removeAllViews();
    }

    /**
     * Targeting keywords of the banner request.
     */
    public class ParamsBuilder {
        /**
         * One per builder; the builder is an inner class, so it can hide the outer view.
         */
        private final StringBuilder keywords = new StringBuilder();

        private ParamsBuilder put(String field, Object value) {
            // Null values are skipped along with their separator: league("a"), tab(null),
            // page("b") gives "league:a,page:b".
            if (value != null) {
                if (keywords.length() > 0) {
                    keywords.append(",");
                }
                keywords.append(field).append(":").append(value);
            }
            return this;
        }

        public ParamsBuilder league(String league) {
            return put("league", league);
        }

        public ParamsBuilder competition(String competition) {
            return put("competition", competition);
        }

        public ParamsBuilder tab(String tab) {
            return put("tab", tab);
        }

        public ParamsBuilder page(String page) {
            return put("page", page);
        }

        public ParamsBuilder name(String name) {
            return put("name", name);
        }

        public ParamsBuilder article(int articleId) {
            // The int is boxed, so it is never skipped; an id of 0 adds "article:0".
            return put("article", articleId);
        }

        public ParamsBuilder alert(String alert) {
            return put("alert", alert);
        }

        public void loadBannerUsingParams() {
            ScoreLogger.d(LOG_TAG, "no banner ad for " + keywords);
            // Hidden again even if other code made the view visible in the meantime.
            setVisibility(GONE);
        }
    }
}
