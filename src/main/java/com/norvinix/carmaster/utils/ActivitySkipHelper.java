/*
 * Central launcher for the app's screens and for system intents. Callers pass a Context and, for
 * many screens, a Serializable value. The public methods funnel into two private toActivity
 * overloads, which build an explicit Intent, optionally wrap the value in a Bundle under the key
 * "data", and start it at once. toBrowser, toDialPanel and toWebActivity start their own intents,
 * while toPhotoAlbums and toCamera only build and return an intent so the caller can start it for
 * a result. No state is kept between calls.
 */
package com.norvinix.carmaster.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.ui.activity.app.CarBrandActivity;
import com.norvinix.carmaster.ui.activity.app.CarDisplacementActivity;
import com.norvinix.carmaster.ui.activity.app.CarGearboxActivity;
import com.norvinix.carmaster.ui.activity.app.CarModelActivity;
import com.norvinix.carmaster.ui.activity.app.CarParticularYearActivity;
import com.norvinix.carmaster.ui.activity.app.CityListActivity;
import com.norvinix.carmaster.ui.activity.app.MessageActivity;
import com.norvinix.carmaster.ui.activity.app.MyGarageActivity;
import com.norvinix.carmaster.ui.activity.app.SettingActivity;
import com.norvinix.carmaster.ui.activity.app.ViolationOfQueryActivity;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.ui.activity.cosmetic.AddPlaceCosmeticOrderServiceActivity;
import com.norvinix.carmaster.ui.activity.cosmetic.CosmeticOrderEnsureActivity;
import com.norvinix.carmaster.ui.activity.cosmetic.CosmeticProjectActivity;
import com.norvinix.carmaster.ui.activity.cosmetic.CosmeticServiceActivity;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.oil.MyOilCardActivity;
import com.norvinix.carmaster.ui.activity.oil.NearbyOilStationActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardBindingActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardDetailsActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardHomeActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardMainActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardOrderConfirmationActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardRechargeActivity;
import com.norvinix.carmaster.ui.activity.oil.OilStationDetailsActivity;
import com.norvinix.carmaster.ui.activity.oil.SinopecOilCardDetailsActivity;
import com.norvinix.carmaster.ui.activity.order.AddPlaceOrderServiceActivity;
import com.norvinix.carmaster.ui.activity.order.AppointTimeSelectActivity;
import com.norvinix.carmaster.ui.activity.order.AppointmentStoreListActivity;
import com.norvinix.carmaster.ui.activity.order.CheckReportActivity;
import com.norvinix.carmaster.ui.activity.order.CheckReportDetailActivity;
import com.norvinix.carmaster.ui.activity.order.MaintenanceHomeActivity;
import com.norvinix.carmaster.ui.activity.order.OrderEnsureActivity;
import com.norvinix.carmaster.ui.activity.order.OrderListOfCosmeticActivity;
import com.norvinix.carmaster.ui.activity.order.OrderListOfMaintenanceActivity;
import com.norvinix.carmaster.ui.activity.order.OrderListOfOilCardActivity;
import com.norvinix.carmaster.ui.activity.order.OrderOfCosmeticDetailsActivity;
import com.norvinix.carmaster.ui.activity.order.OrderOfMaintenanceDetailsActivity;
import com.norvinix.carmaster.ui.activity.order.OrderOfOilCardDetailsActivity;
import com.norvinix.carmaster.ui.activity.order.PayResultActivity;
import com.norvinix.carmaster.ui.activity.order.PlaceOrderActivity;
import com.norvinix.carmaster.ui.activity.order.RemarkActivity;
import com.norvinix.carmaster.ui.activity.order.SelectCouponActivity;
import com.norvinix.carmaster.ui.activity.order.SelectProductActivity;
import com.norvinix.carmaster.ui.activity.order.UBInputActivity;
import com.norvinix.carmaster.ui.activity.store.NearbyStoreActivity;
import com.norvinix.carmaster.ui.activity.store.StoreDetailActivity;
import com.norvinix.carmaster.ui.activity.user.DiscountCouponActivity;
import com.norvinix.carmaster.ui.activity.user.DiscountCouponDetailsActivity;
import com.norvinix.carmaster.ui.activity.user.FeedbackActivity;
import com.norvinix.carmaster.ui.activity.user.IdentificationActivity;
import com.norvinix.carmaster.ui.activity.user.InvoiceCenterActivity;
import com.norvinix.carmaster.ui.activity.user.InvoiceOperateActivity;
import com.norvinix.carmaster.ui.activity.user.MemberSystemActivity;
import com.norvinix.carmaster.ui.activity.user.MyUMoneyActivity;
import com.norvinix.carmaster.ui.activity.user.PersonalCenterActivity;
import com.norvinix.carmaster.ui.activity.user.PersonalDataActivity;
import com.norvinix.carmaster.ui.activity.user.ScreenshotActivity;

