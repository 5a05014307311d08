/*
 * Callback for a list row click, giving the clicked view and its position.
 */
package com.norvinix.carmaster.adapter.base;

import android.view.View;

/**
 * 列表条目点击事件
 */
public interface OnItemClickListener {

    void onItemClickListener(View view, int position);
}
