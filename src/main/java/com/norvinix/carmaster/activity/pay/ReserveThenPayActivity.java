/*
 * Shows a reservation handed over in the static reservation field and lets the user pick a coupon
 * or U-coins and an invoice. It submits the reservation as an order, then pays the computed amount
 * through PayHelper. Control moves by events: the submit result gives the order id and opens the
 * pay popup, the WeChat token event sends the unified-order request, and that result is passed on
 * to WeChat. Once an order id exists, discount and invoice picks are ignored and the submit button
 * only reopens payment. A paySuccess extra set by PayHelper.onWxPayResult closes the page on the
 * next onResume.
 */
package com.norvinix.carmaster.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.maintain.DiscountActivity;
import com.norvinix.carmaster.activity.maintain.InvoiceInfoActivity;
import com.norvinix.carmaster.activity.user.UCoinsActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventSubmitReservation;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.IOrderEvent;
import com.norvinix.cmcore.manager.order.OrderManager;
import com.norvinix.cmcore.manager.order.OrderRequestManager;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.cmcore.model.InvoiceInfo;
import com.norvinix.cmcore.model.OrderReservation;
import com.norvinix.cmcore.model.ReservationItem;
import com.norvinix.cmcore.util.CmCoreUtil;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.util.log.Logger;

import java.util.Locale;

/**
 * 预约确认并支付：显示保养项目、服务方式和时间，可选优惠券或U币、发票；提交后预约成为订单，再用微信支付。
 */
