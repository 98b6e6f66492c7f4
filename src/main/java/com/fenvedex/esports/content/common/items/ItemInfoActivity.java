/*
 * Shows the detail screen for a single item of an esport. The Item and the esport slug arrive in
 * the launch Intent, or from saved state after recreation. fetchData then requests the full item
 * with an ItemInfoRequest and binds the reply into the data-bound layout and the attributes list.
 * The isLoaded flag ties onResume, the refresh button, showDataView and showError together, so the
 * request is repeated on each resume until one load succeeds. A listener on the app bar shrinks
 * and moves the item image as the bar collapses.
 */
package com.fenvedex.esports.content.common.items;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.request.ItemInfoRequest;
import com.fenvedex.esports.databinding.ActivityItemInfoBinding;
import com.fenvedex.framework.android.activity.LoadingViewFragmentActivity;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;
import com.fenvedex.recycler.ItemDecorationStrategy;

import java.util.HashMap;

public class ItemInfoActivity extends LoadingViewFragmentActivity {
    ActivityItemInfoBinding binding;

    private static final String ITEM_EXTRA = "ITEM";
    private static final String ESPORT_SLUG_EXTRA = "ESPORT_SLUG";
    private Item item;
    private String slug;
    /**
     * True only after showDataView. showError and the refresh button clear it, and onResume
     * fetches while it is false.
     */
    boolean isLoaded = false;
    AttributesAdapter attributesAdapter;

    /**
     * Key for the item's api_uri in the page-view analytics extras.
     */
    private static final String ITEM_ID = "item_id";