import java.io.File;
import java.io.Serializable;

/**
 * All members are static. The screen wrappers differ only in the target class and in whether they
 * forward a value, which decides whether the target receives a "data" extra at all.
 */
public class ActivitySkipHelper {

    /**
     * 加载路径
     * @param activity
     * @param url
     */
    public static void toBrowser(Context activity, String url){
        // A null or empty url is silently ignored, so nothing is launched and the caller gets no
        // feedback.
        if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            // Uri.parse does no validation, and the ACTION_VIEW intent goes to whatever app
            // handles the scheme; if no app does, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Forwards an empty title, so BannerActivity receives "" rather than no title extra.
     */
    public static void toWebActivity(Context context,String url){
        toWebActivity(context, "", url);
    }

    /**
     * Launches BannerActivity directly, unlike toBrowser, so the page opens inside the app; an
     * empty or null url is passed through without any check.
     */
    public static void toWebActivity(Context context, String title, String url){
        Intent intent = new Intent(context, BannerActivity.class);
        // The extras are keyed "url" and "title", and a target reading them must use the same
        // literal keys; both are put even when null or empty.
        intent.putExtra("url",url);
        intent.putExtra("title",title);//标题设置
        context.startActivity(intent);
    };

    /**
     * 呼出拨号面板
     * @param activity
     * @param phoneNum
     */
    public static void toDialPanel(Context activity, String phoneNum){
        // Empty or null numbers are skipped; otherwise a number such as "12345" becomes the URI
        // tel:12345.
        if(!TextUtils.isEmpty(phoneNum)){
            Uri uri = Uri.parse("tel:" + phoneNum);
            // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the
            // call to the user, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts c with no extras at all, so on the target side Intent.getExtras() returns null rather
     * than a Bundle holding a null "data" entry.
     */
    private static void toActivity(Context context, Class<?> c) {
        Intent intent = new Intent(context, c);
        // No FLAG_ACTIVITY_NEW_TASK is added, and Android requires that flag when starting from a
        // non-Activity Context, so callers are expected to pass an Activity.
        context.startActivity(intent);
    }

    private static void toActivity(Context context, Class<?> c, @Nullable Serializable value) {
        Intent intent = new Intent(context, c);
        // A fresh Bundle is always attached, even when value is null; the target then finds a
        // "data" key mapped to null, unlike with the one-argument overload.
        Bundle bundle = new Bundle();
        // The value must be Serializable through all of its fields, since the Bundle is marshalled
        // when the activity is started.
        bundle.putSerializable("data", value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds, but does not start, a picker over the device's external image store; the caller
     * starts it for a result and reads the chosen image's URI from the returned intent's data.
     */
    public static Intent toPhotoAlbums(){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // setDataAndType is used because calling setData and setType separately would let the
        // second call clear the value set by the first.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Returns a capture intent for the caller to start for a result; the camera writes the photo
     * into the file named below instead of returning it in the result.
     */
    public static Intent toCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target is always the same file, AppConstant.SAVE_HEAD_NAME inside the app's picture
        // cache directory, so each capture overwrites the previous one, and the caller reads the
        // image from that path afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(MaintainApp.getInstance()
                .getPicCacheDir(), AppConstant.SAVE_HEAD_NAME)));
        return intent;
    }

    public static void toMainActivity(Context context) {
        toActivity(context, MainActivity.class);
    }

    public static void toPersonalCenterActivity(Context context) {
        toActivity(context, PersonalCenterActivity.class);
    }

    public static void toScreenshotActivity(Context context, @Nullable Serializable value) {
        toActivity(context, ScreenshotActivity.class, value);
    }

    public static void toFeedbackActivity(Context context) {
        toActivity(context, FeedbackActivity.class);
    }

    /**
     * Opens CheckReportActivity rather than a class named after maintenance history, so callers
     * choosing by method name land on the check-report screen.
     */
    public static void toMaintenanceHistoryActivity(Context context) {
        toActivity(context, CheckReportActivity.class);
    }

    public static void toSettingActivity(Context context) {
        toActivity(context, SettingActivity.class);
    }

    public static void toMemberSystemActivity(Context context, @Nullable Serializable value) {
        toActivity(context, MemberSystemActivity.class, value);
    }

    public static void toMaintenanceOfOrderListActivity(Context context) {
        toActivity(context, OrderListOfMaintenanceActivity.class);
    }

    public static void toOilCardMainActivity(Context context) {
        toActivity(context, OilCardMainActivity.class);
    }

    public static void toOrderListOfCosmeticActivity(Context context) {
        toActivity(context, OrderListOfCosmeticActivity.class);
    }

    public static void toOilCardOfOrderListActivity(Context context) {
        toActivity(context, OrderListOfOilCardActivity.class);
    }

    public static void toCityListActivity(Context context) {
        toActivity(context, CityListActivity.class);
    }

    /**
     * This overload and the next both open MyGarageActivity. This one sends no extras, while the
     * next always adds "data", so the two entry points differ in whether that key is present.
     */
    public static void toMyGarageActivity(Context context) {
        toActivity(context, MyGarageActivity.class);
    }

    public static void toMyGarageActivity(Context context, @Nullable Serializable value) {
        toActivity(context, MyGarageActivity.class, value);
    }

    public static void toCarBrandActivity(Context context){
        toActivity(context, CarBrandActivity.class);
    }

    public static void toOilCardHomeActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OilCardHomeActivity.class, value);
    }

