/*
 * A process-wide singleton that keeps activities by weak reference so that finishAll can finish
 * each one still alive; addActivity, add and exitAll only forward to push and finishAll.
 */
package com.norvinix.carmaster.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开过的页面，退出应用时一起关闭
 */
public class ActivityStack {
	private static ActivityStack instance;

	private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public synchronized void push(Activity activity) {
		// Comparing by identity stores each activity once; references that were already cleared
		// stay in the list until finishAll empties it.
		for (WeakReference<Activity> ref : activities) {
			if (ref.get() == activity) {
				return;
			}
		}
		activities.add(new WeakReference<Activity>(activity));
	}

	public void addActivity(Activity activity) {
		push(activity);
	}

	public void add(Activity activity) {
		push(activity);
	}

	/** 关闭所有页面 */
	public synchronized void finishAll() {
		for (WeakReference<Activity> ref : activities) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	public void exitAll() {
		finishAll();
	}
}
