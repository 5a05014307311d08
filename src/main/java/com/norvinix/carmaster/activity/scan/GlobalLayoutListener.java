/*
 * Records the crop frame's position in the window into the static ScanActivity.cropBounds, as x,
 * y, width and height. It removes itself first, so later layouts do not overwrite the values. For
 * example, a frame at (40, 300) sized 640×400 stores {40, 300, 640, 400}.
 */
package com.norvinix.carmaster.activity.scan;

import android.view.ViewTreeObserver;

/**
 * 预览控件第一次布局完成后记下取景框的位置和大小，然后移除自己。
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScanActivity activity;

	GlobalLayoutListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.cameraPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		int[] location = new int[2];
		activity.cropLayout.getLocationInWindow(location);
		// cropBounds is static, so all ScanActivity instances share it and it holds the last
		// values written.
		ScanActivity.cropBounds[0] = location[0];
		ScanActivity.cropBounds[1] = location[1];
		ScanActivity.cropBounds[2] = activity.cropLayout.getWidth();
		ScanActivity.cropBounds[3] = activity.cropLayout.getHeight();
	}
}
