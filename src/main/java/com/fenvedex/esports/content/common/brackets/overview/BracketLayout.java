package com.fenvedex.esports.content.common.brackets.overview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.brackets.data.BracketTree;
import com.fenvedex.esports.content.common.brackets.data.BracketWrapper;
import com.fenvedex.esports.content.common.network.model.BracketMatchSlot;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.databinding.BracketOverviewMatchPillBinding;
import com.fenvedex.framework.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom layout to lay out esports brackets
 */
public class BracketLayout extends FrameLayout
{
    /**
     * Only pills whose slot has a match and no competitor get a click listener, so only those can
     * trigger this.
     */
    public interface OnMatchClickListener
    {
        void onClick( View view, MatchWrapper match );
    }

    private static final int BRACKET_LINE_SIZE_PX = UIUtils.dpToPx( 1 );
    private static final int PILL_VERTICAL_SPACING_PX = UIUtils.dpToPx( 4 );
    private static final int PILL_HORIZONTAL_SPACING_PX = UIUtils.dpToPx( 4 );

    /**
     * Pill bindings are keyed by match slot id. Layout and drawing look views up here, so every
     * node in nodes needs an entry.
     */
    private SparseArray< BracketOverviewMatchPillBinding > matchViews;

    private BracketWrapper bracket;

    //Maintains the literal center -> center relationships of all matches in a bracket
    private List< BracketTree.Node > nodes;
    private Paint darkGrayPaint;
    /**
     * Counted only when setBracket first builds the pills. Later update calls leave it unchanged,
     * and onMeasure reads it.
     */
    private int orphanedMatchCount;
    OnMatchClickListener matchClickListener;

    public BracketLayout( Context context ) {
        super( context );
        init( context );
    }

