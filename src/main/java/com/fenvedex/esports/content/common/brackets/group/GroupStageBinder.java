/*
 * Binds one group's standings into a card, inflating a new team row per standing on each bind. A
 * spoiler preference read at bind time picks the standings list and what each row shows: points,
 * record, seed and a status bar when on, dashes when off. The standings type set by the adapter
 * decides whether ties and points appear.
 */
package com.fenvedex.esports.content.common.brackets.group;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.request.GroupedStanding;
import com.fenvedex.esports.databinding.BracketGroupStageCardBinding;
import com.fenvedex.esports.databinding.BracketGroupStageTeamItemBinding;
import com.fenvedex.esports.network.model.Logo;

public class GroupStageBinder extends ViewBinder< GroupedStanding, GroupStageBinder.ViewHolder >
{
    /**
     * Shown in place of points, record and seed when spoilers are off.
     */
    private static final String SPOILER_PLACEHOLDER = "-";
    /**
     * Stays null until setStandingsType is called; any value other than POINTS, null included,
     * takes the wins/losses branch.
     */
    private Season.StandingsType standingsType;

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent ) {
        return new ViewHolder( LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.bracket_group_stage_card, parent, false ) );
    }

    public void setStandingsType( Season.StandingsType standingsType ) {
        this.standingsType = standingsType;
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, GroupedStanding groupedStanding ) {
        // Read on every bind, so a preference change shows up once cards are bound again.
        final boolean showSpoilers = PrefUtils.isSpoilerModeEnabled( );
        final Standing[] standings;
        if( showSpoilers ) {
            standings = groupedStanding.getStandings( );
        } else {
            // With spoilers off the rows follow getStandingsSortedById instead of getStandings.
            standings = groupedStanding.getStandingsSortedById( );
        }
        // Holders are recycled, so rows from a previous group must be cleared or they would pile
        // up under the new ones.
        viewHolder.binding.teamItemContainer.removeAllViews( );

        // Format strings are looked up once per card, not per row.
        final String winLossTiesValues = viewHolder.binding.getRoot( ).getContext( ).getString( R.string.brackets_win_loss_tie_values );
        final String winLossValues = viewHolder.binding.getRoot( ).getContext( ).getString( R.string.brackets_win_loss_values );

        for( Standing standing : standings ) {
            // Attaching here adds the row to the container; since each row is new, the visibility
            // changes below never carry over to another standing.
            BracketGroupStageTeamItemBinding teamItemBinding = DataBindingUtil.inflate( LayoutInflater.from( viewHolder.itemView.getContext( ) ),
                    R.layout.bracket_group_stage_team_item, viewHolder.binding.teamItemContainer, true );

            if( showSpoilers ) {
                teamItemBinding.entityPoints.setText( String.valueOf( standing.points ) );
                // POINTS fills wins, losses and ties and keeps the points column; any other type
                // formats wins and losses only and hides points with GONE, freeing its space.
                if( standingsType == Season.StandingsType.POINTS ) {
                    teamItemBinding.entityStats.setText( String.format( winLossTiesValues, standing.wins, standing.losses, standing.ties ) );
                } else {
                    teamItemBinding.entityStats.setText( String.format( winLossValues, standing.wins, standing.losses ) );
                    teamItemBinding.entityPoints.setVisibility( View.GONE );
                }

                // Checks run in order, so a standing flagged promoted and eliminated gets the
                // promoted color; with no flag the bar goes INVISIBLE, still taking its space.
                if( standing.isPromoted( ) ) {
                    teamItemBinding.teamColorBar.setBackgroundColor( ContextCompat.getColor( viewHolder.binding.getRoot( ).getContext( ), R.color.promoted ) );
                } else if( standing.isDemoted( ) ) {
                    teamItemBinding.teamColorBar.setBackgroundColor( ContextCompat.getColor( viewHolder.binding.getRoot( ).getContext( ), R.color.demoted ) );
                } else if( standing.isEliminated( ) ) {
                    teamItemBinding.teamColorBar.setBackgroundColor( ContextCompat.getColor( viewHolder.binding.getRoot( ).getContext( ), R.color.eliminated ) );
                } else {
                    teamItemBinding.teamColorBar.setVisibility( View.INVISIBLE );
                }

                teamItemBinding.entitySeed.setText( standing.ranking_label );
            } else {
                teamItemBinding.entityPoints.setText( SPOILER_PLACEHOLDER );
                teamItemBinding.entityStats.setText( SPOILER_PLACEHOLDER );
                teamItemBinding.teamColorBar.setVisibility( View.INVISIBLE );
                teamItemBinding.entitySeed.setText( SPOILER_PLACEHOLDER );
            }
            teamItemBinding.entityName.setText( standing.getLocalizedFullName( ) );
            teamItemBinding.entityImage.loadBestFit( standing.getLogo( ), Logo.PLACEHOLDER, Logo.ERROR );
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final BracketGroupStageCardBinding binding;

        public ViewHolder( View itemView ) {
            super( itemView );
            binding = BracketGroupStageCardBinding.bind( itemView );
        }
    }
}
