/*
 * Backs a sticky-header RecyclerView list of followed entities: header rows, each followed by
 * team, player, competition or esport rows. Each entry is an ItemWrapper whose view type picks
 * both the row layout and the bind method. setItems replaces the whole list, and isHeader marks
 * header rows by view type. Each non-header row has a follow button that opens a
 * SnapshotFollowDialog. Unfollowing removes the row, and also its header if that header has no
 * rows left, then refreshes the whole list. The two holder classes look up row views, and the item
 * holder switches which image views are visible.
 */
package com.fenvedex.esports.myscore.following;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.EsportsActivity;
import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.Slug;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.common.commonentity.CommonPlayerActivity;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.SnapshotFollowDialog;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.recycler.ItemWrapper;
import com.fenvedex.recycler.StickyHeaderRecyclerAdapter;

import java.util.ArrayList;

public class FollowingAdapter extends StickyHeaderRecyclerAdapter {
    private final ArrayList<ItemWrapper> items = new ArrayList<>();
    private final Context context;
    /**
     * Padding for all four sides of the trophy image in competition rows, read once from a
     * dimension resource in the constructor.
     */
    private final int IMAGE_PADDING_PIXELS;

    /**
     * Each value must match what ItemWrapper.getViewType() returns for entries passed to setItems;
     * 0 gets the header layout and any other value gets the item row layout.
     */
    protected static final int VIEW_TYPE_HEADER = 0;
    protected static final int VIEW_TYPE_ESPORT = 1;
    protected static final int VIEW_TYPE_TEAM = 2;
    protected static final int VIEW_TYPE_PLAYER = 3;
    protected static final int VIEW_TYPE_COMPETITION = 4;

