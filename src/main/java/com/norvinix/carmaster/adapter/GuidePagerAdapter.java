/*
 * Pager adapter over a fixed list of guide page views that adds each view to the container and
 * removes it as the pager asks. On the last page it wires the start button to record the guide as
 * seen, open the home screen and close the guide.
 */
package com.norvinix.carmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.LoginNavigator;

import java.util.List;

/**
 * 引导页适配器，最后一页的“立即体验”结束首次运行
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, since instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view, 0);
        // The listener is set each time the last page is instantiated; a missing start button is
        // skipped.
        if (position == views.size() - 1) {
            View startView = view.findViewById(R.id.btn_guide_start);
            if (startView != null) {
                startView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markGuided();
                        LoginNavigator.navigateToHome(activity);
                        activity.finish();
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /**
     * 记录已看过引导页，下次启动不再显示
     */
    private void markGuided() {
        SharedPreferences preferences = activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // apply saves in the background without blocking the click.
        preferences.edit().putBoolean("isFirstIn", false).apply();
    }
}
