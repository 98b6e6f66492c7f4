/*
 * Base info tab for one entity that holds the entity, its grouped match lists and the current,
 * last and next match chosen from them, and fills the activity's toolbar subtitle. The entity
 * arrives through withArgs, and on recreation onCreateView restores the entity and matches from
 * saved state before the subtitle is built. fetchGroupedMatches loads the groups,
 * setLastNextMatches picks the highlighted matches, and presentData is called after that.
 * Page-view and refresh analytics share a page id built from the slug and entity id.
 */
package com.fenvedex.esports.content.common.entity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

public abstract class EntityInfoPage<E extends Entity> extends BaseRefreshableFragment {

    protected static final String SIS_ENTITY = "SIS_ENTITY" ;
    protected static final String SIS_LAST_MATCH = "SIS_LAST_MATCH";
    protected static final String SIS_NEXT_MATCH = "SIS_NEXT_MATCH";
    protected static final String SIS_GROUPED_MATCHES = "SIS_GROUPED_MATCHES";

    protected E entity;
    protected GroupedMatch[] groupedMatches;

    protected Match lastMatch;
    protected Match nextMatch;
    protected Match currentMatch;

    protected EntityInfoPage withArgs(E entity){
        super.withArgs();
        this.entity = entity;

        // The entity is also bundled into the arguments under SIS_ENTITY, the same key
        // onSaveInstanceState uses.
        getArguments().putBundle(SIS_ENTITY, Sideloader.bundleModel(entity));

        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);

        // currentMatch is not saved, so after recreation it stays null until setLastNextMatches
        // runs again.
        saveBundle.putBundle(SIS_ENTITY, Sideloader.bundleModel(entity));
        saveBundle.putBundle(SIS_GROUPED_MATCHES, Sideloader.bundleModelArray(groupedMatches));
        saveBundle.putBundle(SIS_LAST_MATCH, Sideloader.bundleModel(lastMatch));
        saveBundle.putBundle(SIS_NEXT_MATCH, Sideloader.bundleModel(nextMatch));
    }

    protected void setToolbarSubtitle() {
        if (toolbarSubtitle != null) {
            StringBuilder subtitleStringBuilder = new StringBuilder();
            // With esport name A and country B the subtitle reads A, then the bullet spacer, then
            // B; with only one part there is no spacer, and with neither the subtitle text is left
            // unchanged.
            if (!TextUtils.isEmpty(entity.getSlug())) {
                Esport esport = ScoreApplication.getGraph().getEsportProvider().findEsport(entity.getSlug());
                // The check is on the raw full name, but the localized full name is what gets
                // appended.
                if (esport != null && esport.getRawFullName() != null) {
                    subtitleStringBuilder.append(esport.getLocalizedFullName());
                }
            }
            if (!TextUtils.isEmpty(entity.getLocalizedCountry())) {
                if (subtitleStringBuilder.length() > 0) {
                    subtitleStringBuilder.append(getString(R.string.common_bullet_spacer));
                }
                subtitleStringBuilder.append(entity.getLocalizedCountry());
            }
            if (subtitleStringBuilder.length() > 0) {
                toolbarSubtitle.setText(subtitleStringBuilder.toString());
            }
        }
    }

    @Override
    public void pageViewAnalytics() {

        dagger.getScoreAnalytics().tagPageView(entity.getSlug(),"teams", "info", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAutoRefresh) {
        dagger.getScoreAnalytics().tagPageRefresh(entity.getSlug(),"teams", "info", getPageAnalyticsExtras(), isAutoRefresh);
    }

    private HashMap<String,Object> getPageAnalyticsExtras(){
        HashMap<String,Object> extras = new HashMap<>();
        // For slug "csgo" and id 42 the page id is "/csgo/teams/42".
        extras.put("page_id", String.format("/%s/teams/%d", entity.getSlug(), entity.id));
        return extras;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is restored before the subtitle is built, because setToolbarSubtitle reads the
        // entity.
        if(savedInstanceState != null){
            loadState(savedInstanceState);
        }

        // The subtitle view belongs to the activity's app bar, not this fragment, and is not
        // looked up when the app bar is absent.
        View appBar = getActivity().findViewById(R.id.appbar_layout);
        if(appBar != null) {
            toolbarSubtitle = (TextView)appBar.findViewById(R.id.toolbar_subtitle);
        }
        setToolbarSubtitle();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected GroupedMatch[] loadGroupedMatches(Bundle savedBundle){
        // Unbundles with CommonGroupedMatch.CREATOR; subclasses whose groups use another model can
        // override this.
        return Sideloader.unbundleModelArray(savedBundle.getBundle(SIS_GROUPED_MATCHES), CommonGroupedMatch.CREATOR);
    }

    protected void loadState(Bundle savedInstanceState) {
        lastMatch = loadModel(savedInstanceState, SIS_LAST_MATCH);
        nextMatch = loadModel(savedInstanceState, SIS_NEXT_MATCH);
        entity = loadModel(savedInstanceState, SIS_ENTITY);
        groupedMatches = loadGroupedMatches(savedInstanceState);
    }

    protected <T extends SideloadedModel> T loadModel(Bundle savedBundle, String key){
        Bundle b = savedBundle.getBundle(key);
        return Sideloader.unbundleModel(b);
    }

    @Override
    protected boolean shouldDoAutoRefresh() {
        return false;
    }

    protected void fetchGroupedMatches(){
        showProgressBar();
        asyncNetworkRequest(entity.constructGroupedMatchesRequest(entity.getSlug(), String.valueOf(entity.id))
                .addSuccess(new NetworkRequest.Success<GroupedMatch[]>() {
                    @Override
                    public void onSuccess(GroupedMatch[] data) {
                        // A response that arrives after the fragment is detached is discarded.
                        if (EntityInfoPage.this.isAdded()) {
                            groupedMatches = data;
                            setLastNextMatches(groupedMatches);
                            presentData();
                        }
                    }
                })
                .addFailure(fetchFailed));
    }

    /**
     * Group names are matched ignoring case, and other names are skipped; a later group with the
     * same name overwrites the earlier result, and a missing group leaves its match unchanged. For
     * previous the last match in the group is taken, and for current and upcoming the first.
     */
    protected void setLastNextMatches(final GroupedMatch[] groupedMatches){
        for(GroupedMatch groupedMatch : groupedMatches) {
            switch (groupedMatch.group_name.toLowerCase()) {
                case "current":
                    currentMatch = getFirstMatch(groupedMatch);
                    break;
                case "previous":
                    lastMatch = getLastMatch(groupedMatch);
                    break;
                case "upcoming":
                    nextMatch = getFirstMatch(groupedMatch);
                    break;
            }
        }
    }

    /**
     * An empty group gives null; the cast to T is unchecked, so a wrong T fails only where the
     * result is used.
     */
    protected <T extends Match> T getFirstMatch(GroupedMatch groupedMatch)  {
        Match[] matchList = groupedMatch.getMatches();
        return matchList.length == 0 ? null : (T)matchList[0];
    }

    protected <T extends Match> T getLastMatch(GroupedMatch groupedMatch) {
        Match[] matchList = groupedMatch.getMatches();
        return matchList.length == 0 ? null : (T)matchList[matchList.length - 1];
    }
}
