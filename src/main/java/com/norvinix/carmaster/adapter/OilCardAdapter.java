/*
 * Lists the user's oil cards with the card number and a status label, looking up both text views
 * in the list_item_oil_card row on every bind.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.OilCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的油卡列表：卡号和审核状态
 */
public class OilCardAdapter extends BaseAdapter {

	protected Context context;
	protected List<OilCard> cards = new ArrayList<OilCard>();

	public OilCardAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<OilCard> list) {
		// Stores the caller's list without copying and without notifying the view; null becomes an
		// empty list.
		cards = list == null ? new ArrayList<OilCard>() : list;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public OilCard getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 1 可用，其余为审核中 */
	static String statusText(int status) {
		// Only status 1 reads as available; 0, 2 or any other value reads as under review.
		return status == 1 ? "可用" : "审核中";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_oil_card, parent, false);
		}
		OilCard card = cards.get(position);
		((TextView) convertView.findViewById(R.id.tv_card_number)).setText(card.getCardNumber());
		((TextView) convertView.findViewById(R.id.tv_card_status)).setText(statusText(card.getStatus()));
		return convertView;
	}
}
