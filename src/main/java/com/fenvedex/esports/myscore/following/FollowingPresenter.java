/*
 * Builds the My Score following screen: a list of followed esports, teams, players and
 * competitions grouped under esport headers, an empty-state layout, and a floating action menu
 * that opens FollowActivity. createView must run before presentData or presentNoDataView, because
 * it sets recyclerView and noContentLayout, and through getAdapter the adapter, which those
 * methods use. presentData groups snapshots by slug, orders the groups by the esport provider's
 * list and hands a flat list of headers and items to the adapter. Menu clicks come back through
 * onFloatingActionItemClick.
 */
package com.fenvedex.esports.myscore.following;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.follow.FollowActivity;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.ParentSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.recycler.DividerItemDecoration;
import com.fenvedex.recycler.ItemWrapper;
import com.fenvedex.view.FloatingActionsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowingPresenter implements FloatingActionsView.OnFloatingActionItemClickListener {

    /**
     * The view fields stay null until createView runs.
     */
    private RecyclerView recyclerView;
    private FollowingAdapter adapter;
    private LinearLayout noContentLayout;
    /**
     * Used for string lookup, the adapter, the divider and startActivity.
     */
    private final Context context;
    private FloatingActionsView floatingActionsView;


    public FollowingPresenter(Context context) {
        this.context = context;
    }

    /**
     * The layout is inflated without attaching it to parent, so the caller adds the returned view.
     * Calling getAdapter here creates the adapter that presentData later fills.
     */
    public View createView(final ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_following_content, parent, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvList);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(context, R.dimen.following_divider_inset_margin));

        floatingActionsView = (FloatingActionsView) rootView.findViewById(R.id.floating_actions_container);
        // The menu is set up before the view is returned, so its listener is in place from the
        // start. The method does nothing if the layout has no action container.
        setupFloatingActionButton();

        noContentLayout = (LinearLayout) rootView.findViewById(R.id.no_content_container);
        return rootView;
    }


    /**
     * Four secondary actions share one icon and background but each has its own id and label. They
     * hang off a single primary action. Only this method makes the menu visible and registers the
     * click listener.
     */
    private void setupFloatingActionButton() {
        if (floatingActionsView != null) {
            ArrayList<FloatingActionsView.FloatingAction> secondaryActions = new ArrayList<>();
            secondaryActions.add(new FloatingActionsView.FloatingAction(
                    R.id.myscore_following_fab_add_competitions,
                    R.drawable.fab_add,
                    R.drawable.floating_action_button_secondary_background,
                    context.getString(R.string.myscore_fab_action_competitions),
                    null
            ));
            secondaryActions.add(new FloatingActionsView.FloatingAction(
                    R.id.myscore_following_fab_add_esports,
                    R.drawable.fab_add,
                    R.drawable.floating_action_button_secondary_background,
                    context.getString(R.string.myscore_fab_action_news),
                    null
            ));
            secondaryActions.add(new FloatingActionsView.FloatingAction(
                    R.id.myscore_following_fab_add_players,
                    R.drawable.fab_add,
                    R.drawable.floating_action_button_secondary_background,
                    context.getString(R.string.myscore_fab_action_players),
                    null
            ));
            secondaryActions.add(new FloatingActionsView.FloatingAction(
                    R.id.myscore_following_fab_add_teams,
                    R.drawable.fab_add,
                    R.drawable.floating_action_button_secondary_background,
                    context.getString(R.string.myscore_fab_action_teams),
                    null
            ));

            floatingActionsView.setPrimaryAction(new FloatingActionsView.FloatingAction(
                    R.id.myscore_following_fab_add,
                    R.drawable.fab_add,
                    R.drawable.floating_action_button_primary_background,
                    secondaryActions
            ));
            floatingActionsView.setOnActionItemClickListener(this);
            floatingActionsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFloatingActionItemClick(int itemId) {
        // Follow type codes passed on to FollowActivity
        switch (itemId) {
            // The primary id and any id not listed open nothing.
            case R.id.myscore_following_fab_add:
                break;

            case R.id.myscore_following_fab_add_competitions:
                openAddMoreActivity(866);
                break;
            case R.id.myscore_following_fab_add_esports:
                openAddMoreActivity(42);
                break;
            case R.id.myscore_following_fab_add_players:
                openAddMoreActivity(439);
                break;
            case R.id.myscore_following_fab_add_teams:
                openAddMoreActivity(143);
                break;
        }
    }

    /**
     * The expanded menu is collapsed before the launch. floatingActionsView cannot be null here,
     * because this is reached only from the click listener, which is registered only after the
     * view was found.
     */
    private void openAddMoreActivity(int followType) {
        View primaryButton = floatingActionsView.findViewById(R.id.myscore_following_fab_add);

        if(primaryButton != null)
            floatingActionsView.collapseSecondaryButtons(primaryButton);

        Intent intent = FollowActivity.getFollowIntent(context, followType);
        context.startActivity(intent);
    }

    /**
     * If all four lists are empty, this returns false and changes no view. Otherwise it fills the
     * adapter, hides the empty layout, shows the list and returns true. Each list must be
     * non-null. The grouping calls fix the order inside a group: for slug "lol" with one team and
     * one player, the group reads player (type 3), then team (type 2).
     */
    public boolean presentData(List<EsportSnapshot> esportSnaps, List<TeamSnapshot> teamSnaps, List<PlayerSnapshot> playerSnaps, List<CompetitionSnapshot> competitionSnaps) {
        // Adapter view types; 0 is used for headers
        Map<String, List<ItemWrapper<ParentSnapshot>>> userFollows = new HashMap<>();
        groupByEsport(userFollows, playerSnaps, 3);
        groupByEsport(userFollows, teamSnaps, 2);
        groupByEsport(userFollows, esportSnaps, 1);
        groupByEsport(userFollows, competitionSnaps, 4);

        boolean result;
        if (userFollows.size() == 0) {
            result = false;
        } else {
            ArrayList<ItemWrapper> items = new ArrayList<>();
            // The provider's order sets the section order. An esport gets a section only if
            // something is grouped under its slug.
            List<Esport> esports = Arrays.asList(ScoreApplication.getGraph().getEsportProvider().get());

            for (Esport esport : esports) {
                String esportSlug = esport.getSlug();
                List<ItemWrapper<ParentSnapshot>> esportFollows = userFollows.get(esportSlug);
                if (esportFollows == null || esportFollows.isEmpty()) {
                    continue;
                }
                Header header = new Header(esport.getLocalizedFullName());
                items.add(new ItemWrapper(header, 0));
                items.addAll(esportFollows);
                // Removing each matched slug leaves only unmatched keys in the map: names from
                // generic snapshots, the empty string from a null slug, and unknown slugs.
                userFollows.remove(esportSlug);
            }

            //Catch Generics - will add them to end of list
            for (Map.Entry<String, List<ItemWrapper<ParentSnapshot>>> entry : userFollows.entrySet()) {
                // Leftover groups use their raw key as the header text and come in HashMap
                // iteration order, which is unspecified.
                Header header = new Header(entry.getKey());
                items.add(new ItemWrapper(header, 0));
                items.addAll(entry.getValue());
            }
            // The result is a flat sequence, such as [header, player, team, header, competition].
            adapter.setItems(items);

            noContentLayout.setVisibility(View.GONE);

            // Visibility is checked before the list is shown, so the layout animation plays only
            // when the list appears from a hidden state, not on every refresh.
            boolean recyclerViewVisible = recyclerView.getVisibility() == View.VISIBLE;
            if (!recyclerViewVisible) {
                recyclerView.scheduleLayoutAnimation();
            }

            recyclerView.setVisibility(View.VISIBLE);
            result = true;
        }
        return result;
    }

    /**
     * Each snapshot is wrapped with the given type and appended to its key's list, which is
     * created on first use. A null slug becomes the key "". The slug "generic" is replaced by the
     * snapshot's localized esport name. Example: a generic team whose esport name is E lands under
     * key E and later gets a section titled E.
     */
    private void groupByEsport(Map<String, List<ItemWrapper<ParentSnapshot>>> itemMap, List<? extends ParentSnapshot> snapshots, int followType) {
        String key;
        for (ParentSnapshot snapshot : snapshots) {
            key = snapshot.getSlug() == null ? "" : snapshot.getSlug();

            if (key.equals("generic")) {
                key = snapshot.getLocalizedEsportFullName();
            }

            if (!itemMap.containsKey(key)) {
                itemMap.put(key, new ArrayList<ItemWrapper<ParentSnapshot>>());
            }
            itemMap.get(key).add(new ItemWrapper(snapshot, followType));
        }
    }

    /**
     * The adapter is created lazily and then reused, so createView and outside callers share one
     * instance.
     */
    public FollowingAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FollowingAdapter(context);
        }
        return adapter;
    }

    /**
     * Shows the empty layout and hides the list, leaving the adapter's items as they were.
     * createView must have run first.
     */
    public void presentNoDataView() {
        noContentLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
