/*
 * Hosts the article pager full screen under a toolbar titled NEWS. Callers build the launch intent
 * with getIntent, which carries the article array and the index to open first. onCreate reads them
 * back and adds an ArticlePager, unless a pager with the same tag already exists after recreation.
 * The banner ad view in the layout is destroyed along with the activity.
 */
package com.fenvedex.esports.content.common.news.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Article;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.util.ArrayUtils;

public class ArticlesActivity extends BaseFragmentActivity {

    private static final String ARTICLE_PAGER_FRAGMENT_TAG = "" + ArticlePager.class.getSimpleName();

    public static Intent getIntent(Context context, Article[] models, int current_index) {
        Intent intent = new Intent(context, ArticlesActivity.class);
        intent.putExtra(ARTICLE_MODELS, models);
        intent.putExtra(ITEM_CURRENT_INDEX, current_index);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static final String ARTICLE_MODELS = "ARTICLE_MODELS";
    private static final String ITEM_CURRENT_INDEX = "ITEM_CURRENT_INDEX";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article);
        setupToolBar();

        Parcelable[] parcelables = getIntent().getParcelableArrayExtra(ARTICLE_MODELS);
        Article[] models = ArrayUtils.restoreType(parcelables,Article[].class);
        // A missing index defaults to the first article.
        int current_index = getIntent().getIntExtra(ITEM_CURRENT_INDEX, 0);

        FragmentManager fm = getSupportFragmentManager();
        ArticlePager frag = (ArticlePager) fm.findFragmentByTag(ARTICLE_PAGER_FRAGMENT_TAG);
        // After recreation the fragment manager restores the existing pager, so a new one is added
        // only on the first launch.
        if (frag == null) {
            frag = ArticlePager.newInstance(models, current_index);
            fm.beginTransaction().replace(R.id.fragment_container_master, frag, ARTICLE_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BannerAdView mopub = (BannerAdView) this.findViewById(R.id.adview);
        if (mopub != null) {
            mopub.destroy();
        }
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden, and the layout's own text view shows the heading instead.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setText("NEWS");
    }
}
