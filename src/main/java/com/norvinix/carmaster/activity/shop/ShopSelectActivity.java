/*
 * Lists shops for the user to pick from. onCreate asks the shop manager for the shops of the
 * current district. The reply comes back as an event to shopListener, which binds the shared
 * ShopList to the list view. Leaving by either the back image or the back key returns RESULT_OK
 * with an empty "shopSelected" extra, so the caller always gets a result.
 */
package com.norvinix.carmaster.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.carmaster.adapter.ShopListAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.shop.IShopEvent;
import com.norvinix.cmcore.manager.shop.ShopManager;
import com.norvinix.cmcore.manager.shop.ShopManagerService;
import com.norvinix.cmcore.model.DistrictStore;
import com.norvinix.cmcore.model.ShopList;
import com.norvinix.common.event.EventCenter;

public class ShopSelectActivity extends BaseActivity implements
		View.OnClickListener {

	static final String logTag = ShopSelectActivity.class.getSimpleName();

	ListView listView;

	@Override
	protected void registerListeners() {
		super.registerListeners();
		// Without this registration the shop-list reply never reaches shopListener and the list
		// stays blank.
		EventCenter.addListenerWithSource(this, shopListener);
	}

	private void initViews() {

		ImageView backImg = (ImageView) findViewById(R.id.back);
		backImg.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.shop_select);
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// The back image still reports RESULT_OK. Only the empty "shopSelected" string tells
			// the caller that no shop was chosen.
			Intent intent = new Intent(this, ReserveThenPayActivity.class);
			Bundle mbundle = new Bundle();
			mbundle.putString("shopSelected", "");
			intent.putExtras(mbundle);
			this.setResult(RESULT_OK, intent);
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activty_shop_select);
		ActivityStack.getInstance().push(this);
		initViews();
		
		ShopManager shopManager = (ShopManager) ManagerFactory
				.get(ShopManagerService.class);

		// If the factory returns no manager, no request is sent and the list stays empty.
		if (shopManager != null) {
			int districtId = DistrictStore.getInstance().getDistrictId();
			// 未获取到区域时使用默认区域
			districtId = (districtId == 0) ? 289 : districtId;
			shopManager.reqShopList(districtId);
		}

	}

	private IShopEvent shopListener = new IShopEvent() {

		@Override
		public void onReceiveShopList(BaseNetEvent event) {
			// A new adapter is built on every reply. It reads the ShopList singleton rather than
			// the event, so it shows whatever that singleton holds when the event arrives.
			ShopListAdapter adapter = new ShopListAdapter(ShopSelectActivity.this, ShopList
					.getInstance().shops);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns the same empty result as the back image. Returning true consumes the key, so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, ReserveThenPayActivity.class);
			Bundle mbundle = new Bundle();
			mbundle.putString("shopSelected", "");
			intent.putExtras(mbundle);
			this.setResult(RESULT_OK, intent);
			this.finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
