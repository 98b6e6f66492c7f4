/*
 * Match card for a bracket slot that holds either a single competitor with a bye or a real match.
 * bind copies names, logos, seeds, scores, status and subscription flags from the slot into the
 * data binding. It keeps the names and logos in fields, so setNamesAndLogos can later switch
 * between real values and placeholder labels for spoiler hiding without rebinding. In the shrunk
 * state only the two team logos stay visible: they slide left over the seed column and grow inside
 * the scaled-down root, the top logo rises by the header height, and a divider appears while all
 * text fades. These moves read measured view sizes, so the card must already be laid out.
 */
package com.fenvedex.esports.content.common.brackets.detailed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.BracketMatchSlot;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.scores.MatchStatusBinder;
import com.fenvedex.esports.databinding.BracketDetailedCardBinding;
import com.fenvedex.esports.databinding.BracketDetailedCardTeamBinding;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.framework.android.view.BestFitImageView;

import java.text.DateFormat;

public class RealMatchCard extends BracketMatchCard {
    /**
     * Logo scale relative to the root; inside the root's 0.6 scale the logos end up at 0.84 of
     * their normal size.
     */
    private static final float TEAM_IMAGE_RIGHT_SIDE_SCALE = 1.4f;
    public BracketDetailedCardBinding binding;
    public BracketMatchSlot data;
    private BestFitImageView.BestFit entity1Logo;
    private BestFitImageView.BestFit entity2Logo;
    private String entity1Name;
    private String entity2Name;
    private DateFormat dateFormat;

    public RealMatchCard(
            Context context,
            BracketMatchSlot matchSlot,
            BracketDetailedCardBinding binding,
            DateFormat dateFormat,
            boolean showSpoilers
    ) {
        this.data = matchSlot;
        this.binding = binding;
        this.dateFormat = dateFormat;
        bind(context, showSpoilers);
    }

    /**
     * Can be called again on the same card. Names and logos restart from placeholder labels and
     * null, so a slot with neither a competitor nor a match shows placeholders only.
     */
    public void bind(Context context, boolean showSpoilers) {
        // Reset
        entity1Name = data.getPlaceholderTopFullLabel();
        entity2Name = data.getPlaceholderBottomFullLabel();
        entity1Logo = null;
        entity2Logo = null;

        if (data.competitor != null) {
            entity1Name = data.competitor.getLocalizedName();
            // A lone competitor means a bye: the bottom row gets the bye string, no score is set,
            // and only the top row is bound.
            entity2Name = context.getString(R.string.brackets_bye);
            entity1Logo = data.competitor.getImage();
            bindEntity(data.competitor, binding.bracketMatchEntity1Container, null, data.competitor.getStandings());
        } else if (data.match != null) {
            entity1Name = data.match.getEntity1LocalizedFullName();
            entity2Name = data.match.getEntity2LocalizedFullName();
            entity1Logo = data.match.getEntity1Logo();
            entity2Logo = data.match.getEntity2Logo();
            bindEntity(data.match.getEntity1(), binding.bracketMatchEntity1Container, data.match.getEntity1Score(), data.match.getEntity1Standings());
            bindEntity(data.match.getEntity2(), binding.bracketMatchEntity2Container, data.match.getEntity2Score(), data.match.getEntity2Standings());
            MatchStatusBinder.bindStatusText(binding.bracketMatchStatus, data.match, dateFormat);
            binding.txtLiveIndicator.setVisibility(data.match.isInMatch() ? View.VISIBLE : View.GONE);
            binding.setIsSubscribed(data.match.isSubscribed());
        }

        // Applied after both branches, so the spoiler setting decides what is shown from the
        // values just gathered.
        setNamesAndLogos(showSpoilers);

        binding.bracketMatchTitle.setText(data.getLocalizedLabel());
    }

    public void setNamesAndLogos(boolean showSpoilers) {
        // With spoilers hidden, the placeholder labels and placeholder image are shown even when
        // the teams are known.
        if (showSpoilers) {
            binding.bracketMatchEntity1Container.entityName.setText(entity1Name);
            binding.bracketMatchEntity2Container.entityName.setText(entity2Name);
            binding.bracketMatchEntity1Container.entityImage.loadBestFit(entity1Logo, R.drawable.ic_team_placeholder, R.drawable.ic_team_placeholder);
            binding.bracketMatchEntity2Container.entityImage.loadBestFit(entity2Logo, R.drawable.ic_team_placeholder, R.drawable.ic_team_placeholder);
        } else {
            binding.bracketMatchEntity1Container.entityName.setText(data.getPlaceholderTopFullLabel());
            binding.bracketMatchEntity2Container.entityName.setText(data.getPlaceholderBottomFullLabel());
            binding.bracketMatchEntity1Container.entityImage.setImageResource(R.drawable.ic_team_placeholder);
            binding.bracketMatchEntity2Container.entityImage.setImageResource(R.drawable.ic_team_placeholder);
        }
    }

