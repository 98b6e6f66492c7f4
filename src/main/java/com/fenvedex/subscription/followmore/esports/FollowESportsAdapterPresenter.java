/*
 * Feeds an array of esports into a RecyclerView, one row per esport, and reports row clicks
 * through a listener. createView inflates the list, sets a vertical linear layout and a divider
 * decoration, and installs this adapter. presentData then copies the array into the row list and
 * refreshes it. The mode chosen at construction decides whether each row shows a star: yellow when
 * subscribed, plain otherwise, or no star at all in SELECT mode. After a subscription changes,
 * updatePresentedEsportItem redraws just that esport's row.
 */
package com.fenvedex.subscription.followmore.esports;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.subscription.SubscriptionDividerItemDecoration;

import java.util.ArrayList;

/**
 * Handles presenting Esports to the view that extend {@link BaseRefreshableFragment}.
 */
public class FollowESportsAdapterPresenter extends RecyclerView.Adapter<FollowESportsAdapterPresenter.ViewHolder> {

    /**
     * SUBSCRIBE shows a star reflecting subscription state; SELECT hides it.
     */
    public enum OpMode {
        SELECT,
        SUBSCRIBE
    }

    private RecyclerView rvList;
    private ArrayList<Esport> rvData;
    private OpMode opMode;
    private Context context;
    private LayoutInflater inflater;
    private EsportClickListener listener;

    public FollowESportsAdapterPresenter(Context context, OpMode opMode, EsportClickListener listener) {
        this.opMode = opMode;
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // rvData is only created by presentData, so the list must be filled before the
        // RecyclerView asks for a count.
        return rvData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = inflater.inflate(R.layout.item_row_unsubscribed_esport_news, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    // replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // each row represents one Esport object
        Esport esport = rvData.get(position);

        viewHolder.setEsport(esport);
        viewHolder.esportText.setText(esport.getRawFullName());
        // The listener and esport are set again on every bind because recycled holders previously
        // showed other rows.
        viewHolder.setClickListener(listener);

        if (opMode == OpMode.SUBSCRIBE) {
            if (esport.isSubscribed()) {
                viewHolder.followEsport.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_yellow));
            } else {
                viewHolder.followEsport.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star));
            }
        } else {
            viewHolder.followEsport.setImageDrawable(null);
            // The star is hidden in SELECT mode; because the mode is fixed per adapter, it never
            // needs to be made visible again.
            viewHolder.followEsport.setVisibility(View.GONE);
        }
    }

    public View createView() {
        // Inflated with a null parent, so the caller must attach the returned view to its own
        // layout.
        rvList = (RecyclerView) inflater.inflate(R.layout.content_follow_more_recycler, null);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(this);

        RecyclerView.ItemDecoration itemDecoration = new SubscriptionDividerItemDecoration(context);
        rvList.addItemDecoration(itemDecoration);

        return rvList;
    }

    public boolean presentData(Esport[] esports) {
        // An empty array returns false and leaves rvData untouched, so earlier rows, if any,
        // remain.
        if (esports.length == 0) {
            return false;
        } else {
            // A fresh list replaces the old one rather than appending, so each call shows exactly
            // the given array in its order.
            rvData = new ArrayList<>();
            for (int i = 0; i < esports.length; i++) {
                rvData.add(esports[i]);
            }

            notifyDataSetChanged();
            return true;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView esportText;
        public ImageView followEsport;
        /**
         * Set at bind time rather than in the constructor, so the holder has no listener until its
         * first bind.
         */
        public EsportClickListener clickListener;
        private Esport esport;

        public ViewHolder(View itemView) {
            super(itemView);
            esportText = (TextView) itemView.findViewById(R.id.txt_esport_name);
            followEsport = (ImageView) itemView.findViewById(R.id.btn_follow);
            itemView.setOnClickListener(this);
        }

        public void setEsport(Esport esport) {
            this.esport = esport;
        }

        public void setClickListener(EsportClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // Clicks before the first bind carry no esport and are ignored.
            if (esport != null && clickListener != null) {
                clickListener.onEsportClicked(esport);
            }
        }
    }

    public interface EsportClickListener {
        void onEsportClicked(Esport esport);
    }

    public void updatePresentedEsportItem(Esport esport) {
        // indexOf matches using Esport.equals, so the same instance as the presented one, or an
        // equal one, is needed to find the row.
        int positionToUpdate = rvData.indexOf(esport);
        notifyItemChanged(positionToUpdate);
    }
}
