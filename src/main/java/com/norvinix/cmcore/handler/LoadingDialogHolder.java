/*
 * Runs a network event's HTTP request on a background thread while a loading dialog shows on the
 * current activity. The event then parses the response on the main thread and is broadcast to
 * remote-message listeners. handleEvent first posts to the main handler to show the dialog, then
 * hands the request to a thread pool, which posts the outcome back to deliver. Transport failures,
 * non-200 statuses and non-JSON bodies all take the connection-failure message. A parse exception
 * takes a separate message. In every case the dialog is dismissed before the broadcast.
 */
package com.norvinix.cmcore.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.IRemoteMessage;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.runtime.CurrentActivityHolder;
import com.norvinix.cmcore.util.LoadingDialog;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;
import com.norvinix.common.util.log.Logger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络事件处理器：在当前页面上显示加载框，在后台线程执行事件的请求，
 * 回到主线程后交给 event.onResPacket 解析，再以 id 16 (IRemoteMessage) 广播给各管理器。
 * 网络或解析失败时 state 为 -1、msg 为错误信息，同样广播。
 */
public class LoadingDialogHolder {
	private static final String TAG = LoadingDialogHolder.class.getSimpleName();

	/**
	 * Both timeouts are in milliseconds: 15 seconds to connect and 20 seconds per read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 20000;

	/**
	 * Created lazily inside the synchronized getInstance.
	 */
	private static LoadingDialogHolder instance;

	/** 最近一次请求的加载框（支付成功后页面直接关闭它） */
	public LoadingDialog dialog;
	/**
	 * showDialog sets both fields to the same newest dialog, so each field can be replaced by a
	 * later request before an earlier one finishes.
	 */
	public LoadingDialog loadingDialog;

	/**
	 * A cached pool starts a new thread whenever none is idle, so concurrent requests run side by
	 * side rather than queueing.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized LoadingDialogHolder getInstance() {
		if (instance == null) {
			instance = new LoadingDialogHolder();
		}
		return instance;
	}

	public void handleEvent(final BaseNetEvent event) {
		// Posting first lets handleEvent be called from any thread, because the dialog must be
		// created on the main thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// This is null when no live activity exists; the request still runs without a
				// dialog.
				final LoadingDialog shown = showDialog();
				executor.execute(new Runnable() {
					@Override
					public void run() {
						final NetResponse response = new NetResponse();
						String error = null;
						try {
							String text = request(event);
							response.body = text;
							response.data = text;
							// The code comes from the JSON code field, or 0 when absent; text that
							// is not a JSON object throws here and is reported as a connection
							// failure.
							response.code = new JSONObject(text).optInt("code");
						} catch (Exception e) {
							Logger.w(TAG, "request failed: " + e);
							error = "网络连接失败，请稍后重试";
						}
						// The error is copied to a final local so the posted Runnable can capture
						// it.
						final String failure = error;
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								deliver(event, response, failure, shown);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Runs on the main thread and always ends in exactly one broadcast, whether the request
	 * succeeded, failed or could not be parsed.
	 */
	private void deliver(BaseNetEvent event, NetResponse response, String failure, LoadingDialog shown) {
		if (failure == null) {
			try {
				// Exceptions from the event's own parsing become an error state instead of
				// escaping into the main looper.
				event.onResPacket(response);
			} catch (Exception e) {
				Logger.w(TAG, "parse failed: " + e);
				event.state = BaseNetEvent.EVENT_STATE_ERROR;
				event.msg = "数据解析失败";
			}
		} else {
			event.state = BaseNetEvent.EVENT_STATE_ERROR;
			event.msg = failure;
		}
		// Dismisses only the dialog shown for this request, not whichever dialog the shared fields
		// hold now.
		if (shown != null && shown.isShowing()) {
			shown.dismiss();
		}
		EventCenter.notifyEvent(IRemoteMessage.class, EventID.EVENT_RECEIVE_REMOTE_MESSAGE_ID, event);
	}

	private LoadingDialog showDialog() {
		Activity activity = CurrentActivityHolder.activity;
		// Skips the dialog when no activity is tracked or the tracked one is finishing, so no
		// window is attached to a closing page.
		if (activity == null || activity.isFinishing()) {
			return null;
		}
		dialog = new LoadingDialog(activity);
		loadingDialog = dialog;
		dialog.show();
		return dialog;
	}

	/** GET 事件的地址，或 POST 事件的表单，返回响应原文 */
	private String request(BaseNetEvent event) throws Exception {
		String url = event.getReqUrlComplete();
		Logger.d(TAG, "url=" + url);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		try {
			// GET requests send no body, and a POST with a null entity sends none either.
			if (event.isReqByPost()) {
				HttpEntity entity = event.getPostEntity();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				if (entity != null) {
					Header type = entity.getContentType();
					if (type != null) {
						conn.setRequestProperty("Content-Type", type.getValue());
					}
					OutputStream out = conn.getOutputStream();
					entity.writeTo(out);
					out.close();
				}
			}
			// Reading the status sends the request; any status other than 200, including other 2xx
			// codes, is thrown as an error.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			// The bytes are decoded as UTF-8 whatever charset the response declares.
			return buf.toString("UTF-8");
		} finally {
			// Disconnects on success and on every exception path.
			conn.disconnect();
		}
	}
}
