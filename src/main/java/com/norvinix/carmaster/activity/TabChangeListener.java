/*
 * Tab-change listener for the main screen's TabHost. Switching to tab index 3 while logged out
 * opens the login page for a result. Every other switch records the new tab in pendingTab.
 */
package com.norvinix.carmaster.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.cmcore.model.UserSession;

/**
 * 未登录时切到需要登录的“我的”标签页先打开登录页；
 * pendingTab 记住之前的标签页，取消登录时回到该页
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        int index = MainActivity.tabHost.getCurrentTab();
        // The tab has already switched when this runs. pendingTab is left unchanged here, so
        // MainActivity's handler for request code 4097 can still go back to the earlier tab.
        if (index == 3 && !UserSession.getInstance().isLogin) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 4097);
        } else {
            activity.pendingTab = index;
        }
    }
}
