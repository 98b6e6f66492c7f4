/*
 * Shows a Header item as a list row whose only bound value is the header's label. The ViewHolder
 * looks up the title TextView once when the row is created, so each bind only sets text.
 */
package com.fenvedex.framework.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class HeaderBinder extends ViewBinder<Header, HeaderBinder.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_header_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final Header header) {
        viewHolder.headerText.setText(header.label);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public ViewHolder(final View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_title);
        }
    }
}
