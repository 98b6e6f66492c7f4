/*
 * Base screen for a single entity. The entity comes either as a whole model or as slug, id and
 * name in the launching intent, and it is fetched over the network when only the partial form is
 * present. The screen then fills the ad banner, toolbar, follow button and a tabbed view pager.
 * onCreate restores the tab index and inflates the layout, onStart chooses between presenting and
 * fetching, and presentData runs setupFab, initToolbarDetails and presentPager in turn. Subclasses
 * supply the request, pager adapter, follow click handler and placeholder image, and every tab
 * switch or refresh schedules a delayed page-view analytics call on the current pager fragment.
 */
package com.fenvedex.esports.content.common.entity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.databinding.ActivityEntityBinding;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.preapp.onboarding.Coachmark;
import com.fenvedex.framework.android.activity.LoadingViewFragmentActivity;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.util.ScoreLogger;

public abstract class EntityActivity<E extends Entity> extends LoadingViewFragmentActivity {
    /**
     * Intent keys: ENTITY holds the bundled full model, while SLUG, ENTITY_ID and ENTITY_NAME are
     * the partial form read until the model is loaded.
     */
    private static final String ENTITY = "ENTITY";
    private static final String SLUG = "SLUG";
    private static final String ENTITY_ID = "ENTITY_ID";
    private static final String ENTITY_NAME = "ENTITY_NAME";
    private static final String CURRENT_PAGE_INDEX = "CURRENT_PAGE_INDEX";

    private static final int MIN_WIDTH_PX = 480;

    private BasePagerAdapter pagerAdapter;
    /**
     * Tab selected when the adapter is attached; it is restored from saved state in onCreate and
     * is 0 otherwise.
     */
    private int currentPageIndex = 0;
    /**
     * Set by the first presentPager call, so later calls refresh the existing pages instead of
     * building a new adapter.
     */
    private boolean fragmentSetUp = false;

    protected ActivityEntityBinding binding;

    protected E entity;

    /**
     * Pairs with the unbundle in onCreate, so an activity launched with this extra can present at
     * once in onStart without fetching.
     */
    protected static <E extends Entity> void setFullExtra(Intent intent, E entity) {
        intent.putExtra(ENTITY, Sideloader.bundleModel(entity));
    }

    protected static void setPartialExtras(Intent intent, String slug, String entityId, String name) {
        intent.putExtra(SLUG, slug);
        intent.putExtra(ENTITY_ID, entityId);
        intent.putExtra(ENTITY_NAME, name);
    }

    /**
     * Each getter prefers the loaded entity and falls back to the partial intent extras, so it can
     * be used before the fetch finishes; getStringExtra gives null for a missing extra.
     */
    protected String getSlug() {
        return entity != null ? entity.getSlug() : getIntent().getStringExtra(SLUG);
    }

    protected String getEntityId() {
        return entity != null ? String.valueOf(entity.id) : getIntent().getStringExtra(ENTITY_ID);
    }

    protected String getEntityName() {
        return entity != null ? entity.getLocalizedName() : getIntent().getStringExtra(ENTITY_NAME);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so returning to the activity presents
        // again; second and later presentPager calls only re-tag the page view.
        if (entity != null)
            presentData();
        else
            fetchData();
    }

    protected abstract NetworkRequest<E> constructEntityRequest();

    @Override
    protected void fetchData() {
        asyncNetworkRequest(constructEntityRequest()
                .addSuccess(new NetworkRequest.Success<E>() {
                    @Override
                    public void onSuccess(E data) {
                        // The response can arrive after the activity is destroyed; it is dropped
                        // then so no destroyed views are touched.
                        if (!isDestroyed()) {
                            entity = data;
                            presentData();
                        }
                    }
                })
                .addFailure(failureCallback));
    }

    /**
     * Needs a loaded entity, which onStart and the fetch success callback both ensure before
     * calling it.
     */
    protected void presentData() {
        showDataView();

        setupFab();

        binding.adview.setParamsWithBuilder()
                .league(entity.getSlug())
                .tab(getTabKeyword())
                .page(getPageKeyword())
                .name(entity.getRawName())
                .loadBannerUsingParams();

        initToolbarDetails();
        presentPager();
    }

    /**
     * Default ad keywords for team screens; subclasses for other entity kinds can override them.
     */
    protected String getTabKeyword() {
        return "Teams";
    }

    protected String getPageKeyword() {
        return "team";
    }


    /**
     * The first call builds the adapter through setupFragment; later calls, such as from a restart
     * or a follow change, go to refreshFragment.
     */
    protected void presentPager() {
        if (!fragmentSetUp) {
            fragmentSetUp = true;
            setupFragment();
        } else {
            refreshFragment();
        }
    }

    @Override
    protected void setupFragment() {
        pagerAdapter = initPagerAdapter();
        updateViewPager();
    }

    @Override
    protected void refreshFragment() {
        // The pages already exist, so a refresh only repeats the page-view analytics tag.
        tagDelayedPageView();
    }

    protected void setupFab() {
        // The button is configured and shown only when the entity allows subscribing now;
        // otherwise its visibility is left as the layout set it.
        if (entity != null && entity.canSubscribeNow()) {
            UIUtils.configureFabScrollBehavior(binding.followActionButton);
            binding.followActionButton.setImageResource(entity.isSubscribed() ? R.drawable.follow_heart_filled_white : R.drawable.follow_heart_border_white);
            binding.followActionButton.setContentDescription(entity.isSubscribed() ? getString(R.string.unfollow_content_description) : getString(R.string.follow_content_description));
            binding.followActionButton.setVisibility(View.VISIBLE);
            binding.followActionButton.setOnClickListener(showFollowDialogOnClick());
        }

        // The coachmark view is optional in the layout, hence the null check; it is anchored to
        // the follow button whether or not the button was shown.
        Coachmark followCoachmark = (Coachmark) findViewById(R.id.layout_follow_coach_mark);

        if (followCoachmark != null) {
            followCoachmark.setupCoachmark(binding.followActionButton, getWindow().getDecorView().getViewTreeObserver());
        }
    }

