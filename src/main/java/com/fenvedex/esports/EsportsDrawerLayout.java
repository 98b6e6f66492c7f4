/*
 * Navigation drawer content: a fixed top-news button plus one row per esport, with suggestions and
 * tell-a-friend buttons, all forwarding clicks to a Listener. setEsports builds the rows and must
 * run before selectEsport, which matches rows to the esports array by position. Selection is
 * exclusive between top news and the rows, and each select method can update the highlight without
 * notifying the listener.
 */
package com.fenvedex.esports;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.network.model.Esport;

public class EsportsDrawerLayout extends FrameLayout {

    public interface Listener {
        void onTopNewsClicked();

        void onEsportClicked(Esport esport);

        void onSuggestionsClicked();

        void onTellAFriendClicked();
    }

    private View topNewsButton;
    private LinearLayout esportsContainer;
    private Esport[] esports;
    /**
     * Must be set before the user taps any button, since every click handler calls it without a
     * null check.
     */
    private Listener listener;

    public EsportsDrawerLayout(final Context context) {
        super(context);
        setupView(context);
    }

    public EsportsDrawerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public EsportsDrawerLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21.
     */
    @TargetApi(21)
    public EsportsDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView(context);
    }

    private void setupView(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added as the single child of this frame.
        final View v = inflater.inflate(R.layout.layout_esports_drawer, null);
        addView(v);

        esportsContainer = (LinearLayout) v.findViewById(R.id.container_esports);
        topNewsButton = v.findViewById(R.id.btn_top_news);
        topNewsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // User taps pass true so the listener hears about them; other callers can pass
                // false to move only the highlight.
                EsportsDrawerLayout.this.selectTopNews(true);
            }
        });

        v.findViewById(R.id.btn_suggestions).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onSuggestionsClicked();
            }
        });

        v.findViewById(R.id.btn_tell_a_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onTellAFriendClicked();
            }
        });
    }

    public void setEsports(Esport[] esports) {
        this.esports = esports;
        // Clearing first keeps child i aligned with esports[i], the order selectEsport relies on.
        esportsContainer.removeAllViews();
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final Esport esport : esports) {
            View v = inflater.inflate(R.layout.item_row_drawer, null);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    EsportsDrawerLayout.this.selectEsport(esport, true);
                }
            });
            ((TextView) v.findViewById(R.id.txt_title)).setText(esport.getRawFullName());
            esportsContainer.addView(v);
        }
    }

    public void selectTopNews(boolean doCallBack) {
        topNewsButton.setSelected(true);
        if (doCallBack)
            listener.onTopNewsClicked();

        // Clears every esport row so top news is the only selected item.
        for (int i = 0; i < esportsContainer.getChildCount(); i++)
            esportsContainer.getChildAt(i).setSelected(false);
    }

    public void selectEsport(Esport esport, boolean doCallBack) {
        topNewsButton.setSelected(false);
        for (int i = 0; i < esports.length; i++) {
            // Matched by id; every matching row is selected and fires the callback, so duplicate
            // ids notify twice.
            if (esport.id == esports[i].id) {
                esportsContainer.getChildAt(i).setSelected(true);
                if (doCallBack)
                    listener.onEsportClicked(esport);
            }
            else
                esportsContainer.getChildAt(i).setSelected(false);
        }
    }

    public void setListener(Listener listener) {
        // Replaces any earlier listener, so no later click reaches the old one.
        this.listener = listener;
    }
}
