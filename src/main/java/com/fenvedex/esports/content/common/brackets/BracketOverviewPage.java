/*
 * Shows one season's bracket in a refreshable fragment. The base class drives the flow: fetchData
 * sends a BracketsRequest for the slug and season, and the first returned bracket is wrapped in a
 * BracketWrapper. presentData then binds that wrapper and a click listener to the layout.
 * isDataReady tells fetchData whether a bracket is already on screen. While resumed, the fragment
 * listens for spoiler toggle events and forwards them to the bracket view.
 */
package com.fenvedex.esports.content.common.brackets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.HideSpoilersToggledEvent;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.brackets.data.BracketWrapper;
import com.fenvedex.esports.content.common.brackets.overview.BracketLayout;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Bracket;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.content.common.network.request.BracketsRequest;
import com.fenvedex.esports.databinding.BracketOverviewPageBinding;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

public class BracketOverviewPage extends BaseRefreshableFragment {

    private BracketOverviewPageBinding binding;
    private String slug;
    private int seasonId;
    private BracketWrapper bracketWrapper;
    private BracketLayout.OnMatchClickListener matchClickListener;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Arguments come from the hosting activity's intent, not from fragment arguments, so this
        // page needs the extras that BracketOverviewActivity.getIntent writes.
        final Bundle args = getActivity().getIntent().getExtras();
        slug = args.getString(BracketOverviewActivity.ARGS_SLUG);
        seasonId = args.getInt(BracketOverviewActivity.ARGS_SEASON_ID);

        binding = BracketOverviewPageBinding.inflate(inflater, parent, false);
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, binding.verticalScrollview);

        // Need to have tier labels arranged as sibling view on top of bracket layout
        int elevation = getResources().getDimensionPixelSize(R.dimen.tier_labels_elevation);
        // The label background and the labels sit above the bracket layout as siblings, and the
        // labels get one extra pixel of elevation so they draw over their own background.
        ViewCompat.setElevation(binding.bgTierLabels, elevation);
        ViewCompat.setElevation(binding.tierLabels, elevation+1);

        matchClickListener = new BracketLayout.OnMatchClickListener() {
            @Override
            public void onClick(View view, MatchWrapper matchWrapper) {
                // A slot with no match passes null here, and tapping it does nothing.
                if (matchWrapper != null) {
                    Context context = view.getContext();
                    // The wrapper is cast to Match, so any non-null wrapper delivered here must be
                    // a Match.
                    context.startActivity(MatchActivity.getIntent(context, (Match) matchWrapper));
                }
            }
        };

        return binding.getRoot();
    }

    @Override
    protected void fetchData() {
        // The spinner shows only before the first bracket arrives, so later refreshes leave the
        // current bracket visible until new data replaces it.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncNetworkRequest(new BracketsRequest(slug, seasonId)
                        .addSuccess(new NetworkRequest.Success<Bracket[]>() {
                            @Override
                            public void onSuccess(Bracket[] brackets) {
                                // Only the first bracket is used. A null or empty array shows the
                                // coming-soon state instead, and any earlier wrapper is kept.
                                if (brackets != null && brackets.length >= 1) {
                                    // The BracketWrapper constructor sorts the bracket and
                                    // computes its layout data, so all of that finishes before
                                    // presentData binds it.
                                    bracketWrapper = new BracketWrapper(brackets[0]);
                                    presentData();
                                    showDataView();
                                } else {
                                    showComingSoon();
                                }
                            }
                        })
                        .addFailure(fetchFailed));
    }

    @Override
    protected void presentData() {
        binding.setMatchClickListener(matchClickListener);
        binding.setBracket(bracketWrapper);
        // Because presentData runs after every successful fetch, refreshes also log a page view.
        pageViewAnalytics();
    }

    @Override
    protected boolean isDataReady() {
        return bracketWrapper != null && bracketWrapper.getBracket() != null;
    }

    @Override
    public boolean shouldDoAutoRefresh() {
        return true;
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAutoRefresh) {

    }

    @Override
    public void pageViewAnalytics() {
        // The page view is tagged under the slug with "brackets" and "zoomed_out".
        dagger.getScoreAnalytics().tagPageView(slug, "brackets", "zoomed_out", null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits spoiler events to while the
        // page is visible. EventBus delivers them to the public onEvent method by its name and
        // parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void onEvent(HideSpoilersToggledEvent event) {
        // The bracket view is updated directly, without rebinding or refetching data.
        binding.bracket.showOrHideSpoilers(event.isEnabled);
    }
}
