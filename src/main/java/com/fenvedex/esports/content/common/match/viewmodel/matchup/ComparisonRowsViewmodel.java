/*
 * Base for a matchup card that holds a nested list of comparison rows between two teams, with
 * subclasses supplying the two teams. Binding reuses the adapter already on the card's
 * RecyclerView, creating one only on first bind, and keeps it in a field for subclasses. The inner
 * row classes turn two team values into bar sizes: one as shares of a combined total in percent,
 * the other as each team's progress toward its own total as a 0 to 1 fraction.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.databinding.MatchupCommonComparisonViewBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

public abstract class ComparisonRowsViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    protected final Context context;
    protected LinearLayoutManager layoutManager;
    protected RecyclerViewmodelAdapter adapter;

    public ComparisonRowsViewmodel(Context context) {
        super(R.layout.matchup_common_comparison_view);
        this.context = context;
        layoutManager = new LinearLayoutManager(context);
    }

    @Override
    protected void bind(View view) {
        MatchupCommonComparisonViewBinding binding = DataBindingUtil.bind(view);
        // A recycled card view keeps the adapter it was given on its first bind, so this field
        // points at the adapter of the view currently bound.
        adapter = (RecyclerViewmodelAdapter) binding.recyclerView.getAdapter();
        if(adapter == null) {
            adapter = new RecyclerViewmodelAdapter();
            binding.recyclerView.setAdapter(adapter);
            // Nested scrolling is turned off so the inner list does not take part in nested
            // scrolling with the outer list.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        binding.setViewmodel(this);
    }

    public abstract Team getTeam1();
    public abstract Team getTeam2();

    public class ComparisonRowViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

        public final String label;
        public final String awayText;
        public final String homeText;
        public final float homePercentage;
        public final float awayPercentage;
        @ColorInt public final int color1;
        @ColorInt public final int color2;

        public ComparisonRowViewmodel(String label, float awayTotal, float homeTotal, String awayText, String homeText, int color1, int color2) {
            super(R.layout.item_row_comparison);
            this.label = label;
            this.awayText = awayText;
            this.homeText = homeText;
            this.color1 = color1;
            this.color2 = color2;
            float totalStat = awayTotal + homeTotal;
            // Each side's percentage is its share of the sum: away 3 and home 1 give total 4, so
            // home 25 and away 75. A zero sum would divide by zero, so both sides get 50.
            this.homePercentage = totalStat == 0 ? 50f : (homeTotal/totalStat) * 100f;
            this.awayPercentage = totalStat == 0 ? 50f : (awayTotal/totalStat) * 100f;
        }

        @Override
        protected void bind(View view) {
            DataBindingUtil.bind(view).setVariable(BR.viewmodel, this);
        }

        /**
         * Rows compare by label and the two percentages only; texts and colours are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ComparisonRowViewmodel that = (ComparisonRowViewmodel) o;

            if (Float.compare(that.homePercentage, homePercentage) != 0) return false;
            if (Float.compare(that.awayPercentage, awayPercentage) != 0) return false;
            return label != null ? label.equals(that.label) : that.label == null;

        }
    }

    public class DoubleComparisonRowViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

        public final String label;
        public final String awayText;
        public final String homeText;
        public final float homePercentage;
        public final float awayPercentage;
        @ColorInt public final int color1;
        @ColorInt public final int color2;
        @ColorInt public final int unfilledColor;

        public DoubleComparisonRowViewmodel(String label, float awayProgress, float awayTotal, float homeProgress, float homeTotal, String awayText, String homeText, int color1, int color2, int unfilledColor) {
            super(R.layout.item_row_comparison_progression);
            this.label = label;
            this.homeText = homeText;
            this.awayText = awayText;
            this.color1 = color1;
            this.color2 = color2;
            this.unfilledColor = unfilledColor;
            // Despite the field name this is a fraction, not a percent: progress 3 of total 4
            // gives 0.75. Progress above the total is capped at 1, and a zero total gives 0 unless
            // progress is positive, which the first branch has already capped at 1.
            this.homePercentage = homeProgress > homeTotal ? 1 : (homeTotal == 0 ? 0 : homeProgress/homeTotal);
            this.awayPercentage = awayProgress > awayTotal ? 1 : (awayTotal == 0 ? 0 : awayProgress/awayTotal);
        }

        @Override
        protected void bind(View view) {
            DataBindingUtil.bind(view).setVariable(BR.viewmodel, this);
        }

        /**
         * Same rule as the single row: the label and both fractions decide equality.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DoubleComparisonRowViewmodel that = (DoubleComparisonRowViewmodel) o;

            if (Float.compare(that.homePercentage, homePercentage) != 0) return false;
            if (Float.compare(that.awayPercentage, awayPercentage) != 0) return false;
            return label != null ? label.equals(that.label) : that.label == null;

        }
    }

}
