/*
 * Base binder for stats rows. Subclasses create and bind their own holders from a layout they
 * name. cancelPendingImageRequest stops a Volley image load stored in the row's tag, so a recycled
 * holder can drop a load started for earlier data.
 */
package com.fenvedex.esports.content.common.player.stats;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.esports.R;

public abstract class StatsViewBinder<T, H extends StatsViewBinder.NormalVH> {

    public abstract H onCreateViewHolder(ViewGroup parent, LayoutInflater inflate);

    public abstract void onBindViewHolder(H holder, T data);

    protected void cancelPendingImageRequest(H vh) {
        final ImageLoader.ImageContainer container = (ImageLoader.ImageContainer) vh.itemView.getTag(R.id.tag_image_loader);
        // Rows with no stored request are left alone.
        if (container != null) {
            container.cancelRequest();
        }
    }


    protected abstract int getVhLayoutResourceId();

    public static abstract class NormalVH extends RecyclerView.ViewHolder {
        public NormalVH(View itemView) {
            super(itemView);
        }
    }
}
