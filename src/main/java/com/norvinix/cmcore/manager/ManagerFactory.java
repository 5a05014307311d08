/*
 * Builds one instance of each manager and initialises it. Each manager is stored in a static map
 * under its concrete class and under every interface that class declares, including those
 * interfaces' super-interfaces. Calling init again uninitialises the previous batch before
 * rebuilding. Lookups go through getManager or its alias get. When two managers share a key, the
 * one added later wins.
 */
package com.norvinix.cmcore.manager;

import android.content.Context;

import com.norvinix.cmcore.manager.address.AddressManager;
import com.norvinix.cmcore.manager.authlogin.AuthLoginManager;
import com.norvinix.cmcore.manager.carmodel.ModelManager;
import com.norvinix.cmcore.manager.carstore.CarStoreManager;
import com.norvinix.cmcore.manager.coupons.CouponInfoManager;
import com.norvinix.cmcore.manager.coupons.DiscountManager;
import com.norvinix.cmcore.manager.failure.FailureManager;
import com.norvinix.cmcore.manager.hour.HourManager;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManager;
import com.norvinix.cmcore.manager.item.CategoryItemManager;
import com.norvinix.cmcore.manager.item.DiyItemManager;
import com.norvinix.cmcore.manager.login.LoginManager;
import com.norvinix.cmcore.manager.maintenance.MaintainManager;
import com.norvinix.cmcore.manager.oilcard.OilCardManager;
import com.norvinix.cmcore.manager.oilcard.bind.CardBindingManager;
import com.norvinix.cmcore.manager.oilcard.type.OilCardTypeManager;
import com.norvinix.cmcore.manager.oilstation.OilStationManager;
import com.norvinix.cmcore.manager.order.OrderManager;
import com.norvinix.cmcore.manager.order.modify.ModifyOrderManager;
import com.norvinix.cmcore.manager.order.rating.SubmitOrderRatingManager;
import com.norvinix.cmcore.manager.orderitem.OrderItemManager;
import com.norvinix.cmcore.manager.pay.WxPayManager;
import com.norvinix.cmcore.manager.profile.UserProfileManager;
import com.norvinix.cmcore.manager.purse.PurseManager;
import com.norvinix.cmcore.manager.register.RegisterManager;
import com.norvinix.cmcore.manager.report.ReportManager;
import com.norvinix.cmcore.manager.reset.ResetPwdManager;
import com.norvinix.cmcore.manager.shop.ShopManager;
import com.norvinix.cmcore.manager.vin.VinSearchManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 管理器工厂：启动时创建所有管理器并注册到 EventCenter（网络回复只会交给已注册的管理器），
 * 之后可以用管理器的类或它实现的接口取到同一个实例。
 */
public class ManagerFactory {

	/**
	 * Several keys map to the same manager instance; the map is a plain HashMap with no
	 * synchronization.
	 */
	private static Map<Class, Object> managers = new HashMap<Class, Object>();

	/**
	 * Collecting the values into a HashSet means each manager is uninitialised once, even though
	 * it sits under several keys.
	 */
	public static void init(Context context) {
		// 再次初始化时先注销上一批管理器，免得一个回复被处理两次
		for (Object old : new HashSet<Object>(managers.values())) {
			((BaseManager) old).uninit();
		}
		// Clearing after uninit removes stale keys, so a lookup cannot return a manager from the
		// torn-down batch.
		managers.clear();
		add(new AddressManager());
		add(new AuthLoginManager());
		add(new ModelManager());
		add(new CarStoreManager());
		add(new CouponInfoManager());
		add(new DiscountManager());
		add(new FailureManager());
		add(new HourManager());
		add(new InvoiceInfoManager());
		add(new CategoryItemManager());
		add(new DiyItemManager());
		add(new LoginManager());
		add(new MaintainManager());
		add(new OilCardManager());
		add(new CardBindingManager());
		add(new OilCardTypeManager());
		add(new OilStationManager());
		add(new OrderManager());
		add(new ModifyOrderManager());
		add(new SubmitOrderRatingManager());
		add(new OrderItemManager());
		add(new WxPayManager());
		add(new UserProfileManager());
		add(new PurseManager());
		add(new RegisterManager());
		add(new ReportManager());
		add(new ResetPwdManager());
		add(new ShopManager());
		add(new VinSearchManager());
	}

	private static void add(BaseManager manager) {
		// Each manager is initialised before it becomes reachable through the map.
		manager.init();
		managers.put(manager.getClass(), manager);
		// getInterfaces returns only interfaces the concrete class declares itself, so interfaces
		// implemented only by a superclass are not registered.
		addInterfaces(manager.getClass().getInterfaces(), manager);
	}

	private static void addInterfaces(Class[] interfaces, BaseManager manager) {
		for (Class i : interfaces) {
			managers.put(i, manager);
			// Recursion walks up super-interfaces; reaching one twice just puts the same manager
			// again.
			addInterfaces(i.getInterfaces(), manager);
		}
	}

	/** 按管理器类或其接口取管理器，没有时返回 null */
	public static Object getManager(Class key) {
		// Returns null for an unregistered key or before init has run.
		return managers.get(key);
	}

	public static Object get(Class key) {
		return getManager(key);
	}
}
