/*
 * Shows one list of maintenance items as rows with a checkbox, part text and price. It keeps no
 * check state of its own. Each row asks the owning ItemSelectActivity whether its item id is
 * selected and reports taps back, so rows with the same id agree across lists and the footer total
 * updates. setData swaps in a new list, treating null as empty, and redraws.
 */
package com.norvinix.carmaster.activity.maintain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.ReservationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 保养项目列表：勾选的项目记在 ItemSelectActivity.selectedItems 中（按项目 id），各页签共用。
 */
class MaintainItemAdapter extends BaseAdapter {

	final ItemSelectActivity activity;
	private List<ReservationItem> items = new ArrayList<ReservationItem>();

	MaintainItemAdapter(ItemSelectActivity activity) {
		this.activity = activity;
	}

	void setData(List<ReservationItem> list) {
		items = list == null ? new ArrayList<ReservationItem>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ReservationItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_maintain, parent, false);
		}
		// The price shown is fee plus charge, so fee 163.8 and charge 30 display ￥193.80. A
		// productId of 0 shows the no-part text instead of a part name.
		final ReservationItem item = items.get(position);
		final CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_maintain_item);
		check.setText(item.title);
		// A recycled row may still carry a change listener, and clearing it keeps the setChecked
		// below from firing it. Selection is reported only through the click listener, which runs
		// on user taps.
		check.setOnCheckedChangeListener(null);
		check.setChecked(activity.isSelected(item));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A CheckBox toggles itself before its click listener runs, so isChecked here
				// already holds the new state.
				activity.setSelected(item, check.isChecked());
			}
		});
		((TextView) convertView.findViewById(R.id.tv_maintain_product)).setText(
				item.productId == 0 ? "无需配件" : item.product + " x" + item.number);
		((TextView) convertView.findViewById(R.id.tv_maintain_price)).setText(
				String.format(Locale.CHINA, "￥%.2f", item.fee + item.charge));
		return convertView;
	}
}
