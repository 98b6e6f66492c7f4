/*
 * Backs the dialog's alert list: a non-clickable header row, then one switch row per subscribable
 * alert name. Switch changes are written straight into the boolean array taken from
 * followable.getSubscribedAlerts(). FollowDialog reads that same array back through
 * getSubscribedAlerts() when the user follows. Every row is inflated fresh, and convertView is not
 * reused.
 */
package com.fenvedex.esports.content.common.follow.dialog;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.FollowableModel;

import java.util.ArrayList;
import java.util.Arrays;

public class FollowDialogAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int NORMAL_VIEW_TYPE = 1;
    private LayoutInflater inflater;
    private ArrayList<String> alertNames = new ArrayList<String>();
    /**
     * Holds the reference returned by the model and hands that same reference out. Toggles are
     * therefore visible to whoever reads it through this adapter.
     */
    private boolean[] subscribedAlerts;

    public FollowDialogAdapter(Context context, FollowableModel followable) {
        inflater = LayoutInflater.from(context);
        alertNames = new ArrayList<>(Arrays.asList(followable.getSubscribableNames()));
        subscribedAlerts = followable.getSubscribedAlerts();
    }

    @Override
    public int getCount() {
        // The header row is added only when there are alerts. For example, three alert names give
        // four rows: the header at 0 and the alerts at 1 to 3. No alerts give an empty list with
        // no header.
        int number = alertNames.size();
        if (number == 0) {
            return 0;
        } else {
            return number + 1;
        }
    }

    @Override
    public String getItem(int position) {
        return alertNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the header.
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        } else {
            return NORMAL_VIEW_TYPE;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        switch (type) {
            case HEADER_VIEW_TYPE:
                view = inflater.inflate(R.layout.follow_dialog_item_row_header, parent, false);
                break;
            case NORMAL_VIEW_TYPE:
                // Shifts by one past the header, so row 1 maps to alert index 0.
                view = getAlertsView(position - 1, parent);
                break;
        }

        return view;
    }

    private View getAlertsView(final int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.follow_dialog_item_row_alert, parent, false);
        TextView alertName = (TextView) view.findViewById(R.id.alert_name);
        alertName.setText(alertNames.get(position));
        SwitchCompat alertSwitch = (SwitchCompat) view.findViewById(R.id.alert_switch);
        // When the array is null or shorter than the name list, the switch keeps its layout
        // default. Its toggles are also not recorded, because the listener below applies the same
        // guard.
        if (subscribedAlerts != null && position < subscribedAlerts.length) {
            alertSwitch.setChecked(subscribedAlerts[position]);
        }
        alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the new state back at this alert's index, which the listener captures
                // when the row is built.
                if (subscribedAlerts != null && position < subscribedAlerts.length) {
                    subscribedAlerts[position] = isChecked;
                }
            }
        });
        return view;
    }

    public boolean[] getSubscribedAlerts() {
        return subscribedAlerts;
    }

    @Override
    public boolean isEnabled(int position) {
        // The header row is disabled, so the list does not treat it as a selectable item.
        if (getItemViewType(position) == HEADER_VIEW_TYPE) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }
}
