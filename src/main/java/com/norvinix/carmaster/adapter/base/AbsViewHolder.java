/*
 * Generic row holder that caches child views by id, so repeated lookups while binding skip
 * findViewById.
 */
package com.norvinix.carmaster.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder，缓存 findViewById 的结果
 */
public class AbsViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        // An id that is not found stores null, which reads back as absent, so it is searched again
        // on every call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails at the caller.
        return (V) view;
    }

    /**
     * 整个条目的点击事件
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }
}
