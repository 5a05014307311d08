/*
 * Runs a three-page swipe guide with a row of indicator images that follows the current page.
 * initPages inflates the pages and attaches the adapter and page listener; initIndicators then
 * takes one image per page from the indicator layout and highlights the first. Each page selection
 * goes through onPageSelected to selectPage, which moves the highlight and updates currentPage.
 */
package com.norvinix.carmaster.activity.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /** 指示器 */
    private ImageView[] imageViews;
    /** 显示滑动页面 */
    private ViewPager viewPager;
    /** 滑动页面集合 */
    private List<View> views;
    /** 滑动页面适配器 */
    private GuidePagerAdapter adapter;
    /** 当前页面 */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initPages();
        // Must follow initPages because the indicator count comes from views.
        initIndicators();
    }

    /**
     * 选择页面
     */
    private void selectPage(int pageNumber){
        // Ignores out-of-range pages and reselecting the current page, so the highlight never gets
        // cleared on the page already shown.
        if (pageNumber<0 || pageNumber>views.size()-1 || currentPage==pageNumber)
            return;
        imageViews[pageNumber].setImageResource(R.drawable.guide_indicator_cur);
        // Still uses the old currentPage here, which is why the field is updated only after both
        // images change.
        imageViews[currentPage].setImageResource(R.drawable.guide_indicator_dark);
        currentPage = pageNumber;
    }

    /**
     * 初始化页面
     */
    private void initPages(){
        // 定义页面视图
        LayoutInflater inflater = LayoutInflater.from(this);

        views = new ArrayList<View>();
        // These pages get no parent, so the adapter is what puts them into the pager.
        views.add(inflater.inflate(R.layout.what_new_one, null));
        views.add(inflater.inflate(R.layout.what_new_two, null));
        views.add(inflater.inflate(R.layout.what_new_four, null));

        // 定义适配器
        adapter = new GuidePagerAdapter(views,this);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Sends page changes to this activity, where only onPageSelected does anything.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 初始化指示器
     */
    private void initIndicators(){
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ll);
        // The layout needs at least as many children as there are pages, or getChildAt returns
        // null and the next line fails.
        imageViews = new ImageView[views.size()];
        for (int i=0; i<views.size(); i++){
            imageViews[i] = (ImageView)linearLayout.getChildAt(i);
            imageViews[i].setEnabled(true);
        }

        // Matches the pager's starting page 0.
        currentPage = 0;
        imageViews[currentPage].setImageResource(R.drawable.guide_indicator_cur);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }
}
