/*
 * Base for search result lists, where subclasses bind rows from a list that setData swaps in
 * together with the search term. Following a result opens the snapshot follow dialog with this
 * adapter registered as its update listener, so the subclass's FollowStatusUpdateListener method
 * receives the outcome.
 */
package com.fenvedex.esports.search;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.SnapshotFollowDialog;
import com.fenvedex.esports.network.FollowableModel;

import java.util.ArrayList;

/**
 * Lists the results of a search; a result can be followed through the follow dialog.
 */
public abstract class AbsSearchAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements FollowDialog.FollowStatusUpdateListener {

    protected ArrayList<T> data = new ArrayList<>();
    protected String searchTerm;
    protected LayoutInflater inflater;

    public AbsSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<T> data, String searchTerm) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.data = data;
        this.searchTerm = searchTerm;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    protected void showFollowDialog(AppCompatActivity activity, FollowableModel followableModel, VH viewHolder) {
        new SnapshotFollowDialog.Builder(activity.getSupportFragmentManager())
                .analyticsTag("search")
                .followableModel(followableModel)
                .updateListener(this)
                .parentView(viewHolder.itemView)
                .show();
    }
}