    public BracketLayout( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context );
    }

    private void init( Context context ) {
        orphanedMatchCount = 0;
        matchViews = new SparseArray<>( );
        darkGrayPaint = new Paint( );
        darkGrayPaint.setColor( ContextCompat.getColor( context, R.color.stale_gray ) );
        darkGrayPaint.setStrokeWidth( BRACKET_LINE_SIZE_PX );
        darkGrayPaint.setAntiAlias( true );
        darkGrayPaint.setStyle( Paint.Style.STROKE );
        darkGrayPaint.setStrokeJoin( Paint.Join.BEVEL );
        darkGrayPaint.setStrokeCap( Paint.Cap.SQUARE );
        setWillNotDraw( false );
    }

    /**
     * The entire bracket layout is a calculated grid with n x m dimensions.
     * <p/>
     * x is the number of rounds (bracket depth)
     * y is the bracket breadth, the number of line boxes used for child layout.
     */
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        int desiredWidth = getPaddingLeft( ) + getPaddingRight( );
        int desiredHeight = getPaddingTop( ) + getPaddingBottom( );
        for( int i = 0; i < getChildCount( ); i++ ) {
            View child = getChildAt( i );
            measureChild( child, widthMeasureSpec, heightMeasureSpec );
            // Only the first child sets the size, so every pill is assumed to measure the same as
            // it. bracket must be set whenever children exist.
            if( i == 0 ) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams( );
                int childWidth = child.getMeasuredWidth( ) + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight( ) + lp.topMargin + lp.bottomMargin;
                // Depth 3, 100 px pills without margins, 4 px spacing gives 3 * 104 = 312 px plus
                // padding.
                desiredWidth += bracket.getDepth( ) * ( PILL_HORIZONTAL_SPACING_PX + childWidth );

                // Breadth 8, 40 px pills, 4 px spacing gives 8 * 44 = 352 px plus padding.
                desiredHeight += bracket.getBreadth( ) * ( PILL_VERTICAL_SPACING_PX + childHeight );
                // The orphanedMatchCount is specifically the matches in the first round that are not connected to a bracket tree.
                if( orphanedMatchCount + 1 == bracket.getBreadth( ) ) {
                    // When orphaned matches line up with all matches in first round add height so round matches line up correctly.
                    desiredHeight += orphanedMatchCount * ( PILL_VERTICAL_SPACING_PX + childHeight );
                }
            }
        }
        setMeasuredDimension( resolveSize( desiredWidth, widthMeasureSpec ), resolveSize( desiredHeight, heightMeasureSpec ) );
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b ) {
        //Child Layout logic
        if( getChildCount( ) > 0 ) {
            // Children exist only after setBracket has built nodes, so bracket and nodes are set
            // here.
            List< Integer > tierHeights = bracket.getMaxTierHeights( );
            // Integer division gives the height of each line box, e.g. 352 px over breadth 8 is 44
            // px. Any remainder is left unused at the bottom.
            int heightPerLineBox = ( b - t ) / bracket.getBreadth( );
            // This holds the top padding and is subtracted from every y coordinate below.
            int pixelsPerRound = getPaddingTop( );
            int xCoord = getPaddingLeft( ) + PILL_HORIZONTAL_SPACING_PX;
            // Parents read their children's getTop and getBottom, so children must come before
            // their parents in nodes. Otherwise a parent uses the previous pass's positions.
            for( BracketTree.Node node : nodes ) {
                View match = matchViews.get( node.matchSlot.id ).getRoot( );
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) match.getLayoutParams( );
                //Center -> Center calculation time
                //X-Axis
                int round = node.matchSlot.getRound( ).ordinal;
                int width = match.getMeasuredWidth( );
                int height = match.getMeasuredHeight( );
                int heightOver2 = height / 2;
                // The column is the round ordinal times one pill width with margins plus spacing,
                // e.g. xCoord 4, 100 px pill, round 2 gives 4 + 104 * 2 = 212.
                int offset = xCoord + ( lp.leftMargin + width + lp.rightMargin + PILL_HORIZONTAL_SPACING_PX ) * round;

                //Y-Axis
                int yCoord = 0 - pixelsPerRound; // Offset by the top padding
                // Orphans stack down from the vertical middle, half a pill height apart per slot
                // ordinal. With 400 px height, a 40 px pill and ordinal 1, this is 200 + 40 before
                // margins.
                if( node.orphaned ) {
                    //Top half of the bracket become orphaned nodes, add them to the bottom of the first round
                    //We do this by packing them together from the middle of the bracket down
                    yCoord += ( b - t ) / 2 + ( node.matchSlot.ordinal+1 ) * heightOver2 + lp.bottomMargin + lp.topMargin;
                } else if( node.left != null && node.right != null ) {
                    //Draw in the middle of the two children
                    View left = matchViews.get( node.left.matchSlot.id ).getRoot( );
                    View right = matchViews.get( node.right.matchSlot.id ).getRoot( );
                    // This is the midpoint between the left child's top and the right child's
                    // bottom, which centres the parent on the pair when left sits above right.
                    yCoord += ( left.getTop( ) + right.getBottom( ) ) / 2;
                } else if( node.left != null ) {
                    //Draw in the middle of the only child
                    View left = matchViews.get( node.left.matchSlot.id ).getRoot( );
                    // The left child's top plus half a pill height is its centre, so the parent
                    // lines up level with it.
                    yCoord += left.getTop( ) + heightOver2;
                } else {
                    //There are no children, this is a first round connected node. Layout by line box (ordinal occupied * lineBoxHeight)
                    //Layout by tierHeight -> line box
                    int lb = node.matchSlot.ordinal;
                    // A tier starts after the summed max heights of all earlier tiers, e.g.
                    // heights [4, 2] and tier 1 start at line box 4.
                    int tierStartLineBox = 0;
                    for( int i = node.matchSlot.bracket_tier.ordinal; i > 0; i-- ) {
                        tierStartLineBox += tierHeights.get( i - 1 );
                    }
                    // Ordinals below the tier start are treated as relative and shifted by it, so
                    // ordinal 1 becomes 5. Ordinals at or past the start are used as they are.
                    if( lb < tierStartLineBox ) {
                        lb = lb + tierStartLineBox;
                    }
                    // This is the centre of line box lb, e.g. 44 px boxes and lb 5 give 220 + 22 =
                    // 242.
                    yCoord += heightPerLineBox * lb + ( heightPerLineBox / 2 );
                }

                //left+(x/y)     top+(y/y)        right+(x/y)       bottom+(y/y)
                match.layout( lp.leftMargin + offset, yCoord - heightOver2 + lp.topMargin, offset + width + lp.rightMargin, yCoord + heightOver2 + lp.bottomMargin );
            }
        }
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        super.onDraw( canvas );
        // No children means setBracket has not built nodes yet, so there is nothing to connect.
        if( getChildCount( ) == 0 ) {
            return;
        }
        //Bracket Line Drawing logic
        for( BracketTree.Node node : nodes ) {
            //If there are no children there's nothing to draw.
            if( node.left == null && node.right == null ) {
                continue;
            }
            View match = matchViews.get( node.matchSlot.id ).getRoot( );
            // This is the parent's vertical centre. Lines reach the parent at its left edge.
            int collectorPoint = ( match.getTop( ) + match.getBottom( ) ) / 2;
            int leftColCoordinate = match.getLeft( );

            //First steps are to draw the two independent lines
            if( node.left != null && node.right != null ) {
                View leftChild = matchViews.get( node.left.matchSlot.id ).getRoot( );
                View rightChild = matchViews.get( node.right.matchSlot.id ).getRoot( );

                int leftChildRight = leftChild.getRight( );
                int leftChildYCoord = ( leftChild.getTop( ) + leftChild.getBottom( ) ) / 2;
                int rightChildYCoord = ( rightChild.getTop( ) + rightChild.getBottom( ) ) / 2;

                // The vertical connector sits halfway between the left child's right edge and the
                // parent's left edge.
                int midPointX = ( leftColCoordinate + leftChildRight ) / 2;

                // horizontal line from parent to midX
                // This is the only shared horizontal line
                canvas.drawLine( leftColCoordinate, collectorPoint, midPointX, collectorPoint, darkGrayPaint );

                // vertical line from left child to right child
                canvas.drawLine( midPointX, leftChildYCoord, midPointX, rightChildYCoord, darkGrayPaint );

                // horizontal line from left to mid
                // horizontal line from mid to right
                canvas.drawLine( midPointX, leftChildYCoord, leftChildRight, leftChildYCoord, darkGrayPaint );
                canvas.drawLine( midPointX, rightChildYCoord, rightChild.getRight( ), rightChildYCoord, darkGrayPaint );

                //We are done and should have a fully drawn left and right tree.
            } else if( node.right == null ) {
                //Special case for only one child.
                View leftChild = matchViews.get( node.left.matchSlot.id ).getRoot( );
                //Appended to the left, all we need to do is draw a line to the collector point
                canvas.drawLine( leftColCoordinate, collectorPoint, leftChild.getRight( ), collectorPoint, darkGrayPaint );
            }
        }
    }

    public void setOnMatchClickListener( OnMatchClickListener listener ) {
        matchClickListener = listener;
    }

    public void setBracket( BracketWrapper tree ) {
        // A null or zero-round bracket is ignored, and the existing pills and state are kept.
        if( tree == null || tree.getNumOfRounds( ) == 0 ) {
            return;
        }
        // Work on a copy so that removing matched slots leaves the wrapper's list untouched.
        List< BracketMatchSlot > flatten = new ArrayList<>( tree.getFlattenedBracket( ) );
        bracket = tree;
        // Once pills exist, only slots equal to an existing node are updated in place. Unmatched
        // slots are dropped and no views are added or removed, so the first tree's shape stays.
        if( getChildCount( ) > 0 ) {
            for( BracketTree.Node node : nodes ) {
                for( int i = 0; i < flatten.size( ); i++ ) {
                    if( node.matchSlot.equals( flatten.get( i ) ) ) {
                        //Replace the node's slot with the updated data and rebind its match
                        node.matchSlot = flatten.remove( i );
                        final BracketOverviewMatchPillBinding matchBinding = matchViews.get( node.matchSlot.id );
                        matchBinding.setMatch( node.matchSlot.match );
                        // This is the same rule as on creation. The listener reads getMatch() when
                        // tapped, so it sees later updates.
                        if( node.matchSlot.competitor == null && node.matchSlot.match != null ) {
                            matchBinding.setEntity1Logo( node.matchSlot.match.getEntity1Logo( ) );
                            matchBinding.setEntity2Logo( node.matchSlot.match.getEntity2Logo( ) );
                            matchBinding.getRoot( ).setOnClickListener( new OnClickListener( )
                            {
                                @Override
                                public void onClick( View v ) {
                                    if( matchClickListener != null ) {
                                        matchClickListener.onClick( v, matchBinding.getMatch( ) );
                                    }
                                }
                            } );
                        }
                        break;
                    }
                }
            }
        } else {
            nodes = BracketTree.createTree( flatten );
            Context context = getContext( );
            final boolean showSpoilers = PrefUtils.isSpoilerModeEnabled( );
            for( final BracketTree.Node node : nodes ) {
                // Attaching to this layout makes each pill a child, so onMeasure and onLayout
                // handle it.
                final BracketOverviewMatchPillBinding matchBinding = BracketOverviewMatchPillBinding.inflate( LayoutInflater.from( context ), this, true );
                if( node.matchSlot.competitor != null ) {
                    matchBinding.setEntity1Logo( node.matchSlot.competitor.getImage( ) );
                } else {
                    if( node.matchSlot.match != null ) {
                        matchBinding.setMatch( node.matchSlot.match );
                        matchBinding.setEntity1Logo( node.matchSlot.match.getEntity1Logo( ) );
                        matchBinding.setEntity2Logo( node.matchSlot.match.getEntity2Logo( ) );
                        matchBinding.getRoot( ).setOnClickListener( new OnClickListener( )
                        {
                            @Override
                            public void onClick( View v ) {
                                if( matchClickListener != null ) {
                                    matchClickListener.onClick( v, matchBinding.getMatch( ) );
                                }
                            }
                        } );
                    }
                }
                // Spoiler mode is read once here. Later changes must go through
                // showOrHideSpoilers.
                matchBinding.setShowSpoilers( showSpoilers );
                matchViews.put( node.matchSlot.id, matchBinding );
                if( node.orphaned ) {
                    orphanedMatchCount += 1;
                }
            }
        }
    }

    /**
     * Affects only pills already created, so calling this before setBracket does nothing.
     */
    public void showOrHideSpoilers( boolean showSpoilers ) {
        for( int i = 0; i < matchViews.size( ); i++ ) {
            BracketOverviewMatchPillBinding matchBinding = matchViews.get( matchViews.keyAt( i ) );
            matchBinding.setShowSpoilers( showSpoilers );
        }
    }
}
