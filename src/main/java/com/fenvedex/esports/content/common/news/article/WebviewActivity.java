/*
 * Shows a single web page full screen by hosting one WebviewPage built from the launch extras. The
 * intent supplies a league slug, a title and a URL. getIntent adds no fragment type extra, so the
 * type falls back to DATA_TYPE_CUSTOM_URI and the URL is loaded as a link. The fragment is created
 * only when none with the tag is found, so after recreation the existing page and its state are
 * kept.
 */
package com.fenvedex.esports.content.common.news.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;

public class WebviewActivity extends BaseFragmentActivity {

    private static final String EXTRA_EVENT_LEAGUE = "EVENT_LEAGUE";
    private static final String EXTRA_EVENT_TITLE = "EVENT_TITLE";
    private static final String EXTRA_EVENT_URL = "EVENT_URL";

    private static final String EXTRA_WEB_FRAGMENT_TYPE = "WEB_FRAGMENT_TYPE";

    private static final String WEB_FRAGMENT = "web_fragment";

    private WebviewPage web_fragment;
    private String url;
    private String league;
    private int web_fragment_type;

    public static Intent getIntent(Context context, String slug, String title, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_EVENT_LEAGUE, slug);
        intent.putExtra(EXTRA_EVENT_TITLE, title);
        intent.putExtra(EXTRA_EVENT_URL, url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page restored by the fragment manager is found here by its tag and reused.
        web_fragment = (WebviewPage) getSupportFragmentManager().findFragmentByTag(WEB_FRAGMENT);
        String title = getIntent().getStringExtra(EXTRA_EVENT_TITLE);
        setupActionBar(title);
        if (web_fragment == null) {
            url = getIntent().getStringExtra(EXTRA_EVENT_URL);
            league = getIntent().getStringExtra(EXTRA_EVENT_LEAGUE);
            // This value is passed to WebviewPage as its data type, which decides how the url
            // string is loaded.
            web_fragment_type = getIntent().getIntExtra(EXTRA_WEB_FRAGMENT_TYPE, WebviewPage.DATA_TYPE_CUSTOM_URI);

            web_fragment = WebviewPage.newInstance(title, league, web_fragment_type, url);
            // This must be set before the fragment builds its web view, because the color is
            // applied when the view is created.
            web_fragment.setBackgroundColor(Color.BLACK);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container_master, web_fragment, WEB_FRAGMENT)
                    .commit();
        }
    }

    private void setupActionBar(String title) {
        getActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
