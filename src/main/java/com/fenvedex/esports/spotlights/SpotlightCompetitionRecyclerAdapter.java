/*
 * Lists a spotlight's competitions, one text row each, and reports taps to an optional listener.
 * setCompetitions replaces the array and redraws all rows, and a null array shows no rows. Each
 * row label joins the esport short name and the competition full name.
 */
package com.fenvedex.esports.spotlights;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;

public class SpotlightCompetitionRecyclerAdapter extends RecyclerView.Adapter<SpotlightCompetitionViewHolder> {

    /**
     * Callback for a tapped row. SpotlightMainPage implements it to open the competition.
     */
    public interface OnCompetitionClickListener {
        void onCompetitionClick(Competition competition);
    }

    private Competition[] competitions;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnCompetitionClickListener listener;

    public void setCompetitions(Competition[] competitions) {
        this.competitions = competitions;
        notifyDataSetChanged();
    }

    public void setOnCompetitionClickListener(OnCompetitionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SpotlightCompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpotlightCompetitionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_spotlight_competition, parent, false));
    }

    @Override
    public void onBindViewHolder(SpotlightCompetitionViewHolder holder, int position) {

        final Competition competition = competitions[position];

        final String esportName = competition.getLocalizedEsportShortName();
        final String competitionName = competition.getLocalizedFullName();

        // Display esport - competition if esport available, otherwise just display competition
        StringBuilder spotlightName = new StringBuilder();

        // Esport "A" with competition "B" gives "A - B". Only "B" gives "B", only "A" gives "A"
        // with no dash, and two empty names give an empty row.
        if (!TextUtils.isEmpty(esportName)) {
            spotlightName.append(esportName);

            // The separator is added only when a competition name follows it.
            if (!TextUtils.isEmpty(competitionName)) {
                spotlightName.append(" - ");
            }
        }

        if (!TextUtils.isEmpty(competitionName)) {
            spotlightName.append(competitionName);
        }

        holder.txtCompetitionName.setText(spotlightName);
        // The competition is captured at each bind, so a recycled row reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCompetitionClick(competition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return competitions != null ? competitions.length : 0;
    }
}
