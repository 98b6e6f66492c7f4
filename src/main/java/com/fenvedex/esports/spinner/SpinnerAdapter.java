/*
 * Puts an optional title in front of the section names that SectionTabsAdapter draws from its tab
 * data.
 */
package com.fenvedex.esports.spinner;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.Tab;

import java.util.ArrayList;

/**
 * The section spinner of the toolbar: a title (the esport or page) above the selected section.
 */
public class SpinnerAdapter extends SectionTabsAdapter {

    private String title;

    public SpinnerAdapter(FragmentActivity activity) {
        super(activity);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<Tab> tabs) {
        // Converts the tab list to an array for the base class's setDataList.
        setDataList(tabs.toArray());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        if (!TextUtils.isEmpty(title)) {
            // For title "A" and section "B" the row reads "A · B". A null or empty title leaves
            // the section name alone.
            view.setText(title + " \u00b7 " + view.getText());
        }
        return view;
    }
}
