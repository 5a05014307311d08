/*
 * A ListView with a pull-down header that starts a refresh. The header is measured once, hidden
 * above the first row by a negative top padding equal to its height, and added as item 0. onScroll
 * records the first visible item, so touch handling knows when the list is at the top.
 * onTouchEvent, active only after setonRefreshListener, tracks finger travel from startY and moves
 * state between DONE, PULL_To_REFRESH and RELEASE_To_REFRESH, revealing the header by a third of
 * the travel. Releasing past the threshold enters REFRESHING and calls the listener; the owner
 * must call onRefreshComplete to hide the header and accept pulls again.
 */
package com.norvinix.carmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvinix.carmaster.R;

import java.util.Date;

/**
 * 下拉刷新的ListView
 * 
 */
public class RTPullListView extends ListView implements AbsListView.OnScrollListener {
    private LayoutInflater inflater;

    private LinearLayout headView;

    private TextView tipsText;
    private TextView lastUpdatedText;

    private ImageView arrowImage;
    private ProgressBar progressBar;

    private RotateAnimation pullDownAnimation;
    private RotateAnimation releaseAnimation;

    private int headWidth;
    /**
     * Measured header height; it is both the hiding offset (top padding -headHeight) and the pull
     * threshold, reached when finger travel divided by 3 equals it.
     */
    private int headHeight;

    private int firstVisibleItem;
    private int lastVisibleItem;
    private int visibleItemCount;
    /**
     * Y at which the current pull began; all travel is measured from it in this view's pixels.
     */
    private int startY;

    private int state;

    /**
     * Set when the header enters RELEASE_To_REFRESH, so a later drop back to PULL_To_REFRESH plays
     * the arrow back; cleared on finger-up.
     */
    private boolean flipped;
    /**
     * True while a pull that began with the header as first visible item is being tracked; only
     * then do moves change state.
     */
    private boolean inTouch;
    private boolean refreshEnabled;
    /**
     * Cleared when a pull shrinks back to zero; while it is false, onScroll snaps to position 0
     * whenever item 1 becomes first visible. It is set again by the next down event that starts a
     * pull from the top.
     */
    private boolean atTop;

    /**
     * Header states. A touch cycle moves DONE to PULL, then to RELEASE, then on finger-up to
     * REFRESHING; onRefreshComplete goes back to DONE.
     */
    private final static int RELEASE_To_REFRESH = 0;
    private final static int PULL_To_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
    private final static int LOADING = 4;

    private OnRefreshListener refreshListener;