public class ReserveThenPayActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = ReserveThenPayActivity.class.getSimpleName();

	/** 由 ItemSelectActivity 填好后打开本页 */
	public static OrderReservation reservation;

	/**
	 * These request codes are told apart in onActivityResult.
	 */
	static final int REQUEST_DISCOUNT = 1;
	static final int REQUEST_UCOINS = 2;
	static final int REQUEST_INVOICE = 3;

	private TextView discountText;
	private TextView uCoinText;
	private TextView invoiceText;
	private TextView payAmountText;
	private EditText memoEdit;
	private View submitView;

	/**
	 * This is the same object as the static reservation, so memo, coupon and invoice changes write
	 * straight into what submit sends.
	 */
	OrderReservation info;
	/** 优惠券或U币抵扣的金额 */
	float deduction;
	/** 提交成功后的订单号 */
	String orderId;
	/**
	 * Kept at 0 or above by updatePayAmount, and sent as float text in the unified-order request.
	 */
	float payAmount;
	PayHelper payHelper;

	private IOrderEvent orderListener = new IOrderEvent() {
		@Override
		public void onOrderReservationSubmitted(BaseNetEvent event) {
			// Re-enabled on every result so the user can retry after a failure.
			submitView.setEnabled(true);
			// State 1 means the reservation was accepted. Any other value shows the server
			// message, or a fallback when there is none.
			if (event.state != 1) {
				ToastUtil.show(ReserveThenPayActivity.this, event.msg == null ? "预约失败，请稍后重试" : event.msg);
				return;
			}
			orderId = ((EventSubmitReservation) event).orderId;
			ToastUtil.show(ReserveThenPayActivity.this, "预约成功，订单号：" + orderId);
			// Payment starts right away; it may finish the page at once when nothing is owed.
			startPay();
		}

		@Override
		public void onOrderMainReceived(BaseNetEvent event) {
		}

		@Override
		public void onOrderCancelled(BaseNetEvent event) {
		}

		@Override
		public void onOrderRefunded(BaseNetEvent event) {
		}
	};

	private IWxPayEvent wxPayListener = new IWxPayEvent() {
		@Override
		public void onWxAccessTokenReceived(BaseNetEvent event) {
			// 微信的回复没有 code 字段，state 为 -1
			if (event.state == -1 && orderId != null) {
				// The openid from the token reply names the payer in the unified order. payAmount
				// is sent as float text, e.g. 128.5f becomes "128.5".
				String openId = ((EventGetWxAccessToken) event).result.openId;
				((PayManager) ManagerFactory.getManager(PayManager.class)).reqUnifiedOrder(
						String.valueOf(payAmount), orderId, openId, CmCoreUtil.getIp());
			}
		}

		@Override
		public void onWxUnifiedOrderReceived(BaseNetEvent event) {
			// The orderId check ignores results that arrive before this page has submitted an
			// order.
			if (event.state == -1 && orderId != null) {
				payHelper.sendWxPayRequest(((EventUnifiedOrder) event).result);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_then_pay);
		ActivityStack.getInstance().addActivity(this);
		// The static hand-off is read once; without it the page closes right away.
		info = reservation;
		if (info == null) {
			ToastUtil.show(this, "请先选择保养项目");
			finish();
			return;
		}
		// The helper is built on this Activity, so PayHelper can record this page as the one
		// waiting for the pay result.
		payHelper = new PayHelper(this);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_reserve_car)).setText(info.auto);
		((TextView) findViewById(R.id.tv_reserve_service)).setText(
				info.type == 0 ? "到店服务：" + info.shop : "上门服务：" + info.address);
		((TextView) findViewById(R.id.tv_reserve_time)).setText(info.date + "  " + info.hour + ":00");
		((TextView) findViewById(R.id.tv_reserve_contact)).setText(info.realname + "  " + info.cell + "  " + info.licence);

		// Each item takes one line: its title, then the product and count when productId is
		// non-zero, then fee plus charge. For example, fee 100 and charge 20 prints ￥120.00.
		StringBuilder items = new StringBuilder();
		for (ReservationItem item : info.items) {
			if (items.length() > 0) items.append('\n');
			items.append(item.title);
			if (item.productId != 0) {
				items.append("  ").append(item.product).append(" x").append(item.number);
			}
			items.append(String.format(Locale.CHINA, "  ￥%.2f", item.fee + item.charge));
		}
		((TextView) findViewById(R.id.tv_reserve_items)).setText(items.toString());
		((TextView) findViewById(R.id.tv_reserve_items_total)).setText(String.format(Locale.CHINA, "￥%.2f", getItemsTotal()));

		discountText = (TextView) findViewById(R.id.tv_reserve_discount);
		uCoinText = (TextView) findViewById(R.id.tv_reserve_ucoin);
		invoiceText = (TextView) findViewById(R.id.tv_reserve_invoice);
		payAmountText = (TextView) findViewById(R.id.tv_reserve_pay_amount);
		memoEdit = (EditText) findViewById(R.id.et_reserve_memo);
		submitView = findViewById(R.id.tv_reserve_submit);
		findViewById(R.id.ll_reserve_discount).setOnClickListener(this);
		findViewById(R.id.ll_reserve_ucoin).setOnClickListener(this);
		findViewById(R.id.ll_reserve_invoice).setOnClickListener(this);
		submitView.setOnClickListener(this);
		updatePayAmount();
	}

	/**
	 * Adds freight to each item's fee plus charge. For example, freight 10 and items of 50+5 and
	 * 30+0 give 95.
	 */
	float getItemsTotal() {
		float total = info.freight;
		for (ReservationItem item : info.items) {
			total += item.fee + item.charge;
		}
		return total;
	}

	/** 应付 = 项目合计 - 抵扣，不少于 0 */
	void updatePayAmount() {
		// For example, a total of 95 with a deduction of 100 gives 0, and startPay then finishes
		// without paying.
		payAmount = Math.max(0, getItemsTotal() - deduction);
		payAmountText.setText(String.format(Locale.CHINA, "￥%.2f", payAmount));
	}

	private void submit() {
		// The memo is copied from the field at submit time, because info is what the order request
		// carries.
		info.memo = memoEdit.getText().toString();
		// The button stays disabled until onOrderReservationSubmitted, so a second tap cannot
		// submit again.
		submitView.setEnabled(false);
		OrderManager manager = (OrderManager) ManagerFactory.getManager(OrderRequestManager.class);
		manager.submitOrderReservation(info);
	}

	private void startPay() {
		// Zero or less means the deduction covered everything, so the page reports success without
		// opening WeChat.
		if (payAmount <= 0) {
			// 全部由优惠抵扣，无需支付
			setResult(RESULT_OK);
			finish();
			return;
		}
		// submitView only anchors the popup. With no callback, success comes back through the
		// paySuccess extra read in onResume.
		payHelper.pay(orderId, "车宝汽车保养", "车宝保养订单支付", payAmount, submitView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_reserve_discount: {
			Intent intent = new Intent(this, DiscountActivity.class);
			// The total is cut to whole yuan for the coupon page, e.g. 95.8 becomes 95.
			intent.putExtra("number", (int) getItemsTotal());
			intent.putExtra("count", info.items.size());
			startActivityForResult(intent, REQUEST_DISCOUNT);
			break;
		}
		case R.id.ll_reserve_ucoin:
			startActivityForResult(new Intent(this, UCoinsActivity.class), REQUEST_UCOINS);
			break;
		case R.id.ll_reserve_invoice: {
			Intent intent = new Intent(this, InvoiceInfoActivity.class);
			if (info.invoice != null) {
				// The current invoice is passed along so that it can be edited.
				intent.putExtra("invoice", info.invoice);
			}
			startActivityForResult(intent, REQUEST_INVOICE);
			break;
		}
		case R.id.tv_reserve_submit:
			if (orderId != null) {
				// 已经下单，再次支付
				startPay();
			} else {
				submit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored. So are all picks once an order exists, because
		// the order was submitted with the earlier values.
		if (resultCode != RESULT_OK || data == null || orderId != null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_DISCOUNT:
			// couponType 2 means U-coins were chosen on the discount page. Any other value is
			// treated as a coupon, with its fee as the deduction.
			if (data.getIntExtra("couponType", 0) == 2) {
				useUCoins(data.getIntExtra("uCoins", 0));
			} else {
				// Coupon and U-coins exclude each other: setting one clears the other's fields and
				// label.
				info.couponType = 1;
				info.coupons = data.getStringExtra("coupons");
				info.uCoins = 0;
				deduction = data.getFloatExtra("fee", 0);
				discountText.setText(data.getStringExtra("couponName") + String.format(Locale.CHINA, "  -￥%.2f", deduction));
				uCoinText.setText("");
			}
			break;
		case REQUEST_UCOINS:
			useUCoins(data.getIntExtra("uCoins", 0));
			break;
		case REQUEST_INVOICE:
			info.invoice = (InvoiceInfo) data.getSerializableExtra("invoice");
			invoiceText.setText(info.invoice == null ? "" : info.invoice.getTitle());
			break;
		default:
			break;
		}
		// Recomputed after every accepted result, including invoice changes that leave the amount
		// as it was.
		updatePayAmount();
	}

	/** U币和优惠券只能用一种：100 U币抵 1 元 */
	private void useUCoins(int coins) {
		// Zero coins sets couponType to 0 and empties the U-coin label.
		info.couponType = coins > 0 ? 2 : 0;
		info.uCoins = coins;
		info.coupons = null;
		// 100 U-coins take 1 yuan off, e.g. 250 coins deduct 2.50.
		deduction = coins / 100f;
		uCoinText.setText(coins > 0 ? String.format(Locale.CHINA, "%d U币  -￥%.2f", coins, deduction) : "");
		discountText.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle extras = getIntent().getExtras();
		// Only the presence of the key is checked. The extra stays on the intent, so the page
		// closes on this resume.
		if (extras != null && extras.containsKey("paySuccess")) {
			Logger.d(TAG, "paySuccess, order " + orderId);
			ToastUtil.show(this, "支付成功");
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		EventCenter.addListenerWithSource(this, orderListener);
		EventCenter.addListenerWithSource(this, wxPayListener);
	}
}
