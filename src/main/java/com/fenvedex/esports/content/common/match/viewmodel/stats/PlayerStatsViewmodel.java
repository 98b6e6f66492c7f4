/*
 * Base row model for one player's line in a match stats card, binding a PlayerGameRecord to a
 * layout whose optional parts are ViewStubs. bind attaches the data binding, lets the subclass
 * fill its stubs through inflateViewStubs, and then sets itself as the binding's viewmodel. For
 * subclasses it provides bindViewStub with the two inflate listeners PlayerCharacterBinder and
 * PlayerStatBinder, plus bindItemSlots, which draws itemSlots item cells. Clicks on the row open
 * the player screen, and clicks on an item cell open that item's info screen.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.items.ItemInfoActivity;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerCharacterLayoutBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerItemBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerStatLayoutBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.util.ContextUtils;

import java.text.DecimalFormat;

public abstract class PlayerStatsViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    protected final Context context;
    protected final PlayerGameRecord record;
    protected final Game game;
    private final Competition competition;
    protected final DecimalFormat netWorthFormat;
    /**
     * Number of item cells bindItemSlots draws; it starts at 0, so no cells appear until a
     * subclass sets it.
     */
    protected int itemSlots;

    protected PlayerStatsViewmodel(Context context, PlayerGameRecord record, Game game, Competition competition) {
        super(R.layout.common_match_stats_player);
        this.context = context;
        this.record = record;
        this.game = game;
        this.competition = competition;
        // At most two fraction digits are kept, so 1234.567 formats as 1,234.57 under a locale
        // that groups with commas.
        netWorthFormat = new DecimalFormat();
        netWorthFormat.setMaximumFractionDigits(2);
        itemSlots = 0;
    }

    public Team getTeam() {
        return record.getTeam();
    }

    public Player getPlayer() {
        return record.getPlayer();
    }

    /**
     * Empty by default; subclasses may override it to supply a level.
     */
    public String getPlayerLevel() {
        return "";
    }

    public String getPlayerName() {
        return getPlayer().getLocalizedRealLifeName();
    }

    @ColorInt
    public abstract int getBorderColour();


    public void onClick(View v) {
        final Player player = getPlayer();
        Context context = v.getContext();
        // Only players flagged has_stats open the player screen; a click on any other row does
        // nothing.
        if (player != null && player.has_stats) {
            // The shared-element transition needs an Activity, so when getActivityContext returns
            // null the screen opens without the animation.
            Activity activityContext = ContextUtils.getActivityContext(context);
            if (activityContext != null) {
                context.startActivity(PlayerActivity.getIntent(context, player, competition),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activityContext,
                        v.findViewById(R.id.img_player),
                        context.getString(R.string.transition_header_image))
                            .toBundle()
                );
            } else {
                context.startActivity(PlayerActivity.getIntent(context, player, competition));
            }
        }
    }

    /**
     * Assigned on each bind and kept for subclasses; it is null until the first bind.
     */
    protected CommonMatchStatsPlayerBinding binding;

    @Override
    protected void bind(View view) {
        binding = DataBindingUtil.bind(view);
        // Stubs are filled before the viewmodel is set and pending bindings run, so subclasses can
        // reach binding's stub proxies here.
        inflateViewStubs();
        binding.setViewmodel(this);
        binding.executePendingBindings();
    }

    protected abstract void inflateViewStubs();

    @SuppressLint("DefaultLocale")
    protected final String getNumConcat(int num) {
        // 1500 becomes "1.5" plus the thousand abbreviation, 12345 becomes "12.3" plus the
        // abbreviation, and 999 stays "999". Millions still use thousands: 2500000 gives "2500.0"
        // plus the abbreviation. The decimal separator follows the device locale.
        if (num >= 1000) {
            final double thousands = num / 1000.0;
            return String.format("%.1f%s", thousands, context.getString(R.string.thousand_abbreviation));
        } else {
            return String.valueOf(num);
        }
    }

    protected final void bindItemSlots(ViewGroup itemContainer, ItemSlot[] items) {
        // A null array leaves the container and its old cells untouched. Otherwise the old cells
        // are cleared first, so rebinding a recycled view does not append duplicates.
        if (items == null) {
            return;
        } else {
            itemContainer.removeAllViews();
        }

        // Exactly itemSlots cells are drawn whatever the array length. With itemSlots 6 and 4
        // entries, cells 4 and 5 show the empty icon, and entries beyond itemSlots are ignored. A
        // slot whose item is null also gets the empty icon and no click listener.
        for (int i = 0; i < itemSlots; ++i) {
            final CommonMatchStatsPlayerItemBinding itemBinding =
                    CommonMatchStatsPlayerItemBinding.inflate(LayoutInflater.from(context), itemContainer, true);
            if (i < items.length && items[i].item != null) {
                itemBinding.img.loadBestFit(items[i].item.icon, Item.Icon.PLACEHOLDER, Item.Icon.ERROR);
                setItemSlotOnClickListener(itemBinding.img, items[i]);
            } else {
                itemBinding.img.setBackgroundDrawable(AppCompatResources.getDrawable(context, Item.Icon.EMPTY));
            }
        }

        // The container is only ever made visible here, never hidden; with itemSlots 0 it keeps
        // its previous visibility.
        if (itemContainer.getChildCount() > 0) {
            itemContainer.setVisibility(View.VISIBLE);
        }
    }

    protected final void bindViewStub(ViewStubProxy stubProxy, ViewStub.OnInflateListener inflateListener) {
        // On the first bind, inflating the stub fires the listener. On later binds of a recycled
        // view the stub is already inflated, so the listener is called directly with a null stub
        // and the inflated root.
        if (!stubProxy.isInflated()) {
            stubProxy.setOnInflateListener(inflateListener);
            stubProxy.getViewStub().inflate();
        } else {
            inflateListener.onInflate(null, stubProxy.getRoot());
        }
    }

    /**
     * Fills the character stub with a character and border colour. It reads only the inflated
     * view, so it serves both the first inflation and direct calls from bindViewStub.
     */
    public class PlayerCharacterBinder implements ViewStub.OnInflateListener {

        @ColorInt
        private final int borderColor;
        private final GameCharacter character;

        public PlayerCharacterBinder(GameCharacter character, @ColorInt int borderColor) {
            this.borderColor = borderColor;
            this.character = character;
        }

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            CommonMatchStatsPlayerCharacterLayoutBinding binding =
                    DataBindingUtil.bind(inflated);
            binding.setBorderColor(borderColor);
            binding.setCharacter(character);
            binding.executePendingBindings();
        }
    }

    /**
     * Fills a stat stub with a string-resource label and an already formatted value, for example a
     * result of getNumConcat.
     */
    public class PlayerStatBinder implements ViewStub.OnInflateListener {

        @StringRes
        private final int label;
        private final String value;

        public PlayerStatBinder(@StringRes int statLabel, String value) {
            this.label = statLabel;
            this.value = value;
        }

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            CommonMatchStatsPlayerStatLayoutBinding binding =
                    DataBindingUtil.bind(inflated);
            binding.setLabel(label);
            binding.setValue(value);
            binding.executePendingBindings();
        }
    }

    /**
     * The item-cell click opens the item info screen with the slot's slug and item.
     */
    private void setItemSlotOnClickListener(View view, final ItemSlot itemSlot) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                context.startActivity(ItemInfoActivity.getIntent(context, itemSlot.getSlug(), itemSlot.item));
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerStatsViewmodel)) return false;

        PlayerStatsViewmodel that = (PlayerStatsViewmodel) o;

        // Rows are equal when record and game both match, with null equal to null; competition,
        // itemSlots and the binding are ignored.
        if (record != null ? !record.equals(that.record) : that.record != null) return false;
        return !(game != null ? !game.equals(that.game) : that.game != null);

    }
}
