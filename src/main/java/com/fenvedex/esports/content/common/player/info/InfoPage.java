/*
 * Player info tab: fetches the player by slug and id and caches it in the fragment arguments. It
 * then either hands the player to an InfoPresenter or fills the info layout itself. Arguments come
 * from one of two withArgs variants, one storing a bundled Competition and the other a competition
 * name. The fetch success callback stores the result with setPlayer and calls presentData.
 * presentData relies on createContentView having already inflated the layout and collected the
 * four stat slots. Subclasses supply the competition stats map and may set a presenter, and
 * analytics use the slug and player id.
 */
package com.fenvedex.esports.content.common.player.info;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.request.PlayerRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class InfoPage<P extends Player> extends BaseRefreshableFragment {
    /**
     * Argument keys; LIVE_PLAYER holds the last fetched player as a Sideloader bundle so it lives
     * on beyond the cached field.
     */
    private static final String ARGS_SLUG = "ARGS_SLUG";
    private static final String ARGS_COMPETITION = "ARGS_COMPETITION";
    private static final String ARGS_PLAYER_ID = "ARGS_PLAYER_ID";
    private static final String LIVE_PLAYER = "LIVE_PLAYER";
    private static final String ARGS_COMPETITION_NAME = "ARGS_COMPETITION_NAME";

    // Pages that show the player through a presenter set it in createContentView()
    protected InfoPresenter presenter;

    /**
     * In-memory copy of the LIVE_PLAYER argument, filled by setPlayer or lazily by getPlayer.
     */
    private P player;
    private NestedScrollView scrollView;

    /**
     * Parallel lists: index i of statViews shows the value for the label at index i of
     * statLabelViews, and both are rebuilt in createContentView.
     */
    private final ArrayList<TextView> statViews = new ArrayList<>();
    private final ArrayList<TextView> statLabelViews = new ArrayList<>();

    protected <T extends InfoPage> T withArgs(String slug, Competition competition, String playerId) {
        // This overload stores the Competition model that bindCompetitionStats needs; the other
        // overload stores only a name, which the presenter path reads.
        super.withArgs();
        getArguments().putString(ARGS_SLUG, slug);
        setCompetition(competition);
        setPlayerId(playerId);
        return (T) this;
    }

    protected <T extends InfoPage> T withArgs(String slug, String competitionName, String playerId) {
        super.withArgs();
        getArguments().putString(ARGS_SLUG, slug);
        getArguments().putString(ARGS_COMPETITION_NAME, competitionName);
        setPlayerId(playerId);
        return (T) this;
    }

    protected String getSlug() {
        return getArguments().getString(ARGS_SLUG);
    }

    protected void setCompetition(Competition competition) {
        getArguments().putBundle(ARGS_COMPETITION, Sideloader.bundleModel(competition));
    }

    protected Competition getCompetition() {
        return (Competition) Sideloader.unbundleModel(getArguments().getBundle(ARGS_COMPETITION));
    }

    protected void setPlayerId(String playerId) {
        getArguments().putString(ARGS_PLAYER_ID, playerId);
    }

    protected String getPlayerId() {
        return getArguments().getString(ARGS_PLAYER_ID);
    }

    protected void setPlayer(P player) {
        final Bundle b = Sideloader.bundleModel(player);
        // The bundle goes into the arguments as well as the field, and Android keeps fragment
        // arguments across recreation, so getPlayer can still read the player back afterwards.
        getArguments().putBundle(LIVE_PLAYER, b);
        this.player = player;
    }

    protected P getPlayer() {
        // Lazy restore: when the field is empty the LIVE_PLAYER bundle is unbundled and cached, so
        // isDataReady also sees a player stored before recreation.
        if (player == null) {
            final Bundle b = getArguments().getBundle(LIVE_PLAYER);
            player = (P) Sideloader.unbundleModel(b);
        }
        return player;
    }

    @Override
    protected void fetchData() {
        PlayerRequest<P> pReq = new PlayerRequest<>(getSlug(), getPlayerId());
        pReq.addSuccess(new NetworkRequest.Success<P>() {
            @Override
            public void onSuccess(P result) {
                // Results that arrive after the fragment is no longer added are dropped, since
                // setPlayer and presentData touch the arguments and views.
                if (!isAdded()) {
                    return;
                }
                setPlayer(result);
                presentData();
            }
        });
        pReq.addFailure(fetchFailed);

        // The progress bar shows only while there is no player yet; a refresh over existing data
        // keeps the current content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncNetworkRequest(pReq);
    }

    @Override
    protected boolean isDataReady() {
        return getPlayer() != null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        scrollView = (NestedScrollView) inflater.inflate(R.layout.player_info, container, false);
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, scrollView);

        // Cleared first so a recreated view does not append a second set of four references next
        // to views that are gone.
        statViews.clear();
        statLabelViews.clear();

        statViews.add((TextView) scrollView.findViewById(R.id.txt_stat_1));
        statViews.add((TextView) scrollView.findViewById(R.id.txt_stat_2));
        statViews.add((TextView) scrollView.findViewById(R.id.txt_stat_3));
        statViews.add((TextView) scrollView.findViewById(R.id.txt_stat_4));

        statLabelViews.add((TextView) scrollView.findViewById(R.id.txt_stat_label_1));
        statLabelViews.add((TextView) scrollView.findViewById(R.id.txt_stat_label_2));
        statLabelViews.add((TextView) scrollView.findViewById(R.id.txt_stat_label_3));
        statLabelViews.add((TextView) scrollView.findViewById(R.id.txt_stat_label_4));

        return scrollView;
    }

    @Override
    protected void presentData() {
        // With a presenter set, it gets the player, the competition name argument and the toolbar
        // subtitle, and none of the bind methods run.
        if (presenter != null) {
            presenter.presentData(getPlayer(), getArguments().getString(ARGS_COMPETITION_NAME), toolbarSubtitle);
            showDataView();
            return;
        }

        bindToolbar();
        bindCompetitionStats();
        bindInfo();

        showDataView();
    }

    private void bindToolbar() {
        final StringBuilder playerSubtitleBuilder = new StringBuilder();
        // Builds the subtitle as real name, a line break, then team, a middle dot and position;
        // each part is skipped when missing, and position is added only when there is a team.
        if (getPlayer() != null && !TextUtils.isEmpty(getPlayer().getLocalizedRealLifeName())) {
            playerSubtitleBuilder.append(player.getLocalizedRealLifeName());
            playerSubtitleBuilder.append("\n");
        }

        if (getPlayer() != null && getPlayer().getTeam() != null) {
            playerSubtitleBuilder.append(getPlayer().getTeam().getLocalizedFullName());
            if (!TextUtils.isEmpty(getPlayer().getLocalizedPosition())) {
                playerSubtitleBuilder.append(" · ");
                playerSubtitleBuilder.append(getPlayer().getLocalizedPosition());
            }
        }
        toolbarSubtitle.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_subtitle_padding), 0, 0);
        toolbarSubtitle.setText(playerSubtitleBuilder.toString());
    }

    private void bindCompetitionStats() {
        // The card is hidden when there is no competition model or no leaders, and a null or empty
        // leaders array both count as no leaders.
        if (getCompetition() == null || getPlayer().getLeaders() == null || getPlayer().getLeaders().length == 0) {
            scrollView.findViewById(R.id.competition_stat_card).setVisibility(View.GONE);
            return;
        }
        scrollView.findViewById(R.id.competition_stat_card).setVisibility(View.VISIBLE);

        ((TextView) scrollView.findViewById(R.id.txt_competition_name)).setText(getCompetition().getLocalizedFullName());

        // Entries fill the four slots in map order; for example a two-entry map shows slots one
        // and two and hides three and four, and entries past the fourth are never shown.
        final Iterator<Map.Entry<String, String>> iter = getCompetitionStats().entrySet().iterator();
        for (int i = 0; i < statViews.size(); i++) {
            final TextView statView = statViews.get(i);
            final TextView labelView = statLabelViews.get(i);
            if (iter.hasNext()) {
                final Map.Entry<String, String> entry = iter.next();
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(entry.getKey());
                statView.setVisibility(View.VISIBLE);
                statView.setText(entry.getValue());
            } else {
                labelView.setVisibility(View.GONE);
                statView.setVisibility(View.GONE);
            }
        }
    }

    private void bindInfo() {
        // A missing date and any exception while formatting both show "-" instead of a date.
        if (player.birth_date != null) {
            try {
                // Dates are formatted in UTC with the device's default locale as full month name,
                // day and year, and the age string from resources is appended directly after.
                SimpleDateFormat fmt = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                String s = fmt.format(player.birth_date);
                String age = getContext().getString(R.string.common_player_birthdate_age, player.age);
                ((TextView) scrollView.findViewById(R.id.txt_birth_date)).setText(s + age);
            } catch (Exception ex) {
                ((TextView) scrollView.findViewById(R.id.txt_birth_date)).setText("-");
            }
        } else {
            ((TextView) scrollView.findViewById(R.id.txt_birth_date)).setText("-");
        }

        ((TextView) scrollView.findViewById(R.id.txt_birth_place)).setText(player.getLocalizedBirthPlace());

        // Contract end uses the same pattern and UTC zone, without an age.
        if (player.contract_end != null) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                ((TextView) scrollView.findViewById(R.id.txt_contract_end)).setText(fmt.format(player.contract_end));
            } catch (Exception ex) {
                ((TextView) scrollView.findViewById(R.id.txt_contract_end)).setText("-");
            }
        } else {
            ((TextView) scrollView.findViewById(R.id.txt_contract_end)).setText("-");
        }
    }

    @Override
    public void pageViewAnalytics() {
        // Page view and refresh both tag the slug, "player", "info" and the same extras.
        dagger.getScoreAnalytics().tagPageView(getSlug(),
                                               "player",
                                               "info",
                                               getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean autoRefresh) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(),
                                                  "player",
                                                  "info",
                                                  getPageAnalyticsExtras(),
                                                  autoRefresh);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        final HashMap<String, Object> extras = new HashMap<>();
        // page_id has the form /slug/players/id; for example slug s and id 7 give "/s/players/7".
        extras.put("page_id", String.format("/%s/players/%s", getSlug(), getPlayerId()));
        return extras;
    }

    // The stats shown on the competition card; pages with a presenter show their own
    protected LinkedHashMap<String, String> getCompetitionStats() {
        // Empty by default, so a shown competition card has its name but all four stat slots
        // hidden; LinkedHashMap keeps insertion order, which becomes the slot order.
        return new LinkedHashMap<>();
    }

}
