/*
 * Gives ListView adapters a shared base: the rows live in dataList, and getCount(), getItem() and
 * getItemId() read straight from it. Subclasses build each row with reuseView(), which reuses the
 * recycled row or inflates a new one. Before reuse, the overloads with tag ids cancel the Volley
 * image requests that a recycled row still holds, so a late image does not land in a row that now
 * shows other data. Header, InsetDivider and FullDivider are marker objects that sit in the list
 * beside the models.
 */
package com.fenvedex.framework.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.esports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of rows (models, headers and dividers); subclasses pick the layout per row.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * Starts empty, so getCount() returns 0 before setDataList(); setDataList() keeps the caller's
     * list itself, so later edits to that list show only after notifyDataSetChanged(), and a null
     * list makes getCount() throw.
     */
    protected List<?> dataList = new ArrayList<>();

    public static class Header {
        public String groupLabel;

        public Header() {
        }

        public Header(String groupLabel) {
            this.groupLabel = groupLabel;
        }
    }

    public static class InsetDivider {
    }

    public static class FullDivider {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<?> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a row, and changes when the
        // data shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fallback row: hands back the recycled view or a blank View; subclasses that show content
        // build their rows with reuseView() instead.
        return convertView != null ? convertView : new View(context);
    }

    /**
     * Returns the recycled row (the list only hands back rows of the same view type) or inflates a new one.
     */
    protected View reuseView(int layoutRes, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
    }

    /**
     * As reuseView(), cancelling the image request a recycled row still holds under the tag imageTagId.
     */
    protected View reuseView(int layoutRes, View convertView, ViewGroup parent, int imageTagId) {
        // The cancel comes first because the inner call returns this same recycled view; a null
        // convertView skips the cancel and inflates a fresh row.
        cancelImageRequest(convertView, imageTagId);
        return reuseView(layoutRes, convertView, parent);
    }

    /**
     * Rows with two images: the second tag is cancelled here, the first by the four-argument
     * overload, and then the row is reused.
     */
    protected View reuseView(int layoutRes, View convertView, ViewGroup parent, int imageTagId, int secondImageTagId) {
        cancelImageRequest(convertView, secondImageTagId);
        return reuseView(layoutRes, convertView, parent, imageTagId);
    }

    private static void cancelImageRequest(View view, int tagId) {
        // The instanceof test also passes over a missing tag (null) and a tag of any other type,
        // which are left as they are.
        if (view != null && view.getTag(tagId) instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) view.getTag(tagId)).cancelRequest();
        }
    }

    protected void followColor(TextView view, boolean isFollowed) {
        // Followed items get the followed color, all others white.
        final int colorId = isFollowed ? R.color.followed : R.color.white;
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorId));
    }
}
