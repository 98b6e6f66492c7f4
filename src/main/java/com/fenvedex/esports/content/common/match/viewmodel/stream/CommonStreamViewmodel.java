/*
 * Stream row bound to the shared game stream layout. A click opens the stream's parsed link
 * through an ACTION_VIEW intent and tags analytics with getAnalyticsTag, which subclasses
 * override. With no stream or an empty link it shows a short toast instead. bind stores the
 * binding in a protected field so subclasses can adjust views after calling super.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stream;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.databinding.CommonLayoutGameStreamBinding;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

/**
 * Base Viewmodel for displaying stream or no stream messages
 */
public class CommonStreamViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
    protected CommonLayoutGameStreamBinding binding;
    final int gameNumber;
    final Match match;
    final String title;
    private Stream stream;
    private final boolean isLive;

    /**
     * Rows built through this constructor have no stream, so the base onClick would take the toast
     * branch; subclasses that use it override onClick.
     */
    CommonStreamViewmodel(Match match, String title, int gameNumber, boolean isLive) {
        super(R.layout.common_layout_game_stream);
        this.isLive = isLive;
        this.title = title;
        this.gameNumber = gameNumber;
        this.match = match;
    }

    public CommonStreamViewmodel(Stream stream, String title, Match match, int gameNumber, boolean isLive) {
        this(match, title, gameNumber, isLive);
        this.stream = stream;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return isLive;
    }

    public void onClick(View v) {
        // Both a stream and a non-empty link are required; the link is turned into a Uri by
        // parseTwitchLink.
        if (stream != null && !TextUtils.isEmpty(stream.link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            final Uri uri = stream.parseTwitchLink(v.getContext());
            intent.setData(uri);
            v.getContext().startActivity(intent);
            // Tagged only after startActivity returns, with the parsed Uri's string rather than
            // the raw link.
            ScoreApplication.getGraph().getScoreAnalytics().tagStreamLinkClick(match.getSlug(), match.getApiUri(), gameNumber, stream.getRawLabel(), uri.toString(), getAnalyticsTag());
        } else {
            Toast.makeText(v.getContext(), R.string.common_stream_no_vods_message, Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    protected String getAnalyticsTag() {
        return "stream";
    }

    @Override
    public void bind(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setViewmodel(this);
        // Sets the default icon; subclasses swap it after calling super.bind.
        binding.iconStream.setImageResource(R.drawable.ic_game_stream);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonStreamViewmodel that = ((CommonStreamViewmodel) o);

        // Equality uses the exact class and the stream alone; title, match, game number and
        // liveness are ignored, so two stream-less rows of the same class are equal.
        return !(stream != null ? !stream.equals(that.stream) : that.stream != null);
    }

}
