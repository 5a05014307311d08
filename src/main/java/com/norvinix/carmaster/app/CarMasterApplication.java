package com.norvinix.carmaster.app;

import com.rendatia.common.view.network.a_2;
import com.baidu.mapapi.SDKInitializer;
import com.e.a.b.g_2;
import com.e.a.b.h;
import com.norvinix.carmaster.util.AppInitializer;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.module.CoreModule;
import com.norvinix.common.base.app.CommonLib;
import com.norvinix.common.base.util.Logger;

public class CarMasterApplication extends a_2 {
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
		h config = h
				.a(this);
		g_2.a().a(config);

		SDKInitializer.initialize(this);

		AppInitializer.getInstance().init(getApplicationContext());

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
		super.onTerminate();
		Logger.info(TAG, "onTerminate");
	}

}
