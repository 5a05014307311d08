/*
 * Shows the user's orders in a pull-to-refresh list that loads page by page, and starts payment
 * for an order. Page requests go out through OrderRequestManager, and the results come back to the
 * listener fields that are registered with EventCenter. The flags isInitialLoad, isLoadingMore,
 * reloadPending and isRefreshing decide whether a received page replaces the adapter's data, is
 * appended to it, or only ends the refresh animation. Payment runs as a chain of events:
 * order-item details give the amount to PayHelper, a WeChat access token triggers a unified-order
 * request, and that request's result goes to payHelper.payWx.
 */
package com.norvinix.carmaster.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.adapter.OrderListAdapter;
import com.norvinix.cmcore.model.order.ModifyOrderRequest;
import com.norvinix.cmcore.model.wechat.WxAccessToken;
import com.norvinix.cmcore.util.CmCoreUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetOrderMainList;
import com.norvinix.cmcore.event.specEvent.EventGetSpecOrderItem;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.IOrderEvent;
import com.norvinix.cmcore.manager.order.OrderManager;
import com.norvinix.cmcore.manager.order.OrderRequestManager;
import com.norvinix.cmcore.manager.orderitem.IOrderItemEvent;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

public class OrderActivity extends BaseActivity {

	/**
	 * Registers the three listener fields with this activity as the source, so EventCenter
	 * delivers order, order-item and WeChat-pay results to them.
	 */
	@Override
	protected void registerEventListeners() {
		super.registerEventListeners();
		EventCenter.addListenerWithSource(this, orderEventListener);
		EventCenter.addListenerWithSource(this, orderItemEventListener);
		EventCenter.addListenerWithSource(this, wxPayEventListener);
		
	}

	final static String TAG = OrderActivity.class.getSimpleName();
	
	/**
	 * When true, the next successful list response only redraws the list and ends the refresh,
	 * leaving the adapter's data unchanged.
	 */
	public boolean isRefreshing = false;
	/**
	 * Static, so a single adapter is shared by every instance of this class; onCreate replaces it
	 * each time.
	 */
	public static OrderListAdapter orderAdapter;
	/**
	 * Static page number; every reload path sets it back to 1 before requesting.
	 */
	public static int pageIndex = 1;
	PullToRefreshListView listView;
	
	PayHelper payHelper;
	String payOrderId;
	/**
	 * Amount to pay, taken as fee minus discount of the last order item received; for example, fee
	 * 200 and discount 30 give 170. It is reused as the unified-order amount.
	 */
	float balance;
	
	LinearLayout emptyView;
	/**
	 * Holds pageCount from the response, so it counts pages rather than orders.
	 */
	int totalCount;
	
	public static boolean wxPayPending=false;
	/**
	 * When true, the next successful response replaces the list data and skips the empty-view
	 * toggle, then clears itself.
	 */
	public static boolean reloadPending = false;
	
	
	/**
	 * If neither this flag nor isInitialLoad is set, a response changes no data but still notifies
	 * the adapter.
	 */
	boolean isLoadingMore;
	boolean isInitialLoad;
	
	
	/**
	 * Creates PayHelper on first use and requests page 1; isInitialLoad makes onOrderMainReceived
	 * replace, not append, the adapter's data.
	 */
	private void loadOrders() {
		if(payHelper == null) {
			payHelper = new PayHelper(getActivityContext());
		}
		isInitialLoad = true;
		pageIndex = 1;
		OrderRequestManager orderManager = (OrderRequestManager)ManagerFactory.get(OrderRequestManager.class);
		orderManager.reqOrderMainList(pageIndex);	
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_order);
		
		findViewById(R.id.ivBack).setOnClickListener(new OrderBackClickListener(this));
		