    /**
     * Like the garage pair, the two MaintenanceHomeActivity overloads differ only in whether a
     * "data" entry is attached.
     */
    public static void toMaintenanceHomeActivity(Context context){
        toActivity(context, MaintenanceHomeActivity.class);
    }

    public static void toMaintenanceHomeActivity(Context context, @Nullable Serializable value){
        toActivity(context, MaintenanceHomeActivity.class, value);
    }

    public static void toMyUMoneyActivity(Context context) {
        toActivity(context, MyUMoneyActivity.class);
    }

    public static void toDiscountCouponActivity(Context context) {
        toActivity(context, DiscountCouponActivity.class);
    }

    public static void toDiscoutCouponDetailsActivity(Context context, @Nullable Serializable value) {
        toActivity(context, DiscountCouponDetailsActivity.class, value);
    }

    /**
     * The oil card binding, card, recharge, details and confirmation screens all receive their
     * value under "data"; toOilCardMainActivity and toNearbyOilStationActivity are the oil
     * wrappers that send none.
     */
    public static void toOilCardBindingActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OilCardBindingActivity.class, value);
    }

    public static void toMyOilCardActivity(Context context, @Nullable Serializable value) {
        toActivity(context, MyOilCardActivity.class, value);
    }

    public static void toNearbyOilStationActivity(Context context) {
        toActivity(context, NearbyOilStationActivity.class);
    }

    public static void toOilCardRechargeActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OilCardRechargeActivity.class, value);
    }

    public static void toOilCardDetailsActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OilCardDetailsActivity.class, value);
    }

    public static void toSinopecOilCardDetailsActivity(Context context, @Nullable Serializable value) {
        toActivity(context, SinopecOilCardDetailsActivity.class, value);
    }

    public static void toOilCardOrderConfirmationActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OilCardOrderConfirmationActivity.class, value);
    }

    public static void toNearbyStoreActivity(Context context) {
        toActivity(context, NearbyStoreActivity.class);
    }

    public static void toIdentificationActivity(Context context) {
        toActivity(context, IdentificationActivity.class);
    }

    /**
     * The car model, displacement, gearbox and year screens each take a value, while
     * toCarBrandActivity takes none, so an earlier choice reaches a later screen only through that
     * value.
     */
    public static void toCarModelActivity(Context context, @Nullable Serializable value){
        toActivity(context, CarModelActivity.class, value);
    }

    public static void toCarDisplacementActivity(Context context, @Nullable Serializable value){
        toActivity(context, CarDisplacementActivity.class, value);
    }

    public static void toCarGearboxActivity(Context context, @Nullable Serializable value){
        toActivity(context, CarGearboxActivity.class, value);
    }

    public static void toCarParticularYearActivity(Context context, @Nullable Serializable value) {
        toActivity(context, CarParticularYearActivity.class, value);
    }

    public static void toOilStationDetailsActivity(Context context, @Nullable Serializable value){
        toActivity(context, OilStationDetailsActivity.class, value);
    }

    public static void toOrderOfCosmeticDetailsActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OrderOfCosmeticDetailsActivity.class, value);
    }

    public static void toOrderOfMaintenanceDetailsActivity(Context context, @Nullable Serializable value){
        toActivity(context, OrderOfMaintenanceDetailsActivity.class, value);
    }

    public static void toOrderOfOilCardDetailsActivity(Context context, @Nullable Serializable value){
        toActivity(context, OrderOfOilCardDetailsActivity.class, value);
    }

    /**
     * The order screens that follow all take a value, and this helper holds nothing between calls,
     * so anything a screen needs from the previous one has to travel in that value.
     */
    public static void toPlaceOrderActivity(Context context, @Nullable Serializable value){
        toActivity(context, PlaceOrderActivity.class, value);
    }

    public static void toSelectProductActivity(Context context, @Nullable Serializable value){
        toActivity(context, SelectProductActivity.class, value);
    }

    public static void toSelectCouponActivity(Context context, @Nullable Serializable value){
        toActivity(context, SelectCouponActivity.class, value);
    }

    public static void toOrderEnsureActivity(Context context, @Nullable Serializable value) {
        toActivity(context, OrderEnsureActivity.class, value);
    }

    public static void toRemarkActivity(Context context, @Nullable Serializable value){
        toActivity(context, RemarkActivity.class, value);
    }

    public static void toUBInputActivity(Context context, @Nullable Serializable value){
        toActivity(context, UBInputActivity.class, value);
    };

    public static void toInvoiceCenterActivity(Context context, @Nullable Serializable value){
        toActivity(context, InvoiceCenterActivity.class, value);
    }

    public static void toInvoiceOperateActivity(Context context, @Nullable Serializable value){
        toActivity(context, InvoiceOperateActivity.class, value);
    }

    public static void toAddPlaceOrderServiceActivity(Context context, @Nullable Serializable value) {
        toActivity(context, AddPlaceOrderServiceActivity.class, value);
    }

    public static void toAddPlaceCosmeticOrderServiceActivity(Context context, @Nullable Serializable value) {
        toActivity(context, AddPlaceCosmeticOrderServiceActivity.class, value);
    }

    public static void toAppointTimeSelectActivity(Context context, @Nullable Serializable value) {
        toActivity(context, AppointTimeSelectActivity.class, value);
    }

    /**
     * Unlike toAppointTimeSelectActivity just above, this wrapper passes nothing, so the store
     * list starts without a "data" extra.
     */
    public static void toAppointmentStoreListActivity(Context context) {
        toActivity(context, AppointmentStoreListActivity.class);
    }

    public static void toPayResultActivity(Context context, @Nullable Serializable value) {
        toActivity(context, PayResultActivity.class, value);
    }

    public static void toStoreDetailActivity(Context context, @Nullable Serializable value){
        toActivity(context, StoreDetailActivity.class, value);
    }

    public static void toCheckReportDetailActivity(Context context, @Nullable Serializable value){
        toActivity(context, CheckReportDetailActivity.class, value);
    }

    public static void toPersonalDataActivity(Context context, @Nullable Serializable value) {
        toActivity(context, PersonalDataActivity.class, value);
    }

    /**
     * CosmeticServiceActivity is opened without a value, while the two cosmetic screens after it
     * take one.
     */
    public static void toCosmeticServiceActivity(Context context) {
        toActivity(context, CosmeticServiceActivity.class);
    }

    public static void toCosmeticProjectActivity(Context context, @Nullable Serializable value) {
        toActivity(context, CosmeticProjectActivity.class, value);
    }

    public static void toCosmeticOrderEnsureActivity(Context context, @Nullable Serializable value) {
        toActivity(context, CosmeticOrderEnsureActivity.class, value);
    }

    public static void toMessageActivity(Context context){
        toActivity(context, MessageActivity.class);
    }

    /**
     * Like toMessageActivity, this last wrapper opens its screen with no extras.
     */
    public static void toViolationOfQueryActivity(Context context){
        toActivity(context, ViolationOfQueryActivity.class);
    }

}
