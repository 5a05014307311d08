/*
 * Logging-only callback for self-chosen maintenance items, recording success or error at debug
 * level with the owning manager's class name.
 */
package com.norvinix.cmcore.manager.maintenance;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

/**
 * 自选保养项目的回调。回复由 LoadingDialogHolder 以 id 16 广播到 MaintainManager.onReceive 再转给监听者，
 * 这里只记录结果，不再通知一次。
 */
class SelfMaintainCallback implements EventCallback {
	private static final String TAG = SelfMaintainCallback.class.getSimpleName();

	private final MaintainManager manager;

	SelfMaintainCallback(MaintainManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(BaseNetEvent event) {
		// Records the event type only and does not touch the manager's state.
		Logger.d(TAG, manager.getClass().getSimpleName() + " success, type=" + event.type);
	}

	@Override
	public void onError(BaseNetEvent event) {
		// Records the event's message only; the error is not passed back to the manager.
		Logger.d(TAG, manager.getClass().getSimpleName() + " error, msg=" + event.msg);
	}
}
