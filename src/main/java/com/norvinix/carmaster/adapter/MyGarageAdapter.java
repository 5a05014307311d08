/*
 * Supplies pages to a JazzyViewPager, with one page for each AutoInfo, or a single prompt page
 * when the list is empty whose button calls ActivitySkipHelper.toCarBrandActivity. Each page it
 * creates is registered with the pager under its position, and destroyItem uses that registration
 * to find the view it removes. getItemPosition returns POSITION_NONE, so after setData every page
 * is destroyed and built again from the new list.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;
import com.norvinix.carmaster.ui.widget.OutlineContainer;
import com.norvinix.carmaster.ui.widget.RoundImageView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.List;

public class MyGarageAdapter extends PagerAdapter {
    private Context mContext;
    private JazzyViewPager mJazzy;
    private List<AutoInfo> mAutoInfo;

    public MyGarageAdapter(Context mContext, JazzyViewPager mJazzy, List<AutoInfo> mAutoInfo) {
        this.mContext = mContext;
        this.mJazzy = mJazzy;
        this.mAutoInfo = mAutoInfo;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // Both checks test the same condition; this branch matches getCount returning 1 for an
        // empty list.
        if (mAutoInfo.size() == 0 || mAutoInfo.isEmpty()) {
            view = inflater.inflate(R.layout.item_car_type_tip, null);
            TextView tvAddCarType = (TextView) view.findViewById(R.id.tvAddCarType);
            tvAddCarType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivitySkipHelper.toCarBrandActivity(mContext);
                }
            });
        } else {
            /** Set the data to each page of the view **/
            view = inflater.inflate(R.layout.item_car_type, null);

            TextView tvCarAuto = (TextView) view.findViewById(R.id.tvCarAuto);
            String auto = mAutoInfo.get(position).getAuto();
            // Each page is inflated fresh, so an empty name or image just leaves the layout's own
            // defaults.
            if (!TextUtils.isEmpty(auto)) {
                tvCarAuto.setText(auto);
            }

            String picture = mAutoInfo.get(position).getAuto_img();
            if (!TextUtils.isEmpty(picture)) {
                RoundImageView rivAutoPortrait = (RoundImageView) view.findViewById(R.id.rivAutoPortrait);
                Glide.with(mContext)
                        .load(picture)
                        .placeholder(R.mipmap.default_car)
                        .error(R.mipmap.default_car)
                        .into(rivAutoPortrait);
            }

        }
        container.addView(view, 0);
        // This registration is what lets destroyItem and the pager's transition effects find this
        // page by position.
        mJazzy.setObjectForPosition(view, position);
        return view;
    }

    /**
     * delete added view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The view is found through the pager's position registry instead of using obj.
        container.removeView(mJazzy.findViewFromObject(position));
    }

    @Override
    public int getCount() {
        int size = mAutoInfo.size();
        return ((size == 0) ? 1 : size); //if the dataList is empty, we return 1
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        boolean result = false;
        // A page may be wrapped in an OutlineContainer, so the page is matched against that
        // container's first child.
        if (view instanceof OutlineContainer) {
            result = ((OutlineContainer) view).getChildAt(0) == obj;
        } else if (view == obj) {
            result = true;
        }
        return result;
    }

    /**
     * The caller's list is kept by reference, not copied, and changes to it show up on the next
     * rebuild.
     */
    public void setData(List<AutoInfo> mAutoInfo) {
        this.mAutoInfo = mAutoInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object forces every page to be recreated, which lets
        // the pager switch between the prompt page and car pages.
        return POSITION_NONE;
    }
}
