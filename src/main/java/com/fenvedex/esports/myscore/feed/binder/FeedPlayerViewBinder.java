/*
 * Binds a player item in the feed through Android data binding. The holder keeps the generated row
 * binding and, on each bind, hands it a new Viewmodel built from the item. The Viewmodel exposes
 * the player, the player's team, a subtitle string and a click action that marks the item opened
 * and opens its uri in NewsArticleActivity.
 */
package com.fenvedex.esports.myscore.feed.binder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.databinding.MyscoreFeedPlayerItemRowBinding;
import com.fenvedex.esports.myscore.feed.network.model.NewsItemWrapper;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.news.NewsArticleActivity;

public class FeedPlayerViewBinder extends ViewBinder<NewsItemWrapper, FeedPlayerViewBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        MyscoreFeedPlayerItemRowBinding binding = MyscoreFeedPlayerItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, NewsItemWrapper item) {
        holder.bind(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final MyscoreFeedPlayerItemRowBinding binding;

        ViewHolder(MyscoreFeedPlayerItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NewsItemWrapper item) {
            // A fresh Viewmodel per bind means nothing from a previous item survives when the
            // holder is recycled.
            binding.setViewmodel(new Viewmodel(item, itemView.getContext()));
        }
    }

    public static class Viewmodel {
        private final String bulletSpacer;
        public final NewsItemWrapper feedItem;

        Viewmodel(NewsItemWrapper feedItem, Context context) {
            this.feedItem = feedItem;
            // The bullet spacer string is read from resources once per Viewmodel, so getSubtitle
            // does not need a context.
            this.bulletSpacer = context.getString(R.string.common_bullet_spacer);
        }

        public PlayerSnapshot getPlayer() {
            return feedItem.data.player;
        }

        public TeamSnapshot getTeam() {
            return feedItem.data.player.getTeam();
        }

        public String getSubtitle() {
            // The subtitle starts with the team's short name and appends the spacer and position
            // only when the position is non-empty; for team short name "ABC" and position
            // "Support" the result is "ABC", then the spacer, then "Support".
            final StringBuilder stringBuilder = new StringBuilder(getTeam().getLocalizedShortName());

            final String position = feedItem.data.player.getLocalizedPosition();
            if (!TextUtils.isEmpty(position)) {
                stringBuilder.append(bulletSpacer).append(position);
            }

            return stringBuilder.toString();
        }

        public void onClick(Context context) {
            feedItem.data.setOpened();
            Intent launch = NewsArticleActivity.getNewsIntent(context, feedItem.data.uri, "myscore");
            context.startActivity(launch);
        }
    }

}
