/*
 * Bottom sheet listing the streams for a game. Callers chain the setters to fill the title,
 * streams and analytics fields, then call show, which builds the content from those fields: one
 * tappable row per stream, or a no-VODs message. Tapping a row opens the stream link through an
 * ACTION_VIEW intent and reports the click to analytics with the slug, page id, game number and
 * origin held here.
 */
package com.fenvedex.esports.content.common.match.view.stream;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.databinding.CommonLayoutGameStreamDialogBinding;
import com.fenvedex.esports.databinding.CommonLayoutGameStreamDialogItemBinding;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.util.ExpandedBottomSheetDialog;

import java.util.List;

public class GameStreamBottomSheetDialog extends ExpandedBottomSheetDialog {
    private String title;
    private List<Stream> streams;
    /**
     * Package-private fields read only inside a row's click handler, to tag the analytics event.
     */
    String pageId;
    int gameNumber;
    String origin;
    String slug;
    private CommonLayoutGameStreamDialogBinding binding;

    public GameStreamBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public GameStreamBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected GameStreamBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GameStreamBottomSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public GameStreamBottomSheetDialog setStreams(List<Stream> streams) {
        this.streams = streams;
        return this;
    }

    public GameStreamBottomSheetDialog setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public GameStreamBottomSheetDialog setSlug(String slug) {
        this.slug = slug;
        return this;
    }

    public GameStreamBottomSheetDialog setGameNumber(int gameNumber) {
        this.gameNumber = gameNumber;
        return this;
    }

    public GameStreamBottomSheetDialog setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    @Override
    public void show() {
        // A new binding is inflated and set as content on every show, so the stream rows go into a
        // fresh container rather than being appended to an old one.
        binding = CommonLayoutGameStreamDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.titleTxt.setText(title);

        // A null or empty list shows the message and hides the container instead of leaving an
        // empty sheet.
        if (!(streams == null || streams.isEmpty())) {
            createStreamViews();
            binding.noVodsMessage.setVisibility(View.GONE);
            binding.streamContainer.setVisibility(View.VISIBLE);
        }
        else {
            binding.noVodsMessage.setText(getContext().getString(R.string.common_stream_no_vods_message));
            binding.noVodsMessage.setVisibility(View.VISIBLE);
            binding.streamContainer.setVisibility(View.GONE);
        }

        super.show();
    }

    private void createStreamViews() {
        for (final Stream stream : streams) {
            // Null entries are skipped, so gaps in the list produce no blank rows.
            if (stream != null) {
                CommonLayoutGameStreamDialogItemBinding streamView =
                        CommonLayoutGameStreamDialogItemBinding.inflate(
                                LayoutInflater.from(getContext()),
                                binding.streamContainer,
                                false
                        );

                streamView.txtStreamLabel.setText(stream.getLocalizedLabel());
                // Only Twitch and YouTube streams get a source icon and name; any other source
                // keeps whatever the item layout defines.
                if (stream.isTwitch()) {
                    streamView.imgStreamSource.setImageResource(R.drawable.icon_twitch);
                    streamView.txtStreamSource.setText(R.string.common_stream_twitch);
                } else if (stream.isYoutube()) {
                    streamView.imgStreamSource.setImageResource(R.drawable.icon_youtube);
                    streamView.txtStreamSource.setText(R.string.common_stream_youtube);
                }

                streamView.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty or null link makes the tap a no-op, with no intent and no
                        // analytics event.
                        if (!TextUtils.isEmpty(stream.link)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The URI comes from parseTwitchLink for every source, and the same
                            // URI string is passed to the analytics tag after the activity starts.
                            Uri uri = stream.parseTwitchLink(v.getContext());
                            intent.setData(uri);
                            v.getContext().startActivity(intent);

                            ScoreApplication.getGraph().getScoreAnalytics().tagStreamLinkClick(slug, pageId, gameNumber, "stream", uri.toString(), origin);
                        }
                    }
                });

                // The row was inflated with attach false, so it joins the container only here,
                // after its text, icon and listener are set.
                binding.streamContainer.addView(streamView.getRoot());

            }
        }
    }
}
