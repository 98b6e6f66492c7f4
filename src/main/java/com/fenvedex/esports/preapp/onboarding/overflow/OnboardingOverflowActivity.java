/*
 * Shows the user's onboarding follows grouped into sections and lets them unfollow items before
 * going on. onCreate wires the buttons and builds the adapter, and each onResume rebuilds the
 * sections from the onboarding cache while keeping the adapter's set of removed URIs. Save removes
 * each such URI from the map returned by getSubscriptionsMap and finishes with RESULT_OK; close
 * and back finish with RESULT_CANCELED. The adapter and this activity share the followed-URI set
 * handed over in presentFollowingData.
 */
package com.fenvedex.esports.preapp.onboarding.overflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.OnboardingCache;
import com.fenvedex.esports.preapp.onboarding.model.PopularCompetition;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.recycler.DividerItemDecoration;
import com.fenvedex.recycler.StickyHeaderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnboardingOverflowActivity extends BaseFragmentActivity {

    public static final int REQUEST_CODE = 1;
    private OnboardingOverflowAdapter adapter;
    private StickyHeaderRecyclerView recyclerView;
    private OnboardingCache onboardingCache;

    public static Intent getIntent(Context context) {
        return new Intent(context, OnboardingOverflowActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding_overflow);
        onboardingCache = ScoreApplication.getGraph().getOnboardingCache();

        ImageButton closeButton = (ImageButton) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so closing also records RESULT_CANCELED.
                onBackPressed();
            }
        });

        Button saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    Set<String> followedUris = adapter.getRemovedFollowedUris();
                    HashMap<String, FollowableModel> subscriptionsMap = onboardingCache.getSubscriptionsMap();
                    // Only URIs the user toggled off are removed; an item toggled off and back on
                    // was dropped from the removed set by the adapter, so it stays followed.
                    for (String followed_uri : followedUris) {
                        subscriptionsMap.remove(followed_uri);
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        // Runs last in onCreate so the adapter exists before onResume calls presentFollowingData,
        // which uses it without a null check.
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presentFollowingData();
    }

    private void presentFollowingData() {
        // Works on a shallow copy of the cached list, so the loop reads a snapshot of the
        // subscriptions.
        ArrayList<FollowableModel> followableModels = (ArrayList<FollowableModel>) onboardingCache.getSubscriptions().clone();
        ArrayList<FollowableModel> teams = new ArrayList<>();
        ArrayList<FollowableModel> esports = new ArrayList<>();
        ArrayList<FollowableModel> competitions = new ArrayList<>();
        Set<String> followedUris = new HashSet<>();

        for (FollowableModel followableModel : followableModels) {
            if (followableModel instanceof Esport) {
                esports.add(followableModel);
            } else if (followableModel instanceof PopularCompetition) {
                competitions.add(followableModel);
            } else if (followableModel instanceof TeamSnapshot || followableModel instanceof PopularTeams) {
                teams.add(followableModel);
            }
            // The URI is recorded for every model, even one whose type fits no section, so it
            // counts as followed though it is not listed.
            followedUris.add(followableModel.api_uri);
        }

        List<Section<FollowableModel>> sections = new ArrayList<>();
        // Sections appear in the order teams, competitions, esports, and an empty group gets no
        // header.
        if (!teams.isEmpty()) {
            sections.add(new Section<>(getString(R.string.onboarding_following_teams_header), teams));
        }

        if (!competitions.isEmpty()) {
            sections.add(new Section<>(getString(R.string.onboarding_following_competitions_header), competitions));
        }

        if (!esports.isEmpty()) {
            sections.add(new Section<>(getString(R.string.onboarding_following_esports_header), esports));
        }

        // Subtracting the removed URIs keeps unfollow taps from earlier in this session across a
        // resume. Example: the cache holds A and B and the user toggled B off, so the adapter gets
        // {A} and B still shows as unfollowed.
        followedUris.removeAll(adapter.getRemovedFollowedUris());
        // The adapter keeps this set object and changes it on each tap.
        adapter.setFollowedUris(followedUris);
        adapter.setSections(sections);
    }

    private void setupRecyclerView() {
        recyclerView = (StickyHeaderRecyclerView) findViewById(R.id.recycler_view);
        adapter = new OnboardingOverflowAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(this, R.dimen.following_divider_inset_margin));
    }

    @Override
    public void onBackPressed() {
        // Set first so the canceled result is recorded before the base back handling runs.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
