/*
 * Acts as the list adapter for followed esports and builds the ListView that uses it. presentData
 * flattens the esports array into a row list of esports and divider markers and reports whether
 * there was anything to show. getItemViewType and getView map each row object's class to one of
 * four view types and to its layout. Clicking an esport row hands that esport to the Listener.
 */
package com.fenvedex.esports.menu.subscribed.esports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedEsport;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class SubscribedEsportsPresenter extends BaseListAdapter {

    private Listener listener;

    public SubscribedEsportsPresenter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public View createView() {
        // The ListView comes from the content_subscribed layout and is bound to this adapter.
        ListView listview = (ListView) inflater.inflate(R.layout.content_subscribed, null);
        listview.setAdapter(this);
        return listview;
    }

    public boolean presentData(SubscribedEsport[] esports) {
        // For an empty array it returns false without calling setDataList, so the adapter's
        // earlier rows are left as they were.
        if(esports.length == 0) {
            return false;
        } else {
            List data = new ArrayList();
            // Three esports produce E0, Inset, E1, Inset, E2, Full, which is six rows; the check
            // below skips the inset after the last esport.
            for (int i = 0; i < esports.length; i++) {
                data.add(esports[i]);
                if(i < esports.length -1) data.add(new InsetDivider());
            }
            data.add(new FullDivider());
            setDataList(data);
            return true;
        }
    }

    @Override
    public int getViewTypeCount() { return 4; }

    @Override
    public int getItemViewType(int position) {
        Object data_item = getItem(position);

        int viewType;
        if (data_item instanceof SubscribedEsport) {
            viewType = 0;
        } else if (data_item instanceof Header) {
            viewType = 1;
        } else if (data_item instanceof FullDivider) {
            viewType = 2;
        } else if (data_item instanceof InsetDivider) {
            viewType = 3;
        } else{
            // Any other row class is rejected, so setDataList must only receive the four handled
            // types.
            throw new RuntimeException("invalid getItemViewType() in " + getClass().getSimpleName() + " for item #" + position);
        }

        return viewType;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        View view;
        Object data_item = getItem(position);
        if (data_item instanceof SubscribedEsport ) {
            // ListView only passes back a recycled itemView of the same view type, so the view
            // being reused was built from this same layout.
            view = reuseView(R.layout.item_row_subscribed_esport, itemView, parent);
            final SubscribedEsport esport = (SubscribedEsport) data_item;
            presentEsportItem(view, esport);
        } else if (data_item instanceof Header) {
            view = reuseView(R.layout.item_row_subscribed_header, itemView, parent);
            Header header = (Header) data_item;
            ((TextView) ViewFinder.byId(view, R.id.txt_title)).setText(header.groupLabel);
        } else if (data_item instanceof FullDivider) {
            view = reuseView(R.layout.layout_divider, itemView, parent);
        } else if (data_item instanceof InsetDivider){
            view = reuseView(R.layout.item_row_subscribed_esport_inset_divider, itemView, parent );
        }else{
            throw new RuntimeException("invalid getItemViewType() in " + getClass().getSimpleName() + " for item #" + position);
        }
        return view;
    }

    private void presentEsportItem(View view, final SubscribedEsport esport) {
        ((TextView) ViewFinder.byId(view, R.id.txt_esport_name)).setText(esport.full_name);


        // The handler is replaced on every bind, so a recycled row reports its current esport.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEsportClicked(esport);
            }
        });
    }

    public interface Listener {
        void onEsportClicked(final SubscribedEsport esport);
    }

}
