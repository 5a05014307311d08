/*
 * Runs on a worker thread and downloads the file at the service's downloadUrl into the app files
 * directory, reporting to the service's handler. Progress is sent as MSG_PROGRESS with the percent
 * in arg1, success as MSG_DONE, and giving up as MSG_FAILED. It writes savePath on the service and
 * increments its retryCount, so state is shared with the service across attempts.
 */
package com.norvinix.carmaster.net;

import android.os.Message;

import com.norvinix.common.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包到 savePath，进度和结果交给 UpdateHandler；失败时重试，最多3次
 */
class DownloadRunnable implements Runnable {
	private static final String TAG = DownloadRunnable.class.getSimpleName();
	static final int MAX_RETRY = 3;

	final UpdateAPKService service;

	DownloadRunnable(UpdateAPKService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// External files dir is null when external storage is not available; internal files dir is
		// the fallback.
		File dir = service.getExternalFilesDir(null);
		if (dir == null) {
			dir = service.getFilesDir();
		}
		// The chosen directory is published on the service so the saved file's location is known
		// outside this class.
		service.savePath = dir.getAbsolutePath();
		File target = new File(service.savePath, UpdateAPKService.getFileName(service.downloadUrl));
		// Each failed attempt loops back and starts the download over from byte zero into the same
		// target file.
		while (true) {
			try {
				download(target);
				service.handler.sendEmptyMessage(UpdateHandler.MSG_DONE);
				return;
			} catch (Exception e) {
				Logger.debug(TAG, "download failed: " + e);
				// A partial file is removed so a later attempt or install never sees truncated
				// data.
				target.delete();
				// The counter lives on the service, not here; starting from 0, failures bring it
				// to 1 and 2 and retry, and the third failure makes it 3, which sends MSG_FAILED
				// and stops.
				if (++service.retryCount >= MAX_RETRY) {
					service.handler.sendEmptyMessage(UpdateHandler.MSG_FAILED);
					return;
				}
			}
		}
	}

	private void download(File target) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(service.downloadUrl).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		InputStream in = null;
		OutputStream out = null;
		try {
			// A non-200 status is thrown so it goes through the same delete-and-retry path as an
			// I/O error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			// getContentLength is -1 when the server sends no length; then total > 0 fails and no
			// progress messages are sent, only MSG_DONE at the end.
			long total = conn.getContentLength();
			long count = 0;
			int lastProgress = 0;
			in = conn.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				if (total > 0) {
					// Multiplying before dividing keeps precision in long math: count 52,000 of
					// total 1,000,000 gives 5200000 / 1000000 = 5.
					int progress = (int) (count * 100 / total);
					// 每增加5%刷新一次通知栏
					if (progress >= lastProgress + 5) {
						// The base moves to the actual percent, not to lastProgress + 5, so a jump
						// from 0 to 12 sets the base to 12 and the next message waits for 17.
						lastProgress = progress;
						Message msg = service.handler.obtainMessage(UpdateHandler.MSG_PROGRESS, progress, 0);
						service.handler.sendMessage(msg);
					}
				}
			}
			out.flush();
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			conn.disconnect();
		}
	}
}
