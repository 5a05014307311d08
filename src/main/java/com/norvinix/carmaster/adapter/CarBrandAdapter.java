/*
 * Lists CarModelInfo entries with alphabetical letter headers and one highlighted row. Each row's
 * header letter comes from the first letter of its spell text. The header shows only where that
 * letter changes from the row above and the entry has parent_id 0. Callers mark a row with
 * setPitchOnId and can jump to a letter's first row through getPositionForSection, which scans the
 * sort letters.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.CarModelInfo;

import java.util.List;
import java.util.regex.Pattern;

public class CarBrandAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<CarModelInfo> mCarModelInfoList;

    /**
     * Position drawn in the highlight colour, or -1 for none; setPitchOnId only stores it, so the
     * caller must refresh the list before the change shows.
     */
    private int pitchOnId = -1;

    public CarBrandAdapter(Context context, List<CarModelInfo> carModelInfoList) {
        this.mContext=context;
        this.mInflater=LayoutInflater.from(context);
        this.mCarModelInfoList=carModelInfoList;
    }

    @Override
    public int getCount() {
        return mCarModelInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recyclerview_car_model, null);
        }
        TextView tvAlpha = (TextView) convertView.findViewById(R.id.tvAlpha);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        if (pitchOnId==position) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.goldDrop));
        }else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.txtColor));
        }
        String name=mCarModelInfoList.get(position).getTitle();
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        // The first row is compared against an empty string, so it always gets a header when its
        // parent_id is 0; for spells "Audi", "BMW" and "Benz" the headers read A, B and none.
        String currentStr = getAlpha(mCarModelInfoList.get(position).getSpell());
        String previewStr = "";
        if ((position - 1) >= 0) {
            previewStr = getAlpha(mCarModelInfoList.get(position - 1).getSpell());
        }
        if (!previewStr.equals(currentStr)) {
            if (mCarModelInfoList.get(position).getParent_id()==0) {
                tvAlpha.setVisibility(View.VISIBLE);
                tvAlpha.setText(currentStr);
            }else {
                tvAlpha.setVisibility(View.GONE);
            }
        } else {
            tvAlpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 选中某个item 颜色改变
     */
    public void setPitchOnId(int position) {
        this.pitchOnId=position;
    }

    /**
     * 传入首字母的char 返回第一个位置
     */
    public int getPositionForSection(int section) {
        // A linear scan compares the upper-cased first sort letter with the given character code
        // and returns the first match, or -1; every sort letters string must be non-empty because
        // charAt(0) is read.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mCarModelInfoList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替
     */
    private String getAlpha(String str) {
        // Text from the first "(" onward is dropped, so "bmw(x)" gives "B"; null, blank or "(x)"
        // text gives "#", as does any first character that is not an ASCII letter.
        String[] msg = str == null ? new String[]{null} : str.split("\\(");
        str = msg[0];
        String sortStr = "#";
        if (null == str) {
            return sortStr;
        } else if (str.trim().length() == 0) {
            return sortStr;
        }
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]");
        if (pattern.matcher(c + "").matches()) {
            sortStr = (c + "").toUpperCase();
        }
        return sortStr;
    }
}
