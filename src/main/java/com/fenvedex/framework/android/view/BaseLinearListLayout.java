package com.fenvedex.framework.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * LinearLayout that shows one child view per list item and tracks at most one selected index.
 * setDataList rebuilds every child through getView and gives each a click listener bound to its
 * position. A click then moves, clears or repeats the selection according to
 * canDeselectSelectedView and canSelectSameView. select and deselect restyle the child through the
 * subclass hooks and pass the matching data item to the optional Listener, so child order must
 * stay aligned with dataList.
 */
abstract public class BaseLinearListLayout extends LinearLayout {

    /**
     * Positions match child indices; the caller's list is held by reference.
     */
    protected ArrayList dataList;
    /**
     * Index into dataList of the selected child, or NO_SELECTION (-1).
     */
    protected int selectedIndex = NO_SELECTION;
    protected Listener listener;

    protected static final int NO_SELECTION = -1;

    public BaseLinearListLayout(Context context) {
        super(context);
    }

    public BaseLinearListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseLinearListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseLinearListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * selectedIndex is stored before the rebuild so the new click listeners compare against it.
     * With shouldDoFirstCallback the listener receives onSelect; otherwise only selectView styles
     * the child. An index past the end makes getChildAt return null, and that null is passed to
     * selectView.
     */
    public void setDataListWithSelection(ArrayList dataList, int selectedIndex, boolean shouldDoFirstCallback) {

        this.selectedIndex = selectedIndex;
        setDataList(dataList);

        if (selectedIndex != NO_SELECTION) {
            if (shouldDoFirstCallback) {
                select(selectedIndex);
            } else {
                View selectedView = getChildAt(selectedIndex);
                selectView(selectedView);
            }
        }
    }

    /**
     * Notifies the listener for the initial selection by default.
     */
    public void setDataListWithSelection(ArrayList dataList, int selectedIndex) {
        setDataListWithSelection(dataList, selectedIndex, true);
    }

    /**
     * Leaves selectedIndex unchanged, and a null list throws NullPointerException in the loop.
     */
    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;

        removeAllViews();
        int index = 0;
        for (Object data : dataList) {
            View v = getView(data);
            setupOnClickListener(v, index);
            addView(v);
            index++;
        }
    }

    protected void setupOnClickListener(View v, final int index) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 1 selected, a click on 3 deselects 1, selects 3 and stores 3. A
                // second click on 3 clears it to NO_SELECTION if canDeselectSelectedView allows;
                // otherwise, if canSelectSameView allows, it re-selects and fires onSelect again;
                // otherwise nothing happens.
                if (selectedIndex != index) {
                    if (selectedIndex != NO_SELECTION) {
                        deselect(selectedIndex);
                    }

                    select(index);

                    // The field changes only after select returns, so during onSelect it still
                    // holds the previous index.
                    selectedIndex = index;
                } else if (canDeselectSelectedView()) {
                    deselect(selectedIndex);

                    selectedIndex = NO_SELECTION;
                } else if (canSelectSameView()) {
                    select(selectedIndex);
                }


            }
        });
    }

    /**
     * Final, so subclasses change appearance only through selectView; the listener gets
     * dataList.get(index), which throws if index is out of range.
     */
    protected final void select(int index) {
        View selectView = getChildAt(index);
        selectView(selectView);

        if (listener != null) {
            listener.onSelect(dataList.get(index));
        }
    }

    /**
     * The view is looked up by selectedIndex, so callers clear or change selectedIndex only after
     * this returns; both callers pass the current selectedIndex.
     */
    protected final void deselect(int index) {
        View deselectView = getChildAt(selectedIndex);
        deselectView(deselectView);

        if (listener != null) {
            listener.onDeselect(dataList.get(index));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ArrayList getDataList() {
        return dataList;
    }

    /**
     * Return whether the {@link BaseLinearListLayout} can deselect the selected view
     * @return {@code true} if the {@link BaseLinearListLayout} can deselect the selected view;
     *         otherwise {@code false}
     */
    protected abstract boolean canDeselectSelectedView();

    /**
     * Return whether the {@link BaseLinearListLayout} can select the same view
     * @return {@code true} if the {@link BaseLinearListLayout} can select the same view;
     *         otherwise {@code false}
     */
    protected abstract boolean canSelectSameView();

    protected abstract void selectView(View selectView);

    protected abstract void deselectView(View deselectedView);

    protected abstract View getView(Object data);


    /**
     * Receives the data items from dataList, not views or indices.
     */
    public interface Listener {
        void onSelect(Object selectedData);

        void onDeselect(Object deselectedData);
    }
}
