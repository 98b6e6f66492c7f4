/*
 * Backs a spinner that lists a screen's tabs: the closed spinner shows the chosen label in the
 * platform's simple spinner item, and the drop-down marks the row at selectedIndex as activated.
 * Labels come from the subclass's getLabel(), while dataList only sets the count and what
 * getItem() returns. Both setters call notifyDataSetChanged() so the spinner redraws.
 */
package com.fenvedex.framework.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over the tabs of a screen; subclasses give each tab's label.
 */
public abstract class BaseTabsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Empty array, so the count is 0 until setDataList() is called.
     */
    private Object[] dataList = new Object[0];
    /**
     * Defaults to 0 and is not range-checked; an index outside the data marks no row.
     */
    private int selectedIndex;

    public BaseTabsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract String getLabel(int position);

    public void setDataList(Object[] dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.length;
    }

    @Override
    public Object getItem(int position) {
        return dataList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindLabel(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = bindLabel(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
        // Set on every call, true or false, because a recycled row may still carry the flag from
        // its last position.
        view.setActivated(position == selectedIndex);
        return view;
    }

    private View bindLabel(int layoutRes, int position, View convertView, ViewGroup parent) {
        // The cast relies on both platform layouts used here having a TextView as their root.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layoutRes, parent, false));
        view.setText(getLabel(position));
        return view;
    }
}
