/*
 * Adapter for the dialog's stream rows: each row shows a stream's label and, for Twitch or YouTube
 * sources, a matching icon and source name. Tapping a row that has a link opens it through an
 * ACTION_VIEW intent. It uses a twitch: URI when the Twitch app is installed and the stream is a
 * Twitch one, and then reports the URI it opened to the owning dialog. The list arrives through
 * setStreams.
 */
package com.fenvedex.esports.content.common.match.stream;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.util.DeviceUtils;
import com.fenvedex.util.ScoreLogger;

import java.util.List;

public class GameStreamRecyclerAdapter extends RecyclerView.Adapter<GameStreamRecyclerAdapter.StreamsViewHolder> {
    /**
     * Compared case-insensitively with a stream's source. TWITCH also serves as the URI scheme for
     * the Twitch app.
     */
    private static final String TWITCH = "twitch";
    private static final String YOUTUBE = "youtube";
    private static final String TWITCH_APP_PACKAGE = "tv.twitch.android.app";

    private List<Stream> streams;
    private GameStreamBottomSheetDialog parent;

    public GameStreamRecyclerAdapter(GameStreamBottomSheetDialog parent) {
        this.parent = parent;
    }

    @Override public StreamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_row_stream, parent, false);

        return new StreamsViewHolder(view);
    }

    @Override public void onBindViewHolder(StreamsViewHolder viewHolder, int position) {
        final Stream stream = streams.get(position);

        if (stream != null) {
            viewHolder.txtStreamLabel.setText(stream.getLocalizedLabel());

            if (stream.source.equalsIgnoreCase(TWITCH)) {
                viewHolder.imgStreamSource.setImageResource(R.drawable.icon_twitch);
                viewHolder.txtStreamSource.setText(R.string.common_stream_twitch);
            } else if (stream.source.equalsIgnoreCase(YOUTUBE)) {
                viewHolder.imgStreamSource.setImageResource(R.drawable.icon_youtube);
                viewHolder.txtStreamSource.setText(R.string.common_stream_youtube);
            }

            // The listener captures this row's stream, so rebinding a recycled holder replaces it
            // with the new stream.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Rows with an empty or null link do nothing when tapped.
                    if (!TextUtils.isEmpty(stream.link)) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = parseTwitchLink(v.getContext(), stream);

                        ScoreLogger.d("ScoreAnalytics", uri.toString());
                        intent.setData(uri);

                        v.getContext().startActivity(intent);

                        // Analytics gets the URI actually opened, which may be the app URI rather
                        // than the stream's web link.
                        parent.tagStreamLinkClick(uri.toString());
                    }
                }
            });
        }
    }

    private Uri parseTwitchLink(Context context, Stream stream) {
        Uri.Builder builder = new Uri.Builder();
        Uri uri;
        if (hasTwitchApp(context) && stream.isTwitch()) {
            builder.scheme(TWITCH);

            if (stream.isLive()) {
                builder.authority("stream");
                builder.appendPath(stream.getTwitchChannel());
            } else {
                builder.authority("video");
                if (stream.isNewTwitchLink()) {
                    builder.appendPath(stream.getTwitchVod());
                } else {
                    builder.appendPath(stream.getOldTwitchVod());
                }
            }
            uri = builder.build();
        } else {
            uri = Uri.parse(stream.link);
        }

        return uri;
    }

    private boolean hasTwitchApp(Context context) {
        return DeviceUtils.isPackageInstalled(context, TWITCH_APP_PACKAGE);
    }

    @Override public int getItemCount() {
        // Reports zero rows until setStreams supplies a list.
        return streams == null ? 0 : streams.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setStreams(List<Stream> streams) {
        this.streams = streams;
        notifyDataSetChanged();
    }

    public static class StreamsViewHolder extends RecyclerView.ViewHolder {
        public TextView txtStreamLabel;
        public ImageView imgStreamSource;
        public TextView txtStreamSource;

        public StreamsViewHolder(View itemView) {
            super(itemView);

            txtStreamLabel = (TextView) itemView.findViewById(R.id.txt_stream_label);
            imgStreamSource = (ImageView) itemView.findViewById(R.id.img_stream_source);
            txtStreamSource = (TextView) itemView.findViewById(R.id.txt_stream_source);
        }
    }
}
