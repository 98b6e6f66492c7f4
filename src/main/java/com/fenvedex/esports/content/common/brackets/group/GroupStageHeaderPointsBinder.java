/*
 * Inflates the points-standings header layout and writes the Header's label into its title; no
 * other field of the Header is used.
 */
package com.fenvedex.esports.content.common.brackets.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.databinding.BracketGroupStagePointsHeaderBinding;
import com.fenvedex.framework.android.adapter.header.Header;

public class GroupStageHeaderPointsBinder extends ViewBinder< Header, GroupStageHeaderPointsBinder.ViewHolder >
{
    /**
     * Inflated without attaching, as RecyclerView adds the holder's view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent ) {
        return new ViewHolder( LayoutInflater.from( parent.getContext( ) ).inflate( R.layout.bracket_group_stage_points_header, parent, false ) );
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, Header item ) {
        viewHolder.binding.txtTitle.setText( item.label );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Bound once per holder, so each rebind only sets text instead of looking views up again.
         */
        public BracketGroupStagePointsHeaderBinding binding;

        public ViewHolder( View itemView ) {
            super( itemView );
            binding = BracketGroupStagePointsHeaderBinding.bind( itemView );
        }
    }
}