    public FollowingAdapter(Context context) {
        super();
        this.context = context;
        IMAGE_PADDING_PIXELS = context.getResources().getDimensionPixelSize(R.dimen.following_image_padding);
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not reach it until
     * setItems is called again; the full refresh rebinds every row.
     */
    public void setItems(ArrayList<ItemWrapper> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public boolean shouldStickAt(int position) {
        return true;
    }

    @Override
    public boolean isHeader(int position) {
        return getItemViewType(position) == VIEW_TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                vh = new FollowingHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_following_header_item_row, parent, false));
                break;
            default:
                vh = new FollowingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_following_item_row, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // A header binds only its label and gets no click or follow handling; onBindViewHolder
        // relies on the holder type that onCreateViewHolder chose for the same view type.
        if (items.get(position).getViewType() == VIEW_TYPE_HEADER) {
            Header header = (Header) items.get(position).getItem();
            FollowingHeaderViewHolder headerViewHolder = (FollowingHeaderViewHolder) holder;
            headerViewHolder.textTitle.setText(header.label);
        } else {
            final ItemWrapper<FollowableModel> wrapper = items.get(position);
            final FollowingViewHolder viewHolder = (FollowingViewHolder) holder;

            // A non-header type not listed here binds no title or image but still gets the follow
            // button below.
            switch (wrapper.getViewType()) {
                case VIEW_TYPE_TEAM:
                    bindTeam(viewHolder, (TeamSnapshot) wrapper.getItem());
                    break;
                case VIEW_TYPE_PLAYER:
                    bindPlayer(viewHolder, (PlayerSnapshot) wrapper.getItem());
                    break;
                case VIEW_TYPE_COMPETITION:
                    bindCompetition(viewHolder, (CompetitionSnapshot) wrapper.getItem());
                    break;
                case VIEW_TYPE_ESPORT:
                    bindEsport(viewHolder, (EsportSnapshot) wrapper.getItem());
                    break;
            }
            // The heart icon reflects the snapshot's subscribed flag at bind time and is only
            // updated again on a later rebind.
            viewHolder.followButton.setImageResource(wrapper.getItem().isSubscribed() ?
                    R.drawable.follow_heart_filled_blue : R.drawable.follow_heart_border_grey);

            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs a support fragment manager, so if the adapter was built
                    // with any other Context the tap does nothing.
                    if (context instanceof BaseFragmentActivity) {
                        new SnapshotFollowDialog.Builder(((BaseFragmentActivity) context).getSupportFragmentManager())
                                .analyticsTag("myscore")
                                .followableModel(wrapper.getItem())
                                .updateListener(new FollowDialog.FollowStatusUpdateListener() {
                            @Override
                            public void onFollowStatusChanged(FollowableModel followableModel, boolean isSubscribed) {
                                // Only an unfollow changes the list; a follow leaves it as it is.
                                // The listener holds the wrapper rather than the position because
                                // positions shift after earlier removals.
                                if (!isSubscribed) {
                                    remove(wrapper);
                                }
                            }
                        }).parentView(viewHolder.itemView).show();
                    }
                }
            });
        }
    }

    /**
     * Finds the row by indexOf (equals) and removes it, then drops the header above it if no row
     * is left under that header. Example: [H1, A, H2, B] with B removed at index 3 leaves [H1, A,
     * H2]; prev is H2 and next is null because 3 equals the size, so H2 goes too. With A removed
     * at index 1, [H1, H2, B] has prev H1 and next H2, so H1 is removed.
     */
    private void remove(ItemWrapper wrapper) {
        int index = items.indexOf(wrapper);
        // If the wrapper is no longer in the list, for example after an earlier removal, nothing
        // changes and no refresh is sent.
        if (index != -1) {
            items.remove(index);
            // At index 0 there is no row above to check, and an empty list needs no header
            // cleanup.
            if (!items.isEmpty() && index > 0) {
                // Remove header if the just-unfollowed item was the only one under that header.
                ItemWrapper prev = items.get(index - 1);
                ItemWrapper next = null;
                if (index < items.size()) next = items.get(index);
                if (prev.getViewType() == VIEW_TYPE_HEADER &&
                        (next == null || next.getViewType() == VIEW_TYPE_HEADER)) {
                    items.remove(index - 1);
                }
            }
            // The full refresh triggers FollowingPage's observer, which shows the no-following
            // view once the count reaches 0.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    private void bindTeam(FollowingViewHolder viewHolder, final TeamSnapshot item) {
        // Every bind method sets the subtitle visibility, image views and click listener
        // explicitly, because a recycled holder still carries whatever the previous row set.
        viewHolder.setLogoImage(item.getLogo());

        viewHolder.title.setText(item.getLocalizedFullName());
        viewHolder.subtitle.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click opens the team screen with the slug, the numeric id as a string
                // and the localized name; the last argument is null.
                Intent intent = TeamActivity.getIntent(v.getContext(), item.getSlug(), String.valueOf(item.id), item.getLocalizedFullName(), null);
                v.getContext().startActivity(intent);
            }
        });
    }

    private void bindPlayer(FollowingViewHolder viewHolder, final PlayerSnapshot item) {
        // With a team, the headshot is shown with a small team logo beside it; without one, the
        // logo container is hidden.
        if (item.getTeam() != null) {
            viewHolder.setPlayerImage(item.headshot, item.getTeam().getLogo());
        } else {
            viewHolder.setPlayerImage(item.headshot);
        }

        viewHolder.title.setText(item.getLocalizedInGameName());

        // The subtitle is shown only for a non-empty position; TextUtils.isEmpty counts null as
        // empty.
        if (!TextUtils.isEmpty(item.getLocalizedPosition())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(item.getLocalizedPosition());
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        Intent intent;
        // The target screen is chosen when the row is bound, not when it is clicked: slugs for
        // which Slug.isPvpEsport is true go to CommonPlayerActivity, all others to PlayerActivity.
        if (Slug.isPvpEsport(item.getSlug())) {
            intent = CommonPlayerActivity.getIntent(viewHolder.itemView.getContext(), item.getSlug(), String.valueOf(item.id), item.getLocalizedInGameName());
        } else {
            intent = PlayerActivity.getIntent(viewHolder.itemView.getContext(), item.getSlug(), String.valueOf(item.id), item.getLocalizedInGameName());
        }

        // A final copy so the anonymous listener can capture the intent chosen above.
        final Intent clickIntent = intent;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(clickIntent);
            }
        });
    }

    private void bindCompetition(FollowingViewHolder viewHolder, final CompetitionSnapshot item) {
        viewHolder.title.setText(item.getLocalizedFullName());
        viewHolder.subtitle.setVisibility(View.GONE);
        viewHolder.setLocalImage(R.drawable.ic_trophy);
        // bindEsport resets this padding to 0, so a holder reused between the two row kinds never
        // keeps the wrong padding.
        viewHolder.localImageView.setPadding(IMAGE_PADDING_PIXELS, IMAGE_PADDING_PIXELS, IMAGE_PADDING_PIXELS, IMAGE_PADDING_PIXELS);
        // Clears any listener left by a previous bind on this holder, so competition rows do not
        // respond to taps.
        viewHolder.itemView.setOnClickListener(null);
    }

    private void bindEsport(FollowingViewHolder viewHolder, final EsportSnapshot item) {
        viewHolder.title.setText(item.getLocalizedFullName());
        viewHolder.subtitle.setVisibility(View.GONE);
        Config esportConfig = Find.bySlug(item.slug);
        // When Find.bySlug finds no config for the slug, resource id 0 is passed instead of an
        // esport drawable.
        viewHolder.setLocalImage(esportConfig == null ? 0 : esportConfig.getEsportDrawable());
        viewHolder.localImageView.setPadding(0, 0, 0, 0);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the esport screen for this slug with "news" as the third argument.
                Intent intent = EsportsActivity.getIntent(v.getContext(), item.getSlug(), "news");
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FollowingHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;

        public FollowingHeaderViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.txt_title);

            // Header rows are kept out of view recycling.
            setIsRecyclable(false);
        }
    }

    /**
     * One row layout serves all four entity kinds. Each set*Image method sets the visibility of
     * every image view it deals with, so a reused holder does not show an image left over from
     * another kind of row.
     */
    public static class FollowingViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView localImageView;
        public BestFitImageView logoImageView;
        public BestFitImageView playerTeamLogoImageView;
        public ImageView followButton;
        public View playerTeamLogoContainer;

        public FollowingViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_title);
            subtitle = (TextView) itemView.findViewById(R.id.text_subtitle);
            localImageView = (ImageView) itemView.findViewById(R.id.local_imageview);
            logoImageView = (BestFitImageView) itemView.findViewById(R.id.img_logo);
            followButton = (ImageView) itemView.findViewById(R.id.follow_button);
            playerTeamLogoContainer = itemView.findViewById(R.id.player_team_logo_container);
            playerTeamLogoImageView = (BestFitImageView) itemView.findViewById(R.id.player_team_logo);
        }

        /**
         * Shows only the local drawable view and hides the network logo and the player team-logo
         * overlay.
         */
        public void setLocalImage(@DrawableRes int resourceId) {
            localImageView.setVisibility(View.VISIBLE);
            playerTeamLogoContainer.setVisibility(View.GONE);
            logoImageView.setVisibility(View.GONE);
            localImageView.setImageResource(resourceId);
        }

        /**
         * Loads a network logo into the logo view, with the Logo placeholder and error drawables
         * while it loads or if it fails.
         */
        public void setLogoImage(Logo logo) {
            localImageView.setVisibility(View.GONE);
            playerTeamLogoContainer.setVisibility(View.GONE);
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.loadBestFit(logo, Logo.PLACEHOLDER, Logo.ERROR);
        }

        /**
         * The headshot goes into the main logo view with a silhouette as both placeholder and
         * error image, and the team logo goes into the overlay container.
         */
        public void setPlayerImage(Headshot headshot, Logo teamLogo) {
            localImageView.setVisibility(View.GONE);
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.loadBestFit(headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);

            playerTeamLogoContainer.setVisibility(View.VISIBLE);
            playerTeamLogoImageView.loadBestFit(teamLogo, Logo.PLACEHOLDER, Logo.ERROR);
        }

        /**
         * Same as the two-argument form but hides the team-logo container, for players without a
         * team.
         */
        public void setPlayerImage(Headshot headshot) {
            localImageView.setVisibility(View.GONE);
            playerTeamLogoContainer.setVisibility(View.GONE);
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.loadBestFit(headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        }
    }
}
