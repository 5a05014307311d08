/*
 * Logging-only callback for submitting the user profile, reporting each outcome at debug level
 * with the owning manager's class name.
 */
package com.norvinix.cmcore.manager.profile;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

/**
 * 提交用户资料的回调。回复由 LoadingDialogHolder 以 id 16 广播到 UserProfileManager.onReceive 再转给监听者，
 * 这里只记录结果，不再通知一次。
 */
class SubmitUserProfileCallback implements EventCallback {
	private static final String TAG = SubmitUserProfileCallback.class.getSimpleName();

	private final UserProfileManager manager;

	SubmitUserProfileCallback(UserProfileManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(BaseNetEvent event) {
		// Logs the event type only; confirming the submission to listeners is not done here.
		Logger.d(TAG, manager.getClass().getSimpleName() + " success, type=" + event.type);
	}

	@Override
	public void onError(BaseNetEvent event) {
		// Logs the failure message carried by the event; the submission is not retried or
		// reverted.
		Logger.d(TAG, manager.getClass().getSimpleName() + " error, msg=" + event.msg);
	}
}