		emptyView = (LinearLayout)findViewById(R.id.ll_no_order);
		listView = (PullToRefreshListView)findViewById(R.id.ptr_list_view);
		// BOTH allows pulling from the top and from the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new OrderRefreshListener(this));
		orderAdapter = new OrderListAdapter(this);
		listView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		
		loadOrders();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 微信支付成功后回到本页（PayHelper 在 intent 里放了 paySuccess）：从第一页重新加载
		if(getIntent().getBooleanExtra("paySuccess", false)) {
			// Removing the extra stops later resumes from reloading the list again.
			getIntent().removeExtra("paySuccess");
			loadOrders();
		}
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 256: on RESULT_OK, page 1 is requested again with reloadPending set, so
			// the old rows are replaced.
			case 256:
			{
				if (resultCode == RESULT_OK) {
					pageIndex = 1;
					reloadPending = true;
					OrderManager orderManager = (OrderManager)ManagerFactory.get(OrderRequestManager.class);
					if(orderManager != null) {
						orderManager.reqOrderMainList(pageIndex);
					}
					
				}
				break;
			}
			
		}

		
	}


	private IOrderItemEvent orderItemEventListener = new IOrderItemEvent() {
		@Override
		public void onReceiveOrderItem(BaseNetEvent event) {
			
			// State 1 marks success; only then is the event cast to the specific order-item type.
			if(event.state == 1) {
				Logger.log(TAG, "data received");
				EventGetSpecOrderItem parseEvent = (EventGetSpecOrderItem)event;
				ModifyOrderRequest result = parseEvent.itemResult;
				payOrderId = result.orderId;
				balance = result.fee  - result.discount;
				Logger.log(TAG, "fee="+result.fee);
				// payHelper is non-null here because onCreate always runs loadOrders, which
				// creates it.
				payHelper.pay(payOrderId, "车宝汽车保养", "车宝保养订单支付", balance, listView);
			} else {
				ToastUtil.show(getActivityContext(), "请注意检查网络！");
			}
			
		}
		
	};
	
	private IOrderEvent orderEventListener = new IOrderEvent() {

		@Override
		public void onOrderReservationSubmitted(BaseNetEvent event) {
			
		}

		@Override
		public void onOrderMainReceived(BaseNetEvent event) {
			// A success response takes one of three paths: refresh only, a forced reload that
			// replaces the data, or a normal load that sets the empty view and then replaces or
			// appends.
			if(event.state == 1) {
				//if user want to update
				if(isRefreshing) {
					isRefreshing = false;
					orderAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				}
				else {
					EventGetOrderMainList parseEvent = (EventGetOrderMainList)event;
					
					totalCount = parseEvent.mainOrderList.pageCount;
					Logger.log(TAG, "event="+parseEvent.mainOrderList.orders);
					
					if(orderAdapter == null) {
						orderAdapter = new OrderListAdapter(OrderActivity.this);
					}
					
					if(reloadPending) {
						orderAdapter.setData(parseEvent.mainOrderList.orders);
						reloadPending = false;
					} else {
						// An empty page hides the list and shows the no-order view.
						if(parseEvent.mainOrderList.orders.size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							emptyView.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}
						
						if(isInitialLoad) {
							orderAdapter.setData(parseEvent.mainOrderList.orders);
							isInitialLoad = false;
						}
						else if(isLoadingMore) {
							// A load-more response adds page N's orders after the ones already
							// shown.
							orderAdapter.addData(parseEvent.mainOrderList.orders);
							isLoadingMore = false;
						}
					}
					
					orderAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				}
			} else {
				// On failure, isRefreshing is reset and the animation stopped, so the list doesn't
				// stay in the refreshing state.
				isRefreshing = false;
				listView.onRefreshComplete();
				ToastUtil.show(getActivityContext(), "没有订单");
			}
			
		}

		@Override
		public void onOrderCancelled(BaseNetEvent event) {
			
			if(event.state == 1) {
				ToastUtil.show(OrderActivity.this, "订单已取消");
				// After a successful cancel, the list is reloaded from page 1 so the cancelled
				// order's new state shows.
				pageIndex = 1;
				reloadPending = true;
				OrderRequestManager orderManager = (OrderRequestManager)ManagerFactory.get(OrderRequestManager.class);
				orderManager.reqOrderMainList(pageIndex);	
			} else {
				ToastUtil.show(OrderActivity.this, "订单取消失败");
			}
			
		}


		@Override
		public void onOrderRefunded(BaseNetEvent event) {
			
			// A failed refund is ignored here, with no message and no reload.
			if(event.state == 1) {
				Logger.log(TAG, "refunded here");
				pageIndex = 1;
				reloadPending = true;
				OrderRequestManager orderManager = (OrderRequestManager)ManagerFactory.get(OrderRequestManager.class);
				orderManager.reqOrderMainList(pageIndex);				
			}
			
		}
		
	};

	
	private IWxPayEvent wxPayEventListener = new IWxPayEvent() {
		@Override
		public void onWxAccessTokenReceived(BaseNetEvent event) {
			// This runs only when state is -1. It relies on payOrderId and balance, which the
			// order-item listener stored, so that response has to arrive first.
			if(event.state == -1) {
				EventGetWxAccessToken parseEvent = (EventGetWxAccessToken)event;
				WxAccessToken wxResult = parseEvent.result;
				String openId = wxResult.openId;
				Logger.log(TAG, "openid="+openId);
				Logger.log(TAG, "balance="+balance);
				Logger.log(TAG, "payOrderId="+payOrderId);
				// Set before the unified-order request so the payment result (PayHelper) can tell a
				// WeChat payment of this list is in flight; the result clears it.
				wxPayPending = true;
				((PayManager)ManagerFactory.get(PayManager.class)).reqUnifiedOrder(String.valueOf(balance), payOrderId, openId, 
						CmCoreUtil.getIp());
			}
		}
		
		@Override
		public void onWxUnifiedOrderReceived(BaseNetEvent event) {
			if(event.state == -1) {
				EventUnifiedOrder parseEvent = (EventUnifiedOrder)event;
				// Forwards the unified-order result to PayHelper to start the WeChat payment.
				payHelper.payWx(parseEvent.result);
			}
			
		}
		
	};


}
