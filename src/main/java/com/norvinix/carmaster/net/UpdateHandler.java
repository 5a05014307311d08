/*
 * Handles the download messages on the looper of the thread that created it, keeping notification
 * work off the download thread. Progress updates the service's notification layout and reposts it
 * under NOTIFICATION_ID. Done and failed both cancel that notification and stop the service; done
 * then installs, failed opens the download address.
 */
package com.norvinix.carmaster.net;

import android.os.Handler;
import android.os.Message;

import com.norvinix.carmaster.R;

/**
 * 下载进度显示在通知栏；下载完成后安装，失败时改用浏览器打开下载地址
 */
class UpdateHandler extends Handler {
	static final int MSG_PROGRESS = 1;
	static final int MSG_DONE = 2;
	static final int MSG_FAILED = 3;
	static final int NOTIFICATION_ID = 0x02;

	final UpdateAPKService service;

	UpdateHandler(UpdateAPKService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_PROGRESS:
			// Stored on the service so the latest percent is available outside the handler.
			service.progress = msg.arg1;
			service.notification.contentView.setProgressBar(R.id.progressBar1, 100, service.progress, false);
			service.notification.contentView.setTextViewText(R.id.textView1, "进度" + service.progress + "%");
			service.notificationManager.notify(NOTIFICATION_ID, service.notification);
			break;
		case MSG_DONE:
			// Set before stopping the service so the completed state is recorded first.
			service.updateFlag = true;
			service.notificationManager.cancel(NOTIFICATION_ID);
			service.stopSelf();
			service.installApk();
			break;
		case MSG_FAILED:
			service.notificationManager.cancel(NOTIFICATION_ID);
			service.stopSelf();
			service.openDownloadUrl();
			break;
		default:
			break;
		}
	}
}
