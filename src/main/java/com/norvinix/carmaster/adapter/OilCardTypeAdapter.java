/*
 * Lists oil card types with title, fee and gift-coin text, and highlights the row at selectedIndex
 * with a tinted background. setData and setSelectedIndex both notify the view, so the highlight
 * moves as soon as the index changes. getUnitPrice turns the same fee string shown in a row into a
 * float for callers.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.OilCardType;

import java.util.ArrayList;
import java.util.List;

/**
 * 油卡类型（开卡、充值面额）：名称、价格、赠送U币；选中的一行高亮
 */
public class OilCardTypeAdapter extends BaseAdapter {

	private Context context;
	private List<OilCardType> types = new ArrayList<OilCardType>();
	/**
	 * Starts on the first row; an index past the end of the list matches no row, so nothing is
	 * highlighted.
	 */
	private int selectedIndex = 0;

	public OilCardTypeAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<OilCardType> list) {
		types = list == null ? new ArrayList<OilCardType>() : list;
		notifyDataSetChanged();
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	/** 该类型每份充值的价格（元，即 fee），没有价格时为 0 */
	public float getUnitPrice(int position) {
		String price = types.get(position).getCardFee();
		if (TextUtils.isEmpty(price)) {
			return 0;
		}
		try {
			// "12.5" yields 12.5f; an empty, null or unparsable fee such as "abc" yields 0 rather
			// than throwing.
			return Float.parseFloat(price);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public OilCardType getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_oil_card_type, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_type_title);
			holder.price = (TextView) convertView.findViewById(R.id.tv_type_price);
			holder.gift = (TextView) convertView.findViewById(R.id.tv_type_gift);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OilCardType type = types.get(position);
		holder.title.setText(type.getTitle());
		holder.price.setText("￥" + type.getCardFee());
		String gift = type.getGiftCoin();
		// A null, empty or "0" gift shows the no-gift text, while "50" shows 赠送50元U币.
		holder.gift.setText(TextUtils.isEmpty(gift) || "0".equals(gift) ? "不赠送U币" : "赠送" + gift + "元U币");
		// The background is set for every row, not just the selected one, so a recycled row loses
		// an old highlight.
		convertView.setBackgroundColor(position == selectedIndex ? 0xFFFFF4D6 : 0xFFFFFFFF);
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView price;
		TextView gift;
	}
}
