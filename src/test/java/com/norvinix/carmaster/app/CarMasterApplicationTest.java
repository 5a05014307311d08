/*
 * Verifies that once Robolectric has created the application, the manager registry holds an
 * instance of each listed manager class. It also checks that each alternative key resolves to the
 * very same object as its main class. Nothing is registered in the test itself, so it depends on
 * application start-up alone. A missing registration shows up as a failed assertion labelled with
 * the class's simple name.
 */
package com.norvinix.carmaster.app;

import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.address.AddressManager;
import com.norvinix.cmcore.manager.authlogin.AuthLoginManager;
import com.norvinix.cmcore.manager.carmodel.CarModelManager;
import com.norvinix.cmcore.manager.carmodel.ModelManager;
import com.norvinix.cmcore.manager.carstore.CarStoreManager;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.manager.coupons.CouponInfoManager;
import com.norvinix.cmcore.manager.coupons.DiscountManager;
import com.norvinix.cmcore.manager.coupons.DiscountManagerKey;
import com.norvinix.cmcore.manager.failure.FailureManager;
import com.norvinix.cmcore.manager.hour.HourManager;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManager;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManagerKey;
import com.norvinix.cmcore.manager.item.CategoryItemManager;
import com.norvinix.cmcore.manager.item.DiyItemManager;
import com.norvinix.cmcore.manager.login.LoginManager;
import com.norvinix.cmcore.manager.login.LoginManager2;
import com.norvinix.cmcore.manager.maintenance.MaintainManager;
import com.norvinix.cmcore.manager.oilcard.OilCardManager;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.cmcore.manager.oilcard.bind.CardBindingManager;
import com.norvinix.cmcore.manager.oilcard.type.OilCardTypeManager;
import com.norvinix.cmcore.manager.oilcard.type.OilCardTypeManagerKey;
import com.norvinix.cmcore.manager.oilstation.OilStationManager;
import com.norvinix.cmcore.manager.oilstation.OilStationManagerKey;
import com.norvinix.cmcore.manager.order.OrderManager;
import com.norvinix.cmcore.manager.order.OrderRequestManager;
import com.norvinix.cmcore.manager.order.modify.ModifyOrderManager;
import com.norvinix.cmcore.manager.order.rating.OrderRatingService;
import com.norvinix.cmcore.manager.order.rating.SubmitOrderRatingManager;
import com.norvinix.cmcore.manager.orderitem.OrderItemManager;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.cmcore.manager.pay.WxPayManager;
import com.norvinix.cmcore.manager.profile.UserProfileManager;
import com.norvinix.cmcore.manager.profile.UserProfileManager2;
import com.norvinix.cmcore.manager.purse.PurseManager;
import com.norvinix.cmcore.manager.purse.PurseManager2;
import com.norvinix.cmcore.manager.register.RegisterManager;
import com.norvinix.cmcore.manager.register.RegisterService;
import com.norvinix.cmcore.manager.report.ReportManager;
import com.norvinix.cmcore.manager.report.ReportManager2;
import com.norvinix.cmcore.manager.reset.ResetPwdManager;
import com.norvinix.cmcore.manager.shop.ShopManager;
import com.norvinix.cmcore.manager.shop.ShopManagerService;
import com.norvinix.cmcore.manager.vin.VinSearchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The Application's start creates every manager of the older request path; each is found under
 * its class and under the keys the screens pass.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMasterApplicationTest {

    /**
     * Twenty-nine manager classes, each of which must be found under its own class through
     * getManager.
     */
    private static final Class[] MANAGERS = {
            AddressManager.class, AuthLoginManager.class, ModelManager.class, CarStoreManager.class,
            CouponInfoManager.class, DiscountManager.class, FailureManager.class, HourManager.class,
            InvoiceInfoManager.class, CategoryItemManager.class, DiyItemManager.class,
            LoginManager.class, MaintainManager.class, OilCardManager.class,
            CardBindingManager.class, OilCardTypeManager.class, OilStationManager.class,
            OrderManager.class, ModifyOrderManager.class, SubmitOrderRatingManager.class,
            OrderItemManager.class, WxPayManager.class, UserProfileManager.class,
            PurseManager.class, RegisterManager.class, ReportManager.class, ResetPwdManager.class,
            ShopManager.class, VinSearchManager.class};

    /**
     * Sixteen pairs of key class then manager class; get on the key must return the instance
     * getManager returns for the manager, so PayManager through get must yield the registered
     * WxPayManager.
     */
    private static final Class[][] KEYS = {
            {LoginManager2.class, LoginManager.class}, {CarStoreManager2.class, CarStoreManager.class},
            {RegisterService.class, RegisterManager.class},
            {UserProfileManager2.class, UserProfileManager.class},
            {PurseManager2.class, PurseManager.class}, {ReportManager2.class, ReportManager.class},
            {OrderRequestManager.class, OrderManager.class}, {PayManager.class, WxPayManager.class},
            {OrderRatingService.class, SubmitOrderRatingManager.class},
            {ShopManagerService.class, ShopManager.class},
            {OilCardManagerKey.class, OilCardManager.class},
            {OilCardTypeManagerKey.class, OilCardTypeManager.class},
            {InvoiceInfoManagerKey.class, InvoiceInfoManager.class},
            {DiscountManagerKey.class, DiscountManager.class},
            {OilStationManagerKey.class, OilStationManager.class},
            {CarModelManager.class, ModelManager.class}};

    @Test
    public void startRegistersEveryManagerUnderItsKeys() {
        // isInstance is false for null, so an unregistered class fails here as well as a wrong
        // type.
        for (Class manager : MANAGERS) {
            assertTrue(manager.getSimpleName(), manager.isInstance(ManagerFactory.getManager(manager)));
        }
        for (Class[] key : KEYS) {
            // assertSame compares identity, so a key holding a separately built manager fails even
            // if that copy behaves the same.
            assertSame(key[0].getSimpleName(), ManagerFactory.getManager(key[1]), ManagerFactory.get(key[0]));
        }
    }
}