    /**
     * The item is packed with Sideloader.bundleModel and read back with unbundleModel in onCreate.
     */
    public static Intent getIntent(Context context, String slug, Item item) {
        Intent intent = new Intent(context, ItemInfoActivity.class);
        intent.putExtra(ITEM_EXTRA, Sideloader.bundleModel(item));
        intent.putExtra(ESPORT_SLUG_EXTRA, slug);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_item_info);
        super.onCreate(savedInstanceState);
        // On a fresh launch, a missing item extra gives null and a missing slug gives an empty
        // string; either one makes fetchData show the error view instead of sending a request.
        if (savedInstanceState == null){
            Intent intent = getIntent();
            item = intent.hasExtra(ITEM_EXTRA) ? (Item) Sideloader.unbundleModel(intent.getBundleExtra(ITEM_EXTRA)) : null;
            slug = intent.hasExtra(ESPORT_SLUG_EXTRA) ? intent.getStringExtra(ESPORT_SLUG_EXTRA) : "";
        } else {
            // After recreation the values come from the bundle written in onSaveInstanceState.
            item = (Item) Sideloader.unbundleModel(savedInstanceState.getBundle(ITEM_EXTRA));
            slug = savedInstanceState.getString(ESPORT_SLUG_EXTRA);
        }
        binding.layoutError.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.layoutError.getRoot().setVisibility(View.GONE);
                isLoaded = false;
                fetchData();
            }
        });
        setupAttributesView();
        setupToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(ITEM_EXTRA, Sideloader.bundleModel(item));
        outState.putString(ESPORT_SLUG_EXTRA, slug);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen until a load succeeds, for example
        // after an error.
        if (!isLoaded) {
            showProgressBar();

            fetchData();
        }
    }

    @Override
    protected void fetchData() {
        if (item != null && !TextUtils.isEmpty(slug)) {
            // The request is keyed by the esport slug and by the item's id turned into a string.
            ItemInfoRequest itemInfoRequest = new ItemInfoRequest(slug, String.valueOf(item.id));
            itemInfoRequest.addSuccess(new NetworkRequest.Success<Item>() {
                @Override
                public void onSuccess(Item item) {
                    // A null reply, or one with neither a description nor properties, is shown as
                    // an error, the same as a network failure.
                    if (item == null || (item.description == null && item.itemProperties == null)) {
                        showError();
                        return;
                    }

                    showDataView();

                    // The attributes section is hidden for null or empty properties, which also
                    // keeps null away from setItemProperties.
                    if (item.itemProperties == null || item.itemProperties.length == 0) {
                        binding.attributesLayout.setVisibility(View.GONE);
                    } else {
                        binding.attributesLayout.setVisibility(View.VISIBLE);
                        attributesAdapter.setItemProperties(item.itemProperties);
                    }
                    // This parameter shadows the field, so the views get the fetched item. The
                    // item field, which is used for saved state and analytics, keeps the item from
                    // the Intent.
                    binding.setItem(item);
                    // Tagged after every successful load, including loads started from the refresh
                    // button.
                    pageViewAnalytics();
                }
            });

            itemInfoRequest.addFailure(new NetworkRequest.Failure() {
                @Override
                public void onFailure(Exception error) {
                    showError();
                }
            });
            ScoreApplication.getGraph().getNetwork().makeRequest(itemInfoRequest);
        } else {
            showError();
        }
    }

    private void setupAttributesView() {
        attributesAdapter = new AttributesAdapter();
        binding.recyclerView.setAdapter(attributesAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 1 dp divider is drawn only between rows, because isDecorated is false for the last
        // adapter position. With 3 rows, positions 0 and 1 get a divider and position 2 does not.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(UIUtils.dpToPx(1), new ColorDrawable(ContextCompat.getColor(this, R.color.shark_gray)))
                .withDecorationStrategy(new ItemDecorationStrategy() {
                    @Override
                    public boolean isDecorated(View child, RecyclerView parent) {
                        return parent.getChildAdapterPosition(child) + 1 != parent.getAdapter().getItemCount();
                    }
                }));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo(R.drawable.activity_toolbar_empty_image_spacer);

        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            final Resources res = getResources();
            private final float scaleMax = 1.0f;
            private final float scaleMin = 0.5f;
            private final int collapsedTopMargin = res.getDimensionPixelSize(R.dimen.toolbar_item_info_collapsed_image_top_margin);
            private final int collapsedLeftMargin = res.getDimensionPixelSize(R.dimen.toolbar_collapsed_image_left_margin);
            private final int expandedLeftMargin = res.getDimensionPixelSize(R.dimen.toolbar_expanded_image_left_margin);
            private final int maxCollapseDistance = res.getDimensionPixelSize(R.dimen.toolbar_item_info_max_collapse_distance);
            // Starts at 0, so a first callback with the bar fully expanded changes nothing.
            private int previousToolbarOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (previousToolbarOffset != verticalOffset) {
                    float scale, leftMargin, topMargin;

                    int verticalOffsetAbs = Math.abs(verticalOffset);
                    // ratio is the collapsed fraction, clamped to 0..1: it is 0 when the bar is
                    // expanded and 1 at maxCollapseDistance or beyond. With maxCollapseDistance
                    // 200 px and an offset of -100, ratio is 0.5, scale is 0.75, the left margin
                    // sits halfway between expanded and collapsed, and the top margin is half of
                    // collapsedTopMargin.
                    float ratio = Math.min(Math.max(0, (float) verticalOffsetAbs / maxCollapseDistance), 1);
                    scale = scaleMin + (scaleMax - scaleMin) * (1 - ratio);
                    leftMargin = collapsedLeftMargin + ((1 - ratio) * (expandedLeftMargin - collapsedLeftMargin));
                    topMargin = ratio * collapsedTopMargin;

                    // The pivot sits at the left edge and the vertical centre, so the image
                    // shrinks towards the left and stays vertically centred while the margins move
                    // it.
                    binding.itemImage.setPivotX(0);
                    binding.itemImage.setPivotY(binding.itemImage.getHeight() / 2.0f);
                    binding.itemImage.setScaleX(scale);
                    binding.itemImage.setScaleY(scale);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.itemImage.getLayoutParams();
                    layoutParams.leftMargin = (int) leftMargin;
                    layoutParams.topMargin = (int) topMargin;
                    binding.itemImage.setLayoutParams(layoutParams);
                    // The subtitle fades out over the first 40 px of scroll: an offset of -20
                    // gives alpha 0.5, and -40 or more gives 0.
                    binding.toolbarSubtitle.setAlpha(1 - Math.min(40, verticalOffsetAbs) / 40.0f);
                    previousToolbarOffset = verticalOffset;
                }
            }
        });

        // Binds the item from the Intent, so the header shows before the request returns.
        binding.setItem(item);
    }

    @Override
    public void showDataView() {
        super.showDataView();
        isLoaded = true;
    }

    @Override
    public void showError() {
        super.showError();
        isLoaded = false;
        binding.appbarLayout.setExpanded(false, false);
    }

    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(slug, "scores", "item", getAnalyticsExtra(), false);
    }

    /**
     * item is non-null here because pageViewAnalytics runs only from the success callback, and
     * fetchData registers that callback only when item is non-null.
     */
    public HashMap<String, Object> getAnalyticsExtra() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put(ITEM_ID, item.api_uri);
        return extra;
    }
}
