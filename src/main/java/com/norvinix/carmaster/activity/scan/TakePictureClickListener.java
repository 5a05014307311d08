/*
 * Handles the capture button: it takes a picture with the activity's camera and passes the JPEG
 * bytes to the activity's cropAndSaveImage, which writes to a fixed file in the app cache
 * directory. A failure reported through the callback is shown as a toast.
 */
package com.norvinix.carmaster.activity.scan;

import android.hardware.Camera;
import android.view.View;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.callback.ResultCallback;

import java.io.File;

/**
 * 拍照：照片裁成取景框大小保存后上传，再请求识别其中的VIN码；没有识别出时弹出出错对话框。
 */
class TakePictureClickListener implements View.OnClickListener {

	final ScanActivity activity;

	TakePictureClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.camera == null) {
			ToastUtil.show(activity, "无法打开相机");
			return;
		}
		// The button stays disabled until the picture callback fires, so repeated taps cannot
		// start a second takePicture while one is in progress.
		v.setEnabled(false);
		final View button = v;
		activity.camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				button.setEnabled(true);
				activity.imagePath = new File(activity.getCacheDir(), "vin_capture.jpg").getAbsolutePath();
				activity.cropAndSaveImage(activity.imagePath, data, new ResultCallback() {
					@Override
					public void onSuccess(String result) {
					}

					@Override
					public void onFailure(String msg) {
						ToastUtil.show(activity, msg);
					}
				});
			}
		});
	}
}