    protected abstract BasePagerAdapter initPagerAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read first so updateViewPager can reselect the saved tab once the adapter exists.
        if (savedInstanceState != null)
            currentPageIndex = savedInstanceState.getInt(CURRENT_PAGE_INDEX, 0);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_entity);
        super.onCreate(savedInstanceState);

        // The entity comes from the full extra when one was set; while it is null, the name
        // getters use the partial extras and onStart fetches it.
        entity = Sideloader.unbundleModel(getIntent().getBundleExtra(ENTITY));

        // Retry from the error layout shows the spinner again and repeats the whole entity fetch.
        findViewById(R.id.layout_error).findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressBar();
                fetchData();
            }
        });

        setupToolBar();
        showProgressBar();

        // Each tab switch tags a page view for the newly selected page after the short delay.
        binding.tabbedPager.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tagDelayedPageView();
            }
        });

        // Narrow screens can't fit all tabs, so let them scroll
        if (getResources().getDisplayMetrics().widthPixels <= MIN_WIDTH_PX) {
            binding.tabbedPager.tabsView.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    protected void setupToolBar() {
        // The entity may not be loaded yet, so the title uses getEntityName, which can come from
        // the intent, and the header image stays hidden until initToolbarDetails shows it.
        setSupportActionBar(binding.appbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(0);

        binding.appbarLayout.toolbarImage.setVisibility(View.GONE);
        binding.appbarLayout.collapsingToolbarLayout.setTitle(getEntityName());

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Offset 0 means fully expanded, so the description offers collapsing; an
                    // offset reaching the total scroll range, for example -300 with a range of
                    // 300, means fully collapsed; positions in between keep the previous
                    // description.
                    if (verticalOffset == 0) {
                        binding.appbarLayout.collapsingToolbarLayout.setContentDescription(getResources()
                                .getString(R.string.collapse_layout_content_description));
                    } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange())) {
                        binding.appbarLayout.collapsingToolbarLayout.setContentDescription(getResources()
                                .getString(R.string.expand_layout_content_description));
                    }
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void initToolbarDetails() {
        // With the entity loaded, this replaces the provisional title and loads the header image,
        // passing the subclass placeholder for both image fallbacks.
        getSupportActionBar().setTitle(entity.getLocalizedName());
        binding.appbarLayout.toolbarImage.loadBestFit(entity.getImage(), getPlaceholder(), getPlaceholder());
        binding.appbarLayout.toolbarImage.setVisibility(View.VISIBLE);
        binding.appbarLayout.collapsingToolbarLayout.setTitle(getEntityName());
    }

    protected abstract View.OnClickListener showFollowDialogOnClick();

    @SuppressLint("NewApi")
    protected final FollowDialog.FollowStatusUpdateListener followStatusUpdateListener = new FollowDialog.FollowStatusUpdateListener() {
        @Override
        public void onFollowStatusChanged(FollowableModel followableModel, boolean nowFollowed) {
            if (!isDestroyed()) {
                binding.followActionButton.setImageResource(entity.isSubscribed() ? R.drawable.follow_heart_filled_white : R.drawable.follow_heart_border_white);
                binding.followActionButton.setContentDescription(nowFollowed ? getString(R.string.unfollow_content_description) : getString(R.string.follow_content_description));
                presentPager();
            }
        }
    };

    @Override
    public void onDestroy() {
        binding.adview.destroy();
        super.onDestroy();
    }

    /**
     * Runs after a delay so the pager has had time to create the current fragment; that page must
     * be a BaseRefreshableFragment, and if the adapter holds no fragment for it yet the call is
     * only logged as missed.
     */
    protected Runnable tagPageView = new Runnable() {
        @Override
        public void run() {
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                BaseRefreshableFragment page = (BaseRefreshableFragment) pagerAdapter.getExistingFragment(binding.tabbedPager.viewpager.getCurrentItem());
                if (page != null) {
                    page.pageViewAnalytics();
                } else {
                    ScoreLogger.w("ScoreAnalytics", "missed PAGE_VIEW analytics call.");
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes with the return transition instead of navigating to a
                // parent screen.
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The index is saved only once the pager has children; otherwise nothing is stored and a
        // restore falls back to index 0.
        if (binding.tabbedPager.viewpager.getChildCount() > 0)
            outState.putInt(CURRENT_PAGE_INDEX, binding.tabbedPager.viewpager.getCurrentItem());
    }

    private void updateViewPager() {
        binding.tabbedPager.viewpager.setAdapter(pagerAdapter);
        binding.tabbedPager.tabsView.setupWithViewPager(binding.tabbedPager.viewpager);
        binding.tabbedPager.viewpager.setCurrentItem(currentPageIndex);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // recreated when swiped to.
        binding.tabbedPager.viewpager.setOffscreenPageLimit(2);
        tagDelayedPageView();
    }

    private void tagDelayedPageView() {
        // A new Handler on the calling thread's looper posts the tag 100 ms later; repeated calls
        // each schedule their own run.
        new Handler().postDelayed(tagPageView, 100);
    }

    @DrawableRes protected abstract int getPlaceholder();

    /**
     * Protected so subclass requests can reuse it; any failure switches to the error layout, whose
     * refresh button retries the fetch.
     */
    protected NetworkRequest.Failure failureCallback = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception e) {
            showError();
        }
    };
}
