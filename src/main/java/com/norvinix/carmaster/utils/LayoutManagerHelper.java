/*
 * Builds LinearLayoutManagers for RecyclerViews in either orientation, returning a new instance on
 * each call, since a layout manager can be attached to only one RecyclerView.
 */
package com.norvinix.carmaster.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LayoutManagerHelper {

    /**
     * 获取垂直方向的线性布局
     *
     * @param context
     * @return
     */
    public static RecyclerView.LayoutManager getVerticalLinearLayoutManager(Context context) {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // VERTICAL is already the LinearLayoutManager default, so this call only makes the
        // orientation explicit.
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        return lm;
    }

    public static RecyclerView.LayoutManager getHorizontalLinearLayoutManager(Context context){
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        return lm;
    }

}
