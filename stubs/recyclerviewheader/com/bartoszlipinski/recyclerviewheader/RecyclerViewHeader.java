// Stand-in for RecyclerViewHeader (v1 API): a layout shown over the top of a RecyclerView that keeps
// room for itself above the first item and scrolls with the list.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * headerAlreadyAligned: the layout already places this header over the top of the list;
     * otherwise it is moved into the list's parent, right above the list.
     */
    public void attachTo(RecyclerView recycler, boolean headerAlreadyAligned) {
        if (!headerAlreadyAligned) {
            ViewGroup listParent = (ViewGroup) recycler.getParent();
            if (getParent() != listParent) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                listParent.addView(this, listParent.indexOfChild(recycler) + 1);
            }
        }
        recyclerView = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getVisibility() == GONE ? 0 : getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followList();
            }
        });
        // the room kept above the first item follows the header's size
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop && recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
        recycler.invalidateItemDecorations();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

    // Moves the header with the first item: it stays where the layout put it while the list is at
    // its top (or empty), and goes up out of sight as the first item does.
    private void followList() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            setTranslationY(0);
            return;
        }
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        if (first == null) {
            setTranslationY(-getHeight());
        } else {
            int restTop = recyclerView.getPaddingTop() + getHeight();
            setTranslationY(Math.min(0, first.itemView.getTop() - restTop));
        }
    }
}
