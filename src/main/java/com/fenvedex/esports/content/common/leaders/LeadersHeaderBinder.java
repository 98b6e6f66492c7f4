/*
 * Binds category header rows in the leaders list. The row layout is inflated without attaching,
 * because the RecyclerView adds it itself. The holder looks up the category text view once, so
 * each bind only sets the header's label on it.
 */
package com.fenvedex.esports.content.common.leaders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class LeadersHeaderBinder extends ViewBinder<Header, LeadersHeaderBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_leader_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Header header) {
        viewHolder.txtCategory.setText(header.label);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCategory = (TextView) itemView.findViewById(R.id.txt_category);
        }
    }

}
