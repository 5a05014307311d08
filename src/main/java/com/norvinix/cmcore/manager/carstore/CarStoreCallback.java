/*
 * Logging-only callback for adding a car model, reporting each outcome at debug level with the
 * owning manager's class name.
 */
package com.norvinix.cmcore.manager.carstore;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

/**
 * 添加车型的回调。回复由 LoadingDialogHolder 以 id 16 广播到 CarStoreManager.onReceive 再转给监听者，
 * 这里只记录结果，不再通知一次。
 */
class CarStoreCallback implements EventCallback {
	private static final String TAG = CarStoreCallback.class.getSimpleName();

	private final CarStoreManager manager;

	CarStoreCallback(CarStoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(BaseNetEvent event) {
		// Only the event type is logged; the event and the manager are left unchanged.
		Logger.d(TAG, manager.getClass().getSimpleName() + " success, type=" + event.type);
	}

	@Override
	public void onError(BaseNetEvent event) {
		// Logs the failure message; nothing is sent on to listeners from here.
		Logger.d(TAG, manager.getClass().getSimpleName() + " error, msg=" + event.msg);
	}
}
