/*
 * Turns a match's live and per-game streams into a list of sections and acts as the adapter that
 * shows one row per section. presentData rebuilds the sections from the match, with the live
 * section first and the game sections ordered by game number, and returns whether anything is
 * shown. Tapping a row opens a GameStreamBottomSheetDialog with that section's streams.
 * hideSpoilers, set from the spoiler preference and cleared by the page, decides whether empty
 * sections pad the list up to the match's maximum game count. createView must run before any rows
 * can appear, because it attaches this adapter to the inflated list.
 */
package com.fenvedex.esports.content.common.match.stream;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.model.GameStream;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamsPresenter extends RecyclerView.Adapter<StreamsPresenter.GameStreamViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final SpannableString liveTextString;
    /**
     * Used as the live section's header label and, when binding, as the marker that a section is
     * the live one.
     */
    private final String watchLiveHeader;

    /**
     * Read only by presentData, so a change takes effect on the next call.
     */
    protected boolean hideSpoilers = !PrefUtils.isSpoilerModeEnabled();

    private List<Section<Stream>> gameStreams;
    private RecyclerView recyclerView;
    private Match match;

    public StreamsPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.liveTextString = new SpannableString(context.getString(R.string.common_stream_live_indicator));
        this.liveTextString.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pale_red)), 0,
            liveTextString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.gameStreams = new ArrayList<>();
        this.watchLiveHeader = context.getString(R.string.common_stream_live_default_header);
    }

    /**
     * Attaches this presenter as the list's adapter and hooks the list into the refresh layout's
     * scrolling.
     */
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup container) {
        View view = inflater.inflate(R.layout.content_stream, container, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(this);
        this.recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(context,
            R.dimen.default_divider_inset_margin));

        UIUtils.setupSwipeRefreshScrolling(refreshLayout, recyclerView);
        return view;
    }

    /**
     * Builds the sections in a local list and swaps it in only when it has at least one section. A
     * match with no streams therefore leaves the earlier sections on screen and returns false, and
     * a null match also returns false.
     */
    public boolean presentData(Match match) {
        boolean isDataPresented = false;
        if (match != null) {
            this.match = match;

            List<Section<Stream>> gameStreams = new ArrayList<>();
            // Live streams are copied into a new list, so the section does not share the match's
            // array.
            if (match.live_streams != null && match.live_streams.length > 0) {
                gameStreams.add(new Section<>(new Header(watchLiveHeader),
                    new ArrayList<>(Arrays.asList(match.live_streams))));
            }

            if (match.game_streams != null) {
                // Game streams that match no game of the match are dropped here.
                final List<GameStream> streams = getSortedStreams();
                for (GameStream gameStream : streams) {
                    Header header = new Header(gameStream.game_label);
                    Section<Stream> section = new Section<>(header, new ArrayList<>(Arrays.asList(gameStream.streams)));
                    gameStreams.add(section);
                }

                // With spoilers hidden, pad up to the maximum number of games so the played count isn't revealed
                boolean fillRemainingGames = match.game_streams.length != 0 && hideSpoilers;
                // Padding counts from the matched sections. With 3 matched games and max_games 5,
                // i runs through 4 and 5, adding two empty sections titled with those numbers. It
                // is skipped when game_streams is empty or spoilers are shown.
                if (fillRemainingGames) {
                    for (int i = streams.size() + 1; i <= match.max_games; i++) {
                        gameStreams.add(
                            new Section<>(new Header(context.getString(R.string.common_matchup_game_number, i)),
                                new ArrayList<Stream>()));
                    }
                }
            }

            boolean isEmpty = gameStreams.size() == 0;
            if (!isEmpty) {
                this.gameStreams = gameStreams;
                notifyDataSetChanged();
                isDataPresented = true;
            }
        }
        return isDataPresented;
    }

    /**
     * Keys each stream by its game number, so a later stream with the same number replaces an
     * earlier one, and then sorts by number. Streams for games 3, 1 and 2 come out as 1, 2, 3.
     */
    private ArrayList<GameStream> getSortedStreams() {
        Map<Integer, GameStream> games = new HashMap<>();
        for (GameStream game_stream : match.game_streams) {
            int game_number = getGameNumber(game_stream);
            if (game_number != -1) {
                games.put(game_number, game_stream);
            }
        }

        ArrayList<Map.Entry<Integer, GameStream>> entries = new ArrayList<>(games.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Integer, GameStream>>() {
            @Override
            public int compare(Map.Entry<Integer, GameStream> lhs,
                               Map.Entry<Integer, GameStream> rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });

        ArrayList<GameStream> streams = new ArrayList<>();
        for (Map.Entry<Integer, GameStream> gameEntry : entries) {
            streams.add(gameEntry.getValue());
        }

        return streams;
    }

    // Game number of the match game the stream belongs to, or -1 if none matches
    private int getGameNumber(GameStream gameStream) {
        int game_number = -1;

        // The first game whose api_uri equals the stream's game_url wins. game.api_uri must not be
        // null, since equals is called on it.
        for (Game game : match.getGames()) {
            if (game.api_uri.equals(gameStream.game_url)) {
                game_number = game.game_number;
                break;
            }
        }

        return game_number;
    }

    @Override public GameStreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameStreamViewHolder(inflater.inflate(R.layout.item_row_game_stream, parent, false));
    }

    @Override public void onBindViewHolder(GameStreamViewHolder viewHolder, int position) {
        final Section<Stream> streamSection = gameStreams.get(position);
        final Header header = streamSection.getHeader();
        // A section is treated as live when its header label equals the live header string.
        final boolean isLive = watchLiveHeader.equals(header.label);

        if (isLive) {
            viewHolder.titleText.setText(context.getString(R.string.common_stream_live_default_header));
            viewHolder.liveIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.liveIndicator.setVisibility(View.GONE);
            viewHolder.titleText.setText(header.label);
        }

        // The dialog gets this section's label and streams, so an empty section opens it with the
        // no-VOD message.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new GameStreamBottomSheetDialog(context)
                    .setPageId(match.api_uri)
                    .setSlug(match.getSlug())
                    .setTitle(header.label)
                    .setStreams(streamSection.getItems())
                    .show();

                // hasVods is false for a padded or otherwise empty section. The live section is
                // reported as "live" instead of by its label.
                boolean hasVods = streamSection.getItems() != null && !streamSection.getItems().isEmpty();
                ScoreApplication.getGraph().getScoreAnalytics().tagStreamGameButtonClick(match.getSlug(), match.api_uri, isLive ? "live" : header.label, hasVods);
            }
        });
    }

    @Override public int getItemCount() {
        return gameStreams.size();
    }

    public static class GameStreamViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public View liveIndicator;

        public GameStreamViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_title);
            this.liveIndicator = itemView.findViewById(R.id.live_indicator);
        }
    }
}
