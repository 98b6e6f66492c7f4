/*
 * Base for roster row binders, adding a shared helper that colors text by follow state and a plain
 * holder type for subclasses.
 */
package com.fenvedex.esports.content.common.team.roster.binder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;

public abstract class RosterViewBinder<T, H extends RosterViewBinder.RosterViewHolder> extends ViewBinder<T, H> {

    protected void followColor(TextView textview, boolean isFollowed) {
        int followColor;
        if (isFollowed) followColor = R.color.followed;
        else followColor = R.color.white;

        // The chosen id is a color resource, so it is resolved through the view's context into an
        // ARGB value before it is applied.
        int color = ContextCompat.getColor(textview.getContext(), followColor);
        textview.setTextColor(color);
    }

    public static class RosterViewHolder extends RecyclerView.ViewHolder {

        public RosterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
