/*
 * Shows vehicle check reports one vehicle at a time. The presenter hands over, through setData, a
 * map from vehicle id to report pages plus the order of the ids, and the left and right buttons
 * step through that order. For the chosen vehicle, the pager adapter gets that vehicle's report
 * list, the header shows its name, and the row of dots is rebuilt with one dot per page. Page
 * changes from the pager recolour the dots, and the retry button asks the presenter to load again.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.CheckReportAdapter;
import com.norvinix.carmaster.model.entity.CheckReportInfo;
import com.norvinix.carmaster.presenter.order.CheckReportPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.ICheckReportView;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;
import com.norvinix.carmaster.utils.ConversionUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckReportActivity extends BaseActivity<CheckReportPresenter>
        implements ICheckReportView, ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager)
    JazzyViewPager viewPager;
    @Bind(R.id.viewGroup)
    LinearLayout group;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.tvMotorcycleType)
    TextView tvMotorcycleType;
    @Bind(R.id.llExaminingReportHeat)
    LinearLayout llExaminingReportHeat;

    /**
     * Page indicator dots. This stays null until the first vehicle is shown, and its count then
     * matches the current vehicle's page count.
     */
    private ImageView[] tips;

    private List<CheckReportInfo> mCheckReportInfo;
    private CheckReportAdapter mCheckReportAdapter;

    private String[] autoId;
    private HashMap<String, List<CheckReportInfo>> reportMap;

    /**
     * Index into autoId of the vehicle on screen, kept between 0 and autoId.length - 1 by the
     * click handlers.
     */
    private int motorcycleTypeNumber = 0;

    @Override
    protected void initialize() {
        setToolbarTitle("检测报告", "", true);
        // setupJazziness creates the adapter over this list, so the list must exist before that
        // call.
        mCheckReportInfo = new ArrayList<>(5);
        setupJazziness(JazzyViewPager.TransitionEffect.Tablet);
        // The header stays invisible until a vehicle with a non-empty name is shown.
        llExaminingReportHeat.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化图片光标
     */
    private void setTips(int number) {
        if (tips != null) {
            // The old dots are removed from the group first; otherwise each vehicle switch would
            // append a further row.
            removeTips();
        }
        tips = new ImageView[number];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.shape_circle_shallow_yellow_inner);
            } else {
                tips[i].setBackgroundResource(R.drawable.shape_circle_color_primary_inner);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ConversionUnit.dipTopx(this, 10), ConversionUnit.dipTopx(this, 10)));
            // These margins are in raw pixels, while the 10dp dot size goes through dipTopx.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(tips[i], layoutParams);
        }
    }

    /**
     * 移除图片光标
     */
    private void removeTips() {
        for (ImageView tip : tips) {
            group.removeView(tip);
        }
    }

    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        viewPager.setTransitionEffect(effect);
        mCheckReportAdapter = new CheckReportAdapter(this, viewPager, mCheckReportInfo);
        viewPager.setAdapter(mCheckReportAdapter);
        viewPager.setPageMargin(0);
        // Touches on the surrounding container are forwarded to the pager, so swipes beside the
        // pager still turn its pages.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CheckReportPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_examining_report;
    }

    @Override
    public void setData(HashMap<String, List<CheckReportInfo>> reportMap, String[] autoId) {
        this.reportMap = reportMap;
        this.autoId = autoId;
        setExaminingReportData(0);
    }

    private void setExaminingReportData(int number) {
        if (autoId != null) {
            // The first page's vehicle name decides whether anything changes; when that name is
            // empty, the previous vehicle stays on screen. For example, with autoId {"a", "b"} and
            // number 1, the pages come from reportMap.get("b").
            List<CheckReportInfo> checkReportInfo = reportMap.get(autoId[number]);
            String auto = checkReportInfo.get(0).getAuto();
            if (!TextUtils.isEmpty(auto)) {
                tvMotorcycleType.setText(auto);
                mCheckReportAdapter.setData(checkReportInfo);
                viewPager.setAnimateTablet(0);
                llExaminingReportHeat.setVisibility(View.VISIBLE);
                setTips(checkReportInfo.size());
            }
        }
    }

    /**
     * 选中页对应的圆点变为黄色
     */
    private void setImageBackground(int selectItems) {
        // Only the dot at selectItems gets the highlight colour; every other dot reverts to the
        // normal colour.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.shape_circle_shallow_yellow_inner);
            } else {
                tips[i].setBackgroundResource(R.drawable.shape_circle_color_primary_inner);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setImageBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.ibLeft)
    void onLeftClick() {
        // Lower bound: at index 0 the click is ignored.
        if (motorcycleTypeNumber > 0) {
            motorcycleTypeNumber--;
            setExaminingReportData(motorcycleTypeNumber);
        }
    }

    @OnClick(R.id.ibRight)
    void onRightClick() {
        // Does nothing until setData has supplied autoId.
        if (autoId != null && motorcycleTypeNumber < autoId.length - 1) {
            motorcycleTypeNumber++;
            setExaminingReportData(motorcycleTypeNumber);
        }
    }

    @OnClick(R.id.tvRetry)
    void onRetryClick() {
        mPresenter.clickRetry();
    }
}
