/*
 * Shows the followed esports in a RecyclerView list with a follow-more button, and offers the
 * empty-state view when there are none. createView inflates the layout and binds this adapter to
 * its list. presentData then replaces the rows, and a false return tells the caller to use
 * createNoContentView instead. Row taps go through each ViewHolder to SubscribedNewsListener, the
 * button goes to FollowMoreListener, and removePresentedEsportItem drops a single row.
 */
package com.fenvedex.subscription;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.EsportSnapshot;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;

public class SubscribedEsportsNewsAdapterPresenter extends RecyclerView.Adapter<SubscribedEsportsNewsAdapterPresenter.ViewHolder> {
    /**
     * Null until presentData gets a non-empty array; each later call builds a new list rather than
     * adding to the old one.
     */
    private ArrayList<EsportSnapshot> rvData;
    private RecyclerView rvList;
    private LayoutInflater inflater;
    private Context context;
    private SubscribedNewsListener listener;
    private FollowMoreListener followListener;
    /**
     * Item word for the empty-state texts, shown as news in its messages and NEWS on its button.
     */
    private final static String NEWS = "news";

    public interface SubscribedNewsListener {
        public void onEsportClicked(EsportSnapshot esport);
    }

    public interface FollowMoreListener {
        public void onMoreNewsClicked();
    }

    public SubscribedEsportsNewsAdapterPresenter(Context context, SubscribedNewsListener listener, FollowMoreListener followListener) {
        this.context = context;
        this.listener = listener;
        this.followListener = followListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setupFollowMore(View rootView) {
        Button followMoreButton =(Button) ViewFinder.byId(rootView, R.id.btn_follow_more);
        followMoreButton.setText(R.string.follow_more_news);
        followMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.onMoreNewsClicked();
            }
        });
    }

    public View createView() {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.content_subscriptions_recycler, null);
        setupFollowMore(rootView);
        rvList = (RecyclerView) ViewFinder.byId(rootView, R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(this);
        SubscriptionDividerItemDecoration itemDecoration = new SubscriptionDividerItemDecoration(context);
        rvList.addItemDecoration(itemDecoration);
        return rootView;
    }

    public boolean presentData(EsportSnapshot[] esports) {
        // An empty array leaves the current rows as they are and sends no change notification.
        if (esports.length == 0) {
            return false;
        } else {
            rvData = new ArrayList<>();
            for (int i = 0; i < esports.length; i++) {
                rvData.add(esports[i]);
            }
            notifyDataSetChanged();
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return rvData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_row_subscribed_esport, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Holders are recycled, so the esport and listener are reset on every bind; otherwise a
        // tap could report the row the holder showed before.
        EsportSnapshot esport = rvData.get(position);
        viewHolder.setEsport(esport);
        viewHolder.setSubscriptionListener(listener);
        viewHolder.esportText.setText(esport.full_name);

    }

    public void removePresentedEsportItem(EsportSnapshot esport) {
        // indexOf matches by equals; for example, removing the second of three rows gives position
        // 1, and notifyItemRemoved(1) updates just that row instead of the whole list.
        int positionToRemove = rvData.indexOf(esport);
        rvData.remove(positionToRemove);
        notifyItemRemoved(positionToRemove);
    }

    public View createNoContentView(NoSubscriptionPresenter.FollowClickListener listener) {
        View no_content_view = com.fenvedex.subscription.NoSubscriptionPresenter.createPresentedView(inflater, NEWS);
        // The listener lands in NoSubscriptionPresenter's static field, replacing any set before;
        // passing null keeps the earlier one.
        if (listener != null) {
            NoSubscriptionPresenter.setOnFollowClickListener(listener);
        }

        return no_content_view;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView esportText;
        public SubscribedNewsListener clickListener;
        private EsportSnapshot esport;

        public ViewHolder(View itemView) {
            super(itemView);
            esportText = (TextView) itemView.findViewById(R.id.txt_esport_name);
            itemView.setOnClickListener(this);
        }

        public void setEsport(EsportSnapshot esport) {
            this.esport = esport;
        }

        public void setSubscriptionListener(SubscribedNewsListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // A tap before the first bind does nothing, since the esport and listener come only
            // from onBindViewHolder.
            if (clickListener != null && esport != null) {
                clickListener.onEsportClicked(esport);
            }
        }
    }
}