    public RTPullListView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context );
    }

    private void init( Context context ) {
        inflater = LayoutInflater.from( context );
        // Inflated without a parent, so it has no layout params until measureHeaderView supplies
        // defaults.
        headView = (LinearLayout) inflater.inflate( R.layout.pulllist_head, null );

        arrowImage = (ImageView) headView.findViewById( R.id.head_arrowImageView );
        arrowImage.setMinimumWidth( 70 );
        arrowImage.setMinimumHeight( 50 );
        progressBar = (ProgressBar) headView.findViewById( R.id.head_progressBar );
        tipsText = (TextView) headView.findViewById( R.id.head_tipsTextView );
        lastUpdatedText = (TextView) headView.findViewById( R.id.head_lastUpdatedTextView );
        lastUpdatedText.setVisibility( View.GONE );

        // The header is measured before any layout pass because headHeight must be known now to
        // hide it with padding.
        measureHeaderView( headView );
        headHeight = headView.getMeasuredHeight();
        headWidth = headView.getMeasuredWidth();

        headView.setPadding( 0, -1 * headHeight, 0, 0 );
        headView.invalidate();

        // Added as a non-selectable header, so it is always position 0 and firstVisibleItem == 0
        // means the header row is on screen.
        addHeaderView( headView, null, false );
        setOnScrollListener( this );

        pullDownAnimation = new RotateAnimation( 0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f );
        pullDownAnimation.setInterpolator( new LinearInterpolator() );
        pullDownAnimation.setDuration( 250 );
        // fillAfter keeps the arrow at -180 degrees after the 250 ms turn, so it stays flipped
        // while the pull is held past the threshold.
        pullDownAnimation.setFillAfter( true );

        releaseAnimation = new RotateAnimation( -180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f );
        releaseAnimation.setInterpolator( new LinearInterpolator() );
        releaseAnimation.setDuration( 200 );
        releaseAnimation.setFillAfter( true );

        state = DONE;
        refreshEnabled = false;
        atTop = true;
    }

    @Override
    public void onScroll( AbsListView arg0, int firstVisiblen, int visibleItemCount, int totalItemCount ) {
        this.firstVisibleItem = firstVisiblen;
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        this.visibleItemCount = visibleItemCount;
        // Item 1 first visible means the header has just scrolled out; when atTop is false the
        // list is put back to position 0.
        if( firstVisibleItem == 1 && !atTop ) {
            setSelection( 0 );
        }
    }

    @Override
    public void onScrollStateChanged( AbsListView arg0, int arg1 ) {
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        if( refreshEnabled ) {
            switch( event.getAction() ) {
                case MotionEvent.ACTION_DOWN:
                    // A down event below the top does not start tracking; ACTION_MOVE can still
                    // start it once scrolling brings item 0 into view.
                    if( firstVisibleItem == 0 && !inTouch ) {
                        inTouch = true;
                        atTop = true;
                        startY = (int) event.getY();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Finger-up resolves the pull: short of the threshold the header hides again,
                    // past it the list enters REFRESHING and notifies the listener. State is left
                    // alone while a refresh runs.
                    if( state != REFRESHING && state != LOADING ) {
                        if( state == DONE ) {

                        }
                        if( state == PULL_To_REFRESH ) {
                            state = DONE;
                            updateHeaderState();
                        }
                        if( state == RELEASE_To_REFRESH ) {
                            state = REFRESHING;
                            updateHeaderState();
                            notifyRefresh();
                        }
                    }
                    inTouch = false;
                    flipped = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getY();

                    if( !inTouch && firstVisibleItem == 0 ) {
                        inTouch = true;
                        startY = moveY;
                    }

                    // The three state checks run in sequence within one event, so a DONE to
                    // PULL_To_REFRESH change gets its padding in the same move. Example with
                    // headHeight 60: travel 150 gives 150/3 = 50, below 60, so the header shows at
                    // padding -10; travel 180 gives 60 and switches to RELEASE_To_REFRESH.
                    if( state != REFRESHING && inTouch && state != LOADING ) {
                        if( state == RELEASE_To_REFRESH ) {
                            // setSelection(0) keeps the header row at the top while the finger
                            // drags.
                            setSelection( 0 );

                            if( ( ( moveY - startY ) / 3 < headHeight )
                                    && ( moveY - startY ) > 0 ) {
                                state = PULL_To_REFRESH;
                                updateHeaderState();
                            } else if( moveY - startY <= 0 ) {
                                state = DONE;
                                updateHeaderState();
                            }
                        }
                        if( state == PULL_To_REFRESH ) {
                            setSelection( 0 );

                            if( ( moveY - startY ) / 3 >= headHeight ) {
                                state = RELEASE_To_REFRESH;
                                flipped = true;
                                updateHeaderState();
                            } else if( moveY - startY <= 0 ) {
                                state = DONE;
                                updateHeaderState();
                                atTop = false;
                            }
                        }

                        if( state == DONE ) {
                            if( moveY - startY > 0 ) {
                                state = PULL_To_REFRESH;
                                updateHeaderState();
                            }
                        }

                        if( state == PULL_To_REFRESH ) {
                            headView.setPadding( 0, -1 * headHeight + ( moveY - startY ) / 3, 0,
                                    0 );
                        }

                        if( state == RELEASE_To_REFRESH ) {
                            // Past the threshold the padding turns positive, e.g. travel 240 gives
                            // 80 - 60 = 20 px of extra space above the header.
                            headView.setPadding( 0, ( moveY - startY ) / 3 - headHeight, 0, 0 );
                        }
                    }
                    break;
            }
        }
        // The event always goes on to ListView as well, so its own scrolling keeps working during
        // and after a pull.
        return super.onTouchEvent( event );
    }

    private void updateHeaderState() {
        switch( state ) {
            case RELEASE_To_REFRESH:
                arrowImage.setVisibility( View.VISIBLE );
                progressBar.setVisibility( View.GONE );
                tipsText.setVisibility( View.VISIBLE );

                // Clearing first restarts the rotation from 0 rather than from the arrow's current
                // angle.
                arrowImage.clearAnimation();
                arrowImage.startAnimation( pullDownAnimation );

                tipsText.setText( getResources().getString( R.string.release_to_refresh ) );
                break;

            case PULL_To_REFRESH:
                progressBar.setVisibility( View.GONE );
                tipsText.setVisibility( View.VISIBLE );

                arrowImage.clearAnimation();
                arrowImage.setVisibility( View.VISIBLE );

                // Only a return from RELEASE_To_REFRESH rotates the arrow back from -180 to 0; an
                // ordinary pull just shows it unrotated.
                if( flipped ) {
                    flipped = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation( releaseAnimation );

                    tipsText.setText( getResources().getString( R.string.pull_to_refresh ) );
                } else {
                    tipsText.setText( getResources().getString( R.string.pull_to_refresh ) );
                }
                break;

            case REFRESHING:
                // Zero padding holds the whole header visible for as long as the refresh runs.
                headView.setPadding( 0, 0, 0, 0 );
                progressBar.setVisibility( View.VISIBLE );
                arrowImage.clearAnimation();
                arrowImage.setVisibility( View.GONE );

                tipsText.setText( getResources().getString( R.string.refreshing ) );
                break;

            case DONE:
                // Pushing the header up by its full height hides it again.
                headView.setPadding( 0, -1 * headHeight, 0, 0 );
                progressBar.setVisibility( View.GONE );
                arrowImage.clearAnimation();
                arrowImage.setImageResource( R.drawable.pulltorefresh );
                tipsText.setText( getResources().getString( R.string.pull_to_refresh ) );
                break;
        }
    }

    public void setonRefreshListener( OnRefreshListener refreshListener ) {
        this.refreshListener = refreshListener;
        // Setting a listener is the only way pull handling is turned on; until then touches go
        // straight to ListView.
        refreshEnabled = true;
    }

    /** Called by the owner when its refresh has finished: hides the header and takes pulls again. */
    public void onRefreshComplete() {
        // Leaving REFRESHING is what lets onTouchEvent accept a new pull.
        state = DONE;
        updateHeaderState();
    }

    private void notifyRefresh() {
        if( refreshListener != null ) {
            refreshListener.onRefresh();
        }
    }

    private void measureHeaderView( View child ) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if( params == null ) {
            params = new ViewGroup.LayoutParams( LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT );
        }
        // A zero parent spec has mode UNSPECIFIED, so the width is measured unconstrained; the
        // height uses the exact value when positive, otherwise UNSPECIFIED so the header takes its
        // natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec( 0, 0, params.width );
        int lpHeight = params.height;
        int childHeightSpec;
        if( lpHeight > 0 ) {
            childHeightSpec = MeasureSpec.makeMeasureSpec( lpHeight, MeasureSpec.EXACTLY );
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
        }
        child.measure( childWidthSpec, childHeightSpec );
    }

    /**
     * This overload takes a BaseAdapter rather than overriding setAdapter(ListAdapter), so it runs
     * only when the argument's static type is BaseAdapter or a subclass.
     */
    public void setAdapter( BaseAdapter adapter ) {
        lastUpdatedText.setText( getResources().getString( R.string.updating )
                + new Date().toLocaleString() );
        super.setAdapter( adapter );
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
