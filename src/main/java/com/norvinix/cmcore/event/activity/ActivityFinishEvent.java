/*
 * Carries a page name set once in the constructor and exposed only through a getter.
 */
package com.norvinix.cmcore.event.activity;

/**
 * EventBus 事件：通知名为 activityName 的页面关闭
 */
public class ActivityFinishEvent {
	private String activityName;

	public ActivityFinishEvent(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityName() {
		return activityName;
	}
}
