/*
 * Order tab with a pull-to-refresh list. Pulling down reloads page 1, pulling up asks for the next
 * page until pageCount is reached, and tapping an unpaid order requests its items. Requests go to
 * OrderRequestManager by page index. Replies come back through three listeners built with this
 * fragment, which are registered on resume and removed on pause.
 */
package com.norvinix.carmaster.fragment.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.adapter.OrderListAdapter;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.IOrderEvent;
import com.norvinix.cmcore.manager.order.OrderRequestManager;
import com.norvinix.cmcore.manager.orderitem.IOrderItemEvent;
import com.norvinix.cmcore.manager.orderitem.OrderItemService;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.model.OrderInfo;
import com.norvinix.common.event.EventCenter;

/**
 * 订单页签（OrderActivity 的页签版）：下拉刷新、上拉加载更多，点未付款的订单去支付。
 */
public class OrderFragment extends Fragment {

	static final String TAG = OrderFragment.class.getSimpleName();

	/**
	 * Static, so one adapter is shared by every instance, OrderListFragment included; each
	 * onCreateView replaces it with a new one.
	 */
	static OrderListAdapter adapter;
	/** 取消、退款后整页重新加载 */
	static boolean reloadFlag = false;
	/**
	 * Also static; loadFirstPage resets it to 1 before each reload.
	 */
	static int pageIndex = 1;
	public static boolean payStarted = false;

	boolean refreshing = false;
	PullToRefreshListView listView;
	/** 总页数 */
	int pageCount;
	Context context;
	View emptyView;
	/** 下一次收到的一页替换列表 */
	boolean replaceOnNext;
	/** 下一次收到的一页接在列表后面 */
	boolean appendOnNext;
	String payOrderId;
	float balance;
	PayHelper payHelper;

	private IOrderEvent orderListener = new OrderEventListener(this);
	private IOrderItemEvent orderItemListener = new OrderItemEventListener(this);
	private IWxPayEvent wxPayListener = new WxPayEventListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		payHelper = new PayHelper(context);
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		// 页签中不需要返回按钮
		view.findViewById(R.id.ivBack).setVisibility(View.GONE);
		emptyView = view.findViewById(R.id.ll_no_order);
		listView = (PullToRefreshListView) view.findViewById(R.id.ptr_list_view);
		// BOTH enables both the pull-down and the pull-up gesture.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadFirstPage();
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// With pageIndex 2 and pageCount 3, a pull moves to page 3 and requests it; at 3
				// of 3 nothing is requested.
				if (pageIndex < pageCount) {
					pageIndex++;
					appendOnNext = true;
					requestPage();
				} else {
					// No request is made on this path, so the indicator is stopped by posting
					// onRefreshComplete to run after this callback returns.
					refreshView.post(new Runnable() {
						@Override
						public void run() {
							refreshView.onRefreshComplete();
						}
					});
				}
			}
		});
		adapter = new OrderListAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Paid orders and rows that are not OrderInfo do nothing on tap.
				if (item instanceof OrderInfo && OrderListAdapter.isUnpaid((OrderInfo) item)) {
					((OrderItemService) ManagerFactory.getManager(OrderItemService.class))
							.reqOrderItem(((OrderInfo) item).id);
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, orderListener);
		EventCenter.addListenerWithSource(this, orderItemListener);
		// All three use this fragment as source, so the single removeSource call in onPause drops
		// them together.
		EventCenter.addListenerWithSource(this, wxPayListener);
		// 每次回到本页都重新加载（评价、支付后状态会变）
		loadFirstPage();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	void loadFirstPage() {
		// replaceOnNext marks the page-1 reply as a replacement for the whole list.
		pageIndex = 1;
		replaceOnNext = true;
		requestPage();
	}

	private void requestPage() {
		((OrderRequestManager) ManagerFactory.getManager(OrderRequestManager.class)).reqOrderMainList(pageIndex);
	}
}
