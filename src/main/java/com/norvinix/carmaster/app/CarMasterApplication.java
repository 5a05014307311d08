/*
 * Process-wide startup. onCreate stores the singleton, sets up the image loader and the Baidu map
 * SDK, runs the app initializer, and publishes the application context to CoreContext. It then
 * initializes the core module, the common library and the manager factory. getInstance returns
 * null until onCreate has run.
 */
package com.norvinix.carmaster.app;

import android.app.Application;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvinix.carmaster.util.AppInitializer;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.module.CoreModule;
import com.norvinix.common.base.app.CommonLib;
import com.norvinix.common.util.log.Logger;

public class CarMasterApplication extends Application {
	public CarMasterApplication() {
		super();
	}

	private static final String TAG = CarMasterApplication.class
			.getSimpleName();

	private static CarMasterApplication instance;

	public static CarMasterApplication getInstance() {
		return instance;
	}

	/**
	 * 退出客户端
	 */
	public static void exitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void initMainProcess() {
		Logger.info(TAG, "initMainProcess");

		// 初始化功能模块
		CoreModule.init();

		CommonLib.init(this);

		// 设置管理器
		ManagerFactory.init(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		Logger.info(TAG, "CarMasterApplication onCreate");

		// build the configuration from this context and apply it
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this);
		ImageLoader.getInstance().init(config);

		SDKInitializer.initialize(this);

		AppInitializer.getInstance().init(getApplicationContext());

		// Assigned before initMainProcess, so the context is already set when the core module and
		// managers are initialized there.
		com.norvinix.cmcore.util.CoreContext.appContext = this;

		initMainProcess();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.info(TAG, "onLowMemory");
	}

	/**
	 * 程序终止时的回调
	 */
	@Override
	public void onTerminate() {
		// Android does not call onTerminate on production devices, so this log appears only in
		// emulated processes.
		super.onTerminate();
		Logger.info(TAG, "onTerminate");
	}

}
