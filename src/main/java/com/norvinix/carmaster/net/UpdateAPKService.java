/*
 * Service that downloads an update package on a background thread and can install it or open the
 * download URL in another app. onStartCommand keeps the first intent's extras and "downurl",
 * builds a progress notification and starts DownloadRunnable on a new thread. UpdateHandler and
 * DownloadRunnable are both constructed with this service. installApk looks under savePath for a
 * file named by the last segment of the URL.
 */
package com.norvinix.carmaster.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.app.CarMasterApplication;
import com.norvinix.cmcore.util.CoreContext;
import com.norvinix.common.util.log.Logger;

import java.io.File;

public class UpdateAPKService extends Service {
	private static final String TAG = UpdateAPKService.class.getSimpleName();

	Context context;
	boolean updateFlag = false;
	int retryCount = 0;
	int progress = 0;
	Notification notification = null;
	NotificationManager notificationManager = null;

	String savePath = "";
	private Bundle extras = null;

	String downloadUrl = null;
	Handler handler = new UpdateHandler(this);
	private Runnable downloadRunnable = new DownloadRunnable(this);//用线程下载

	// 截取文件名
	public static String getFileName(String pathandname) {
		// Returns the text after the last slash, so "a/b/update.apk" gives "update.apk". With no
		// slash, lastIndexOf returns -1 and the whole string is returned.
		int start = pathandname.lastIndexOf("/");
		return pathandname.substring(start + 1);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	// 启动下载线程
	private void startDownloadThread() {
		final Thread thread = new Thread(downloadRunnable);
		thread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int t) {
		Logger.debug(TAG, "launch here");
		context = this;

		// Only the first start reads the intent; later starts reuse the stored extras and URL even
		// if a new intent carries different ones.
		if (extras == null) {
			extras = intent.getExtras();
		}

		if (downloadUrl == null) {
			downloadUrl = extras.getString("downurl");
		}

		notification = new Notification(R.drawable.ic_launcher, "开始更新版本...",
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(CoreContext.getPackageName(context),
				R.layout.notification);
		notification.contentView.setProgressBar(R.id.progressBar1, 100, 0,
				false);
		notification.contentView.setTextViewText(R.id.textView1, "进度" + progress
				+ "%");

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		startDownloadThread();
		// START_NOT_STICKY means that if the system kills the process, the service is not
		// recreated until it is started again.
		return Service.START_NOT_STICKY;
	}

	//安装apk
	final void installApk() {
		File savedFile = new File(savePath + File.separator + getFileName(downloadUrl));

		if (savedFile.exists()) {
			Intent promptInstall = new Intent("android.intent.action.VIEW");
			promptInstall.setDataAndType(Uri.fromFile(savedFile), "application/vnd.android.package-archive");
			// NEW_TASK is required because the activity is started from a service context, not an
			// activity.
			promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(promptInstall);
			CarMasterApplication.exitApp();
			ActivityStack.getInstance().finishAll();
		}
	}
	
	public void openDownloadUrl() {
		Intent i = new Intent();
		i.setAction("android.intent.action.VIEW");
		i.setData(Uri.parse(downloadUrl));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(i);
	}
}
