/*
 * Pages through check reports in a JazzyViewPager, inflating one page per CheckReportInfo.
 * instantiateItem fills each page with the order id, service time, shop, address and a score. The
 * score is shown as a progress ring, a colour and a rating word. The same method wires a tap to
 * open the detail for that order and registers the page with the pager by position. destroyItem
 * finds pages through that registration, and getItemPosition returning POSITION_NONE makes setData
 * rebuild every page.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.component.CheckReportDetailsActivityData;
import com.norvinix.carmaster.model.entity.CheckReportInfo;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;
import com.norvinix.carmaster.ui.widget.OutlineContainer;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.DateUtil;

import java.util.List;

public class CheckReportAdapter extends PagerAdapter {

    private Context mContext;
    private JazzyViewPager mJazzy;
    /**
     * Report list backing the pages; setData swaps in a new list reference.
     */
    private List<CheckReportInfo> mCheckReportInfo;

    public CheckReportAdapter(Context context, JazzyViewPager jazzyViewPager, List<CheckReportInfo> checkReportInfo) {
        this.mContext = context;
        this.mJazzy = jazzyViewPager;
        this.mCheckReportInfo = checkReportInfo;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_examining_report, null);
        // The page is added to the container before it is filled; index 0 places it first among
        // the container's children.
        container.addView(view, 0);
        // A field whose value is empty keeps whatever the layout shows by default.
        if (mCheckReportInfo.size() != 0) {
            String order_id = mCheckReportInfo.get(position).getOrder_id();
            if (!TextUtils.isEmpty(order_id)) {
                TextView tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
                tvOrderId.setText(order_id);
            }

            // Thedate is formatted with DateUtil's FORMAT_Y_M_D_H_M pattern; an empty result
            // leaves the field untouched.
            String time = DateUtil.stamp2TimeStr(mCheckReportInfo.get(position).getThedate(), DateUtil.FORMAT_Y_M_D_H_M);
            if (!TextUtils.isEmpty(time)) {
                TextView tvServiceTime = (TextView) view.findViewById(R.id.tvServiceTime);
                tvServiceTime.setText(time);
            }

            String shop = mCheckReportInfo.get(position).getShop();
            if (!TextUtils.isEmpty(shop)) {
                TextView tvStoreService = (TextView) view.findViewById(R.id.tvStoreService);
                tvStoreService.setText(shop);
            }

            String address = mCheckReportInfo.get(position).getAddress();
            if (!TextUtils.isEmpty(address)) {
                TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
                tvAddress.setText(address);
            }

            int total = mCheckReportInfo.get(position).getTotal();

            MagicProgressCircle progress = (MagicProgressCircle) view.findViewById(R.id.progress);
            // The score is treated as a percentage: a total of 85 fills 0.85 of the ring.
            progress.setSmoothPercent(total / 100f);
            TextView tvGrade = (TextView) view.findViewById(R.id.tvGrade);
            TextView tvEvaluate = (TextView) view.findViewById(R.id.tvEvaluate);
            // Totals from 70 to 100 get green and 优秀, totals from 40 to 69 get gold and 良好, and
            // anything else, including values below 0 or above 100, gets scarlet and 较差; for
            // example, 69 is 良好 and 101 is 较差.
            if (total >= 70 && total <= 100) {
                tvGrade.setTextColor(mContext.getResources().getColor(R.color.ufoGreen));
                tvEvaluate.setText("优秀");
            } else if (total >= 40 && total <= 69) {
                tvGrade.setTextColor(mContext.getResources().getColor(R.color.goldDrop));
                tvEvaluate.setText("良好");
            } else {
                tvGrade.setTextColor(mContext.getResources().getColor(R.color.scarlet));
                tvEvaluate.setText("较差");
            }
            String grade = String.valueOf(total);
            tvGrade.setText(grade);
        }
        LinearLayout llExaminingReportItem = (LinearLayout) view.findViewById(R.id.llExaminingReportItem);
        llExaminingReportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is read again at tap time from the current list, and a report
                // without one opens nothing.
                String order_id = mCheckReportInfo.get(position).getOrder_id();
                if (!TextUtils.isEmpty(order_id)) {
                    ActivitySkipHelper.toCheckReportDetailActivity(mContext, new CheckReportDetailsActivityData(order_id));
                }
            }
        });
        // Registering the page under its position is what lets destroyItem find and remove it
        // later.
        mJazzy.setObjectForPosition(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The page is looked up by position through the pager rather than taken from obj.
        container.removeView(mJazzy.findViewFromObject(position));
    }

    @Override
    public int getCount() {
        return mCheckReportInfo.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The pager may wrap a page in an OutlineContainer; in that case the page is the
        // container's first child, and that child is compared with the object from
        // instantiateItem.
        if (view instanceof OutlineContainer) {
            return ((OutlineContainer) view).getChildAt(0) == obj;
        } else {
            return view == obj;
        }
    }

    /**
     * Because getItemPosition always answers POSITION_NONE, the notify here makes the pager drop
     * and re-create every page, so pages already on screen show the new list.
     */
    public void setData(List<CheckReportInfo> checkReportInfo) {
        mCheckReportInfo = checkReportInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        //  这句代码的意思说  每次强制都要更新
        return PagerAdapter.POSITION_NONE;
    }

}
