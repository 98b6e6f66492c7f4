/*
 * Holds the row view for one spotlight competition and looks up its single name text view once,
 * when the holder is created.
 */
package com.fenvedex.esports.spotlights;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;

public class SpotlightCompetitionViewHolder extends RecyclerView.ViewHolder {

    public final TextView txtCompetitionName;

    public SpotlightCompetitionViewHolder(View itemView) {
        super(itemView);

        txtCompetitionName = (TextView) itemView.findViewById(R.id.txt_competition_name);
    }
}
