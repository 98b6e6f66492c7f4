/*
 * Shows the draft state of a match as a recycler item: subclasses supply the two teams, the team
 * now picking and the current pick or ban, and this class turns them into an indicator label and
 * four rows of character images. bind must run before bindPickViews or bindBanViews, because both
 * read the binding it stores. Each row is filled right to left from a PickBan array. Image views
 * are inflated the first time and the existing children are rebound after that. Completed League
 * of Legends champion picks open a character screen with a shared image transition.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.PickBan;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.lol.character.CharacterInfoActivity;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.databinding.MatchupCommonPicksBansBinding;
import com.fenvedex.esports.databinding.PickBanHeroBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

public abstract class PicksBansViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
    private final Context context;
    /**
     * Set by bind and read by bindPickViews and bindBanViews; it is null until bind has run.
     */
    private MatchupCommonPicksBansBinding binding;

    public PicksBansViewmodel(Context context) {
        super(R.layout.matchup_common_picks_bans);
        this.context = context;
    }

    public abstract Team getTeam1();

    public abstract Team getTeam2();

    public abstract Team getCurrentPickingTeam();

    public abstract PickBan getCurrentPickBan();

    /**
     * True only while both a picking team and a current pick or ban exist. getPickIndicatorText
     * dereferences both without checks, so callers are expected to test this first.
     */
    public boolean isPicking() {
        return getCurrentPickingTeam() != null && getCurrentPickBan() != null;
    }

    public String getPickIndicatorText() {
        PickBan currentPickBan = getCurrentPickBan();
        StringBuilder pickIndicatorString = new StringBuilder();
        int selectionNumber = currentPickBan.selection_number;

        // Produces the team's short name, a dash, then the pick or ban label formatted with
        // selection_number. An entry that is neither a pick nor a ban leaves just the name and
        // dash.
        pickIndicatorString.append(getCurrentPickingTeam().getLocalizedShortName())
                .append(" - ");
        if (currentPickBan.isPick()) {
            pickIndicatorString.append(context.getString(R.string.common_matchup_pick_indicator_label, selectionNumber));
        } else if (currentPickBan.isBan()) {
            pickIndicatorString.append(context.getString(R.string.common_matchup_ban_indicator_label, selectionNumber));
        }

        return pickIndicatorString.toString();
    }

    @Override
    protected void bind(View view) {
        // Kept in a field so the later pick and ban calls can reach the four bar containers.
        binding = DataBindingUtil.bind(view);
        binding.setViewmodel(this);
    }

    protected void bindPickViews(PickBan[] team1Picks, @ColorInt final int team1Color, PickBan[] team2Picks, @ColorInt final int team2Color) {
        setupViews(binding.team1PickBar, team1Picks, team1Color);
        setupViews(binding.team2PickBar, team2Picks, team2Color);
    }

    protected void bindBanViews(PickBan[] team1Bans, @ColorInt final int team1Color, PickBan[] team2Bans, @ColorInt final int team2Color) {
        setupViews(binding.team1BanBar, team1Bans, team1Color);
        setupViews(binding.team2BanBar, team2Bans, team2Color);
    }

    private void setupViews(LinearLayout container, PickBan[] picksBans, @ColorInt int borderColor) {
        // An empty container means this is the first bind, so views are inflated. Otherwise the
        // existing children are rebound in place, so binding again adds no duplicate views. Only
        // as many entries as there are children are rebound: with 5 entries and 4 children,
        // entries 4, 3, 2 and 1 go to children 0 to 3 and entry 0 is left out.
        if (container.getChildCount() > 0) {
            // Picks/Bans are indexed from 0 to length - 1
            // The View's we display go from RIGHT to LEFT
            // so for a four pick series, children at indexes 0,1,2,3
            // correspond to picks/bans indexed 3,2,1,0
            for (int i = picksBans.length - 1, j = 0; i >= 0 && j < container.getChildCount(); i--, j++) {
                final PickBanHeroBinding heroBinding = DataBindingUtil.bind(container.getChildAt(j));
                bindPickBanImage(picksBans[i], borderColor, heroBinding);
            }

        } else {
            // iterate through from right to left
            for (int i = picksBans.length - 1; i >= 0; i--) {
                createPickBanImage(picksBans[i], borderColor, container);
            }
        }
    }

    private void createPickBanImage(final PickBan pickBan, @ColorInt final int borderColor, final LinearLayout parent) {
        // attachToRoot true adds the view to parent at once, which makes getChildCount nonzero on
        // the next bind.
        final PickBanHeroBinding heroBinding = PickBanHeroBinding.inflate(LayoutInflater.from(context), parent, true);

        // The first-ban marker is set only here on inflation, for the entry whose ordinal is 1.
        if (pickBan.ordinal == 1) {
            heroBinding.firstBan.setVisibility(View.VISIBLE);
        }

        bindPickBanImage(pickBan, borderColor, heroBinding);
    }

    private void bindPickBanImage(final PickBan pickBan, @ColorInt final int borderColor, final PickBanHeroBinding heroBinding) {
        // States are tested in order: upcoming, current, missed, complete. An entry matching none
        // of them keeps whatever image the view already had.
        if (pickBan.isUpcoming()) {
            heroBinding.imgCharacter.setImageResource(R.drawable.empty_rounded_image);

        } else if (pickBan.isCurrent()) {
            heroBinding.imgCharacter.setImageResource(R.drawable.icon_pick_ban_dots);

        } else if (pickBan.isMissed()) {
            heroBinding.imgCharacter.setImageResource(R.drawable.icon_missed_ban);

        } else if (pickBan.isComplete()) {
            final GameCharacter character = pickBan.getGameCharacter();
            // Passes null when no character is attached, and gives the dark placeholder for both
            // image arguments.
            heroBinding.imgCharacter.loadBestFit(
                    character != null ? character.avatar : null,
                    R.drawable.dark_icon_placeholder,
                    R.drawable.dark_icon_placeholder);
            heroBinding.imgCharacter.setBorderColor(borderColor);

            // Only League of Legends champions get a click target. The view's context must be an
            // Activity, or the cast in onClick throws ClassCastException.
            if (character instanceof LolChampion) {
                heroBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {
                        final Context context = v.getContext();
                        context.startActivity(
                                CharacterInfoActivity.getIntent(context, (LolChampion) character),
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        (Activity) context,
                                        heroBinding.imgCharacter,
                                        context.getString(R.string.transition_character_image)).toBundle());
                    }
                });
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when the two teams, the picking team and the current pick or ban all
        // match, with nulls handled. The bar contents passed to bindPickViews and bindBanViews are
        // not compared.
        if (this == o) return true;
        if (!(o instanceof PicksBansViewmodel)) return false;

        PicksBansViewmodel that = (PicksBansViewmodel) o;

        return (getTeam1() != null ? getTeam1().equals(that.getTeam1()) : that.getTeam1() == null)
                && (getTeam2() != null ? getTeam2().equals(that.getTeam2()) : that.getTeam2() == null)
                && (getCurrentPickBan() != null ? getCurrentPickBan().equals(that.getCurrentPickBan()) : that.getCurrentPickBan() == null)
                && (getCurrentPickingTeam() != null ? getCurrentPickingTeam().equals(that.getCurrentPickingTeam()) : that.getCurrentPickingTeam() == null);

    }
}
