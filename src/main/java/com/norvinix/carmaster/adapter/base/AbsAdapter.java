/*
 * Base RecyclerView adapter that holds a presenter, a list of items and one or more layout
 * resources. Every row is created as an AbsViewHolder, inflated from the layout picked by view
 * type, and subclasses bind the rows. For example, with layouts (a, b), view type 1 inflates b.
 */
package com.norvinix.carmaster.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

import java.util.List;

/**
 * RecyclerView 适配器基类
 * <p>
 * getItemViewType 的返回值就是构造方法中 layoutId 的下标
 */
public abstract class AbsAdapter<P extends IBasePresenter, T> extends RecyclerView.Adapter<AbsViewHolder> {

    protected P mPresenter;
    protected List<T> mDatas;
    protected Context mContext;

    private int[] mLayoutIds;

    public AbsAdapter(@NonNull P presenter, @NonNull int... layoutId) {
        this.mPresenter = presenter;
        this.mLayoutIds = layoutId;
    }

    /**
     * 设置数据并刷新，可以为 null
     */
    public void setDatas(List<T> datas) {
        // The list is held, not copied, so later edits to it show only after another notify call;
        // null gives zero rows.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent, so mContext stays null until the first row is created.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; a view type at or
        // beyond the number of layouts throws ArrayIndexOutOfBoundsException.
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutIds[viewType], parent, false);
        return new AbsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
