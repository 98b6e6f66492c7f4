/*
 * Shows an entity's current, last and next matches as score cards in a vertical list. fetchData
 * shows the progress bar and loads grouped matches into the inherited currentMatch, lastMatch and
 * nextMatch fields, which presentData then turns into rows. When no rows result, a coming-soon
 * view is shown instead. The adapter is created in createContentView, so presentData relies on the
 * content view having been built first.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.entity.EntityInfoPage;
import com.fenvedex.esports.content.common.team.info.TeamInfoAdapter;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.framework.util.UIUtils;

public class CommonEntityInfoPage extends EntityInfoPage<Entity> {
    private CommonEntityInfoAdapter adapter;


    public static CommonEntityInfoPage newInstance(Entity entity) {
        return new CommonEntityInfoPage().withArgs(entity);
    }

    @Override
    protected CommonEntityInfoPage withArgs(Entity entity) {
        super.withArgs(entity);
        return this;
    }

    @Override
    protected void presentData() {
        adapter.clear();
        // Rows are added in current, last, next order; the count is checked afterwards rather than
        // assumed to be three, since addMatch in the parent adapter decides what each match adds.
        adapter.addMatch(new TeamInfoAdapter.TeamInfoMatch(currentMatch, getString(R.string.common_team_page_info_current_game)));
        adapter.addMatch(new TeamInfoAdapter.TeamInfoMatch(lastMatch, getString(R.string.common_team_page_info_last_game)));
        adapter.addMatch(new TeamInfoAdapter.TeamInfoMatch(nextMatch, getString(R.string.common_team_page_info_next_game)));
        if (adapter.getItemCount() > 0) {
            showDataView();
        } else {
            showComingSoon();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Built here because it needs the entity's slug, which is known only after withArgs has
        // set the entity.
        adapter = new CommonEntityInfoAdapter(entity.getSlug());

        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.common_team_info_layout, container, false);
        rv.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, rv);
        return rv;
    }

    @Override
    protected void fetchData() {
        showProgressBar();
        fetchGroupedMatches();
    }

    @Override
    protected boolean isDataReady() {
        // Ready once any one of the three matches is present; for example, an entity with only a
        // next match still counts as ready.
        return entity != null && (lastMatch != null || currentMatch != null || nextMatch != null);
    }
}
