/*
 * Bottom sheet that lists the streams of one match section, or shows a message when there are
 * none. Callers chain the setters and then call show, which inflates the layout, builds the list
 * and fills it from the stored title and streams. Values set after show therefore don't appear
 * until show is called again. The row adapter calls back into tagStreamLinkClick, which reports
 * the click with the stored slug and page id.
 */
package com.fenvedex.esports.content.common.match.stream;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.Stream;
import com.fenvedex.framework.util.ExpandedBottomSheetDialog;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.List;

public class GameStreamBottomSheetDialog extends ExpandedBottomSheetDialog {
    private TextView titleTextView;
    private TextView noVodsMessage;
    private RecyclerView recyclerView;
    private GameStreamRecyclerAdapter adapter;

    private String title;
    private List<Stream> streams;

    //For tracking analytics
    private String pageId;
    private String slug;


    public GameStreamBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public GameStreamBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected GameStreamBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Called from show after setContentView, because findViewById needs the inflated layout. The
     * adapter gets this dialog so that row clicks can be reported.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(getContext(), R.dimen.default_divider_inset_margin));

        adapter = new GameStreamRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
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

    /**
     * A title equal to the live header string is reported as "live". Any other title, such as a
     * game label, is reported as it is.
     */
    public void tagStreamLinkClick(String streamUrl) {
        boolean isWatchLive = getContext().getString(R.string.common_stream_live_default_header).equals(title);
        ScoreApplication.getGraph().getScoreAnalytics().tagStreamLinkClick(slug, pageId, isWatchLive ? "live" : title, streamUrl);
    }


    @Override
    public void show() {
        // The content and views are rebuilt on each show, so setter calls made in between take
        // effect the next time the dialog is shown.
        setContentView(R.layout.layout_game_stream_dialog);

        setupRecyclerView();

        titleTextView = (TextView) findViewById(R.id.title_txt);
        noVodsMessage = (TextView) findViewById(R.id.no_vods_message);
        setData();

        super.show();
    }

    private void setData() {
        titleTextView.setText(title);
        // A null or empty list shows the no-VOD message with the title filled in, and hides the
        // list.
        if (streams == null || streams.isEmpty()) {
            noVodsMessage.setText(getContext().getString(R.string.common_stream_no_vods_message, title));
            noVodsMessage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noVodsMessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setStreams(streams);
        }
    }
}