    /**
     * Each piece is written only when present, so a null entity, empty standings or a null score
     * leaves that view as it was; the seed comes from the first standing.
     */
    private void bindEntity(Entity entity, BracketDetailedCardTeamBinding teamBinding, Integer score, Standing[] standings) {
        if (entity != null) {
            teamBinding.setIsSubscribed(entity.isSubscribed());
        }
        if (standings != null && standings.length > 0) {
            teamBinding.entitySeed.setText(Integer.toString(standings[0].seed));
        }

        if (score != null) {
            teamBinding.entityScore.setText(String.valueOf(score));
        }
    }

    @Override
    public void translateItemsDown() {
        binding.getRoot().setY(calculateYFromTop());
        // Moves the top logo up by the header's height, which is 0 if the header has not been
        // measured yet.
        binding.bracketMatchEntity1Container.entityImage.setTranslationY(-binding.bracketMatchHeader.getMeasuredHeight());
        // The same horizontal shift is used for both logos.
        float translateX = calculateTeamImageTransX();
        binding.bracketMatchEntity1Container.entityImage.setTranslationX(translateX);
        binding.bracketMatchEntity2Container.entityImage.setTranslationX(translateX);
        setScale(CARD_TRANSLATED_DOWN_SCALE, binding.getRoot());
        setScale(TEAM_IMAGE_RIGHT_SIDE_SCALE, binding.bracketMatchEntity1Container.entityImage, binding.bracketMatchEntity2Container.entityImage);
        binding.bracketSmallLogoDivider.setAlpha(1.0f);
        setAlpha(
                0,
                binding.bracketMatchHeader,
                binding.bracketMatchEntity1Container.entitySeed,
                binding.bracketMatchEntity2Container.entitySeed,

                binding.bracketMatchEntity1Container.entityName,
                binding.bracketMatchEntity2Container.entityName,
                binding.bracketMatchEntity1Container.entityScore,
                binding.bracketMatchEntity2Container.entityScore
        );
    }

    @Override
    public void animateItemsDown() {
        animateRootDown(binding.getRoot());
        // Same targets as translateItemsDown, but animated over ANIM_DURATION.
        animateTeamImages(calculateTeamImageTransX(), TEAM_IMAGE_RIGHT_SIDE_SCALE, -binding.bracketMatchHeader.getMeasuredHeight());
        binding.bracketSmallLogoDivider.animate().alpha(1.0f);
        fadeAlpha(
                0,
                binding.bracketMatchHeader,
                binding.bracketMatchEntity1Container.entitySeed,
                binding.bracketMatchEntity2Container.entitySeed,

                binding.bracketMatchEntity1Container.entityName,
                binding.bracketMatchEntity2Container.entityName,
                binding.bracketMatchEntity1Container.entityScore,
                binding.bracketMatchEntity2Container.entityScore
        );
    }

    @Override
    public void animateItemsUp() {
        animateRootUp(binding.getRoot());
        // Returns the logos to no offset and normal scale; the top logo's vertical offset also
        // returns to 0.
        animateTeamImages(0, 1.0f, 0);
        binding.bracketSmallLogoDivider.animate().alpha(0);
        fadeAlpha(
                1,
                binding.bracketMatchHeader,
                binding.bracketMatchEntity1Container.entitySeed,
                binding.bracketMatchEntity2Container.entitySeed,

                binding.bracketMatchEntity1Container.entityName,
                binding.bracketMatchEntity2Container.entityName,
                binding.bracketMatchEntity1Container.entityScore,
                binding.bracketMatchEntity2Container.entityScore
        );
    }

    /**
     * Only the top logo gets a vertical offset; the bottom one only moves sideways and scales.
     */
    private void animateTeamImages(float translationX, float scale, float top1translationY) {
        binding.bracketMatchEntity1Container.entityImage.animate()
                .translationX(translationX)
                .scaleX(scale)
                .scaleY(scale)
                .translationY(top1translationY)
                .setDuration(ANIM_DURATION);
        binding.bracketMatchEntity2Container.entityImage.animate()
                .translationX(translationX)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(ANIM_DURATION);
    }

    /**
     * Shifts the logos left by the seed width plus the logo's left margin, both taken from the top
     * row; for example, a 20 px seed and an 8 px margin give -28.
     */
    private float calculateTeamImageTransX() {
        return -binding.bracketMatchEntity1Container.entitySeed.getWidth() -
                ((RelativeLayout.LayoutParams) binding.bracketMatchEntity1Container.entityImage.getLayoutParams()).leftMargin;
    }
}
