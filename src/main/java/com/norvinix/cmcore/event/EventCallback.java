package com.norvinix.cmcore.event;

/**
 * 网络事件的回调：BaseNetEvent.onResPacket 在 code 为 1 时调用 onSuccess，为 2 时调用 onError。
 */
public interface EventCallback {
	/**
	 * Receives the same event object that was sent, after its reply was parsed.
	 */
	void onSuccess(BaseNetEvent event);

	void onError(BaseNetEvent event);
}
