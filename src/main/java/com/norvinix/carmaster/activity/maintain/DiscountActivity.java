/*
 * Shows the coupon page. onCreate sets the layout, pushes the activity onto ActivityStack, stores
 * itself as context and runs initAll, which reads the number and count extras, binds views and
 * click listeners, creates the coupon adapter and, for a logged-in user, asks DiscountManager for
 * the coupon list. Three event listeners built at field initialization write results back into
 * this activity's fields: the coupon list and coupon query listeners feed couponsAdapter, and the
 * fee listener sets calculatedFee. onResume refreshes the U-coin balance text each time the page
 * comes back to the front.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.DiscountAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.coupons.DiscountManager;
import com.norvinix.cmcore.manager.coupons.DiscountManagerKey;
import com.norvinix.cmcore.manager.coupons.ICalculateCouponsFeeEvent;
import com.norvinix.cmcore.manager.coupons.IGetCouponsListEvent;
import com.norvinix.cmcore.manager.coupons.IQueryCouponsEvent;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

/**
 * 优惠券页面。
 * 
 */
public class DiscountActivity extends BaseActivity
{
	TextView						oilCardDetailView;
	View							dividerLeftView;
	TextView						guideView;
	View							dividerRightView;

	// 内容
	EditText						inputEdit;
	TextView						uCoinCountView;
	ListView						couponsListView;

	// 输入栏
	View							inputLayout;

	//
	int								number;					/* intent传入 */
	int								count;					/* intent传入 */
	int								inputAmount = 0;
	/**
	 * Written by CalculateFeeListener when a fee calculation succeeds; stays 0 until then.
	 */
	int								calculatedFee = 0;
	int								appliedCount = 0;
	/**
	 * Starts at -1, which is outside any list position.
	 */
	int								selectedIndex = -1;
	DiscountAdapter					couponsAdapter;

	// events
	IGetCouponsListEvent			couponsListListener		= new CouponsListListener(this);
	IQueryCouponsEvent				queryCouponsListener	= new QueryCouponsListener(this);
	ICalculateCouponsFeeEvent		calculateFeeListener	= new CalculateFeeListener(this);
	/**
	 * Set to this in onCreate before initAll, because the adapter constructor and the listeners'
	 * error toasts read it.
	 */
	Context							context;

	// ================================================================================
	private void initAll()
	{
		// Order matters: listeners are bound before setupAdapter so its performClick runs the oil
		// card detail handler, and the adapter exists before loadCouponsIfLoggedIn requests data
		// that CouponsListListener hands to it.
		readIntentExtras();
		bindViews();
		bindListeners();
		setupAdapter();
		loadCouponsIfLoggedIn();
	}

	private void readIntentExtras()
	{
		Intent intent = getIntent();
		// With no intent, number and count keep their default of 0; a missing extra also reads as
		// 0.
		if (intent == null) return;

		number = intent.getIntExtra("number", 0);
		count = intent.getIntExtra("count", 0);
		Logger.debug("DiscountActivity", "number=" + number);
		Logger.debug("DiscountActivity", "count=" + count);
	}

	private void bindViews()
	{
		oilCardDetailView = (TextView) this.findViewById(R.id.tv_oil_card_detail);
		dividerLeftView = this.findViewById(R.id.view_divider_horizontal_left);
		guideView = (TextView) this.findViewById(R.id.tv_dredge_oil_card_guide);
		dividerRightView = this.findViewById(R.id.view_divider_horizontal_right);

		inputEdit = (EditText) this.findViewById(R.id.et_input_content);
		uCoinCountView = (TextView) this.findViewById(R.id.tv_u_coin_count);
		couponsListView = (ListView) this.findViewById(R.id.lv_coupons);

		inputLayout = this.findViewById(R.id.ll_input);
	}

	private void bindListeners()
	{
		// 返回上一页
		this.findViewById(R.id.iv_back).setOnClickListener(new DiscountBackClickListener(this));

		// “保存”按钮
		this.findViewById(R.id.tv_save).setOnClickListener(new DiscountSaveClickListener(this));

		// “使用”按钮
		this.findViewById(R.id.tv_use).setOnClickListener(new DiscountUseClickListener(this));

		// 油卡详情
		oilCardDetailView.setOnClickListener(new OilCardDetailClickListener(this));

		// 油卡指南
		guideView.setOnClickListener(new OilCardGuideClickListener(this));

		// 优惠券列表 item click
		couponsListView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	private void setupAdapter()
	{
		couponsAdapter = new DiscountAdapter(context);
		couponsListView.setAdapter(couponsAdapter);

		// 默认点击油卡详情
		oilCardDetailView.performClick();
	}

	private void loadCouponsIfLoggedIn()
	{
		// 已登录
		if (UserSession.getInstance().isLogin)
		{
			DiscountManager m = (DiscountManager) ManagerFactory
					.getManager(DiscountManagerKey.class);
			// Nothing is requested when the user is not logged in or the manager lookup returns
			// null, so the list stays empty.
			if (m != null) m.getCouponsList();
		}
	}

	// ================================================================================
	@Override
	protected void addEventListeners()
	{
		// Each listener is registered with this activity as its source.
		super.addEventListeners();
		EventCenter.addListenerWithSource(this, couponsListListener);
		EventCenter.addListenerWithSource(this, queryCouponsListener);
		EventCenter.addListenerWithSource(this, calculateFeeListener);
	}

	// ================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);

		ActivityStack.getInstance().addActivity(this);// 入栈

		context = this;
		initAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes with RESULT_CANCELED and an intent carrying an empty bundle, and
			// returns true so the default back handling does not also run; other keys go to the
			// superclass.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	// 显示U币余额
	@Override
	protected void onResume()
	{
		super.onResume();

		// Skipped when the session holds no user, leaving the balance text as it was.
		if (UserSession.getInstance().getUser() != null)
		{
			String discoin = UserSession.getInstance().getUser().coins;
			// A null or empty coins value is shown as 0, giving 可用U币0.
			if (TextUtils.isEmpty(discoin)) discoin = "0";
			uCoinCountView.setText("可用U币" + discoin);
		}
	}
}
