/*
 * Renders the user's orders and wires each row's action buttons to the order it shows. getView
 * sets the place, time, fee and status text, then shows the cancel, refund, rate and report
 * buttons according to status and paid. Cancel and refund open a reason dialog via chooseReason
 * and send the chosen reason through OrderRequestManager, while rate and report start other
 * activities with the order id. Listeners are attached anew on every bind, so a recycled row
 * always acts on its current order.
 */
package com.norvinix.carmaster.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.rate.OrderServiceReviewActivity;
import com.norvinix.carmaster.activity.report.ReportActivity;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.OrderRequestManager;
import com.norvinix.cmcore.model.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的订单列表。每行显示门店/地址、预约时间、金额和状态，按状态给出 取消 / 退款 / 评价 / 报告。
 * 订单状态：0、1 未施工，2 已施工，3 已完成，4 已取消；paid 为 1 表示已付款。
 */
public class OrderListAdapter extends BaseAdapter {

	/** 评价页面的请求码，订单页收到 RESULT_OK 后刷新列表 */
	public static final int REQUEST_RATE = 256;

	/**
	 * The dialog lists these strings and the tapped index picks the reason sent with the request,
	 * so both uses read the same array.
	 */
	static final String[] CANCEL_REASONS = { "时间安排有变", "不想保养了", "重复下单", "其他原因" };
	static final String[] REFUND_REASONS = { "服务时间不合适", "不需要此项服务", "其他原因" };

	private Context context;
	private List<OrderInfo> orders = new ArrayList<OrderInfo>();
	/**
	 * One formatter is reused for every row's reservation time.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	public OrderListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<OrderInfo> list) {
		// Copies the list, so addData can append without touching the caller's list; null yields
		// an empty list. Neither method notifies the view.
		orders = list == null ? new ArrayList<OrderInfo>() : new ArrayList<OrderInfo>(list);
	}

	public void addData(List<OrderInfo> list) {
		if (list != null) {
			// Appends to the current rows; a null list is ignored.
			orders.addAll(list);
		}
	}

	/** 未付款且未施工的订单可以支付和取消 */
	public static boolean isUnpaid(OrderInfo order) {
		// Status 0 or 1 with paid 0 counts as unpaid; once status reaches 2, an order with paid 0
		// no longer does.
		return order.paid == 0 && order.status < 2;
	}

	static String statusText(OrderInfo order) {
		switch (order.status) {
		case 0:
		case 1:
			// Statuses 0 and 1 share a label that depends only on payment: paid 0 gives 待付款,
			// otherwise 未施工.
			return order.paid == 0 ? "待付款" : "未施工";
		case 2:
			return "已施工";
		case 3:
			return "已完成";
		case 4:
			// 退款后订单也是取消状态，付过款的显示已退款
			return order.paid == 1 && order.received > 0 ? "已退款" : "已取消";
		default:
			// Any status outside 0 to 4 falls through to the refunded label.
			return "已退款";
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public OrderInfo getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order, parent, false);
			holder = new ViewHolder();
			holder.place = (TextView) convertView.findViewById(R.id.tv_order_place);
			holder.date = (TextView) convertView.findViewById(R.id.tv_order_date);
			holder.fee = (TextView) convertView.findViewById(R.id.tv_order_fee);
			holder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.cancel = (TextView) convertView.findViewById(R.id.tv_order_cancel);
			holder.refund = (TextView) convertView.findViewById(R.id.tv_order_refund);
			holder.rate = (TextView) convertView.findViewById(R.id.tv_order_rate);
			holder.report = (TextView) convertView.findViewById(R.id.tv_order_report);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderInfo order = orders.get(position);
		// Falls back to the address when the shop name is null or empty.
		holder.place.setText(TextUtils.isEmpty(order.shop) ? order.address : order.shop);
		// thedate is in seconds; multiplying by 1000 gives the milliseconds Date expects.
		holder.date.setText(dateFormat.format(new Date(order.thedate * 1000)));
		holder.fee.setText("￥" + order.fee);
		holder.status.setText(statusText(order));

		holder.cancel.setVisibility(isUnpaid(order) ? View.VISIBLE : View.GONE);
		// Refund is offered only for paid orders not yet worked on, so cancel and refund never
		// show together: cancel needs paid 0 and refund needs paid 1.
		holder.refund.setVisibility(order.paid == 1 && order.status < 2 ? View.VISIBLE : View.GONE);
		holder.rate.setVisibility(order.status == 3 ? View.VISIBLE : View.GONE);
		holder.report.setVisibility(order.status == 2 || order.status == 3 ? View.VISIBLE : View.GONE);

		holder.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseReason("取消订单", CANCEL_REASONS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((OrderRequestManager) ManagerFactory.getManager(OrderRequestManager.class))
								.reqOrderCancel(order.id, order.typecode, CANCEL_REASONS[which]);
					}
				});
			}
		});
		holder.refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseReason("申请退款", REFUND_REASONS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((OrderRequestManager) ManagerFactory.getManager(OrderRequestManager.class))
								.reqOrderRefund(order.id, REFUND_REASONS[which]);
					}
				});
			}
		});
		holder.rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderServiceReviewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("orderId", order.id);
				intent.putExtras(bundle);
				// Only an Activity can receive the REQUEST_RATE result; any other context starts
				// the screen in a new task and no result comes back.
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, REQUEST_RATE);
				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});
		holder.report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ReportActivity.class);
				intent.putExtra("orderId", order.id);
				// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
				// otherwise startActivity throws.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private void chooseReason(String title, String[] reasons, DialogInterface.OnClickListener listener) {
		// Tapping an item calls the listener with its index; the negative button only dismisses
		// the dialog, so no request is sent.
		new AlertDialog.Builder(context).setTitle(title).setItems(reasons, listener)
				.setNegativeButton("取消", null).show();
	}

	static class ViewHolder {
		TextView place;
		TextView date;
		TextView fee;
		TextView status;
		TextView cancel;
		TextView refund;
		TextView rate;
		TextView report;
	}
}
