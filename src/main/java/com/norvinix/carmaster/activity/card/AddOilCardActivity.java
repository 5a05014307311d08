/*
 * Lists the user's oil cards with a footer row for adding another card, and asks OilCardManagerKey
 * for the card info on every resume. The reply arrives through AddOilCardInfoListener, which is
 * registered with EventCenter in registerEvents and fills the adapter. Footer clicks go to
 * AddCardClickListener.
 */
package com.norvinix.carmaster.activity.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.OilCardAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.IGetOilCardEvent;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.common.event.EventCenter;

import java.util.List;

public class AddOilCardActivity extends BaseActivity {

	private ListView listView;
	/**
	 * Shared with AddOilCardInfoListener, which replaces this list on each successful reply and
	 * passes it to the adapter.
	 */
	List oilCards;
	OilCardAdapter adapter;

	private void initViews() {
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new AddOilCardBackListener(this));
		View footer = LayoutInflater.from(this).inflate(
				R.layout.footer_view_add_card, null);
		LinearLayout llAdd = (LinearLayout) footer
				.findViewById(R.id.ll_add_card);
		llAdd.setOnClickListener(new AddCardClickListener(this));

		listView = (ListView) findViewById(R.id.lv_oil_card);
		adapter = new OilCardAdapter(this);
		// The footer is added before setAdapter and registered as not selectable.
		listView.addFooterView(footer, null, false);
		listView.setAdapter(adapter);
	}

	private IGetOilCardEvent oilCardListener = new AddOilCardInfoListener(this);

	@Override
	protected void registerEvents() {
		super.registerEvents();
		EventCenter.addListenerWithSource(this, oilCardListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_card_binding);
		ActivityStack.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		((OilCardManagerKey) ManagerFactory.getManager(OilCardManagerKey.class))
				.getOilCardInfo();
	}
}
