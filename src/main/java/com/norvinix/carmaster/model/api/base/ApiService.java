/*
 * Provides one process-wide gateway to the app's HTTP API: getApiService returns a lazily created
 * singleton and, on each call, makes sure a shared OkHttpClient and a Retrofit built on it exist.
 * Every endpoint method turns a map of string parameters into a call on one of three Retrofit
 * service interfaces (IOrderService, IAppService, IUserService) and returns the resulting RxJava
 * Observable, wrapped in ObjEntity or ArrEntity. Requests go through a logging interceptor that,
 * when AppConfig enables printing, logs the URL, method, decoded body, timing and response text,
 * and stores the URL and parameters through LogCacheManager. The static client and Retrofit fields
 * are shared state, and the endpoint methods depend on getApiService having built them first.
 */
package com.norvinix.carmaster.model.api.base;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppConfig;
import com.norvinix.carmaster.model.api.app.IAppService;
import com.norvinix.carmaster.model.api.order.IOrderService;
import com.norvinix.carmaster.model.api.user.IUserService;
import com.norvinix.carmaster.model.cache.log.LogCacheManager;
import com.norvinix.carmaster.model.entity.AddCarInfo;
import com.norvinix.carmaster.model.entity.AppVersionUpdateInfo;
import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.model.entity.CarModelResult;
import com.norvinix.carmaster.model.entity.CarParticularYearResult;
import com.norvinix.carmaster.model.entity.CheckReportDetail;
import com.norvinix.carmaster.model.entity.CheckReportListResult;
import com.norvinix.carmaster.model.entity.CosmeticProjectResult;
import com.norvinix.carmaster.model.entity.CouponListResult;
import com.norvinix.carmaster.model.entity.DiscountCouponDetailsInfo;
import com.norvinix.carmaster.model.entity.DiscountCouponResult;
import com.norvinix.carmaster.model.entity.DistrictListResult;
import com.norvinix.carmaster.model.entity.GarageListResult;
import com.norvinix.carmaster.model.entity.InvoiceListResult;
import com.norvinix.carmaster.model.entity.MaintainCategoryListResult;
import com.norvinix.carmaster.model.entity.MessageResult;
import com.norvinix.carmaster.model.entity.MyUMoneyResult;
import com.norvinix.carmaster.model.entity.OilCardListResult;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationInfo;
import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.model.entity.OrderListResult;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.OrderOfOilCardDetailsResult;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.PlaceOrderData;
import com.norvinix.carmaster.model.entity.PlaceOrderResult;
import com.norvinix.carmaster.model.entity.ShopAppointmentTimeResult;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.StoreListResult;
import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.common.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * ApiService 单例中经Retrofit返回给开发者的Observable<Object>。
 *
 */

public class ApiService {

    //retrofit2的基础网址定义在MaintainApp中

    //-----请求时间,响应时间定义
    private static final int REQUEST_TIME_OUT = 15;
    /**
     * initClient applies this read timeout and the connect timeout above in seconds, so a call
     * fails after 15 s spent connecting or 15 s without reading data.
     */
    private static final int RESPONSE_TIME_OUT = 15;
    /**
     * Fallback charset for decoding response text when the Content-Type header names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    //-----缓存文件定义
    private static final int CACHE_SIZE = 1024 * 30; // Okhttp 缓存文件的大小，单位 B
    /**
     * Singleton instance, created once under the class lock in getApiService.
     */
    private static ApiService mApiService;
    /**
     * Shared client carrying the timeouts, the logging interceptor and the disk cache; Retrofit is
     * built on top of it, so it must exist first.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Built once from the base URL at first use; every endpoint method creates its service proxy
     * from it.
     */
    private static Retrofit mRetrofit;

    /**
     * ApiService 单例，返回给开发者。
     *
     * @return ApiService
     */
    public static ApiService getApiService() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops a thread that waited on the lock from creating a second instance.
        if (mApiService == null) {
            synchronized (ApiService.class) {
                if (mApiService == null) {
                    mApiService = new ApiService();
                }
            }
        }
        // Runs on every call but builds only while the field is still null; it must come before
        // initRetrofit, which hands mOkHttpClient to the Retrofit builder.
        initClient();
        initRetrofit();
        return mApiService;
    }

    /**
     * retrofit2返回值是json字符串，需要使用converterFactory Gson解析器解析。
     */

    private static void initClient() {
        if (mOkHttpClient == null) {
            // CACHE_SIZE is 1024 * 30 = 30720 bytes, so the on-disk cache in the okhttp3_cache
            // folder under the app file cache directory holds at most about 30 KB of responses.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(RESPONSE_TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(mLoggingInterceptor)
                    .cache(new Cache(new File(MaintainApp.getInstance().getFileCacheDir(), "okhttp3_cache"), CACHE_SIZE))
                    .build();
        }
    }

    private static void initRetrofit() {
        if (mRetrofit == null) {
            // The base URL is read from MaintainApp only here, so changing it later has no effect
            // on the Retrofit already built; Gson parses JSON replies into the entity types, and
            // the RxJava adapter lets the service interfaces return Observables.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(MaintainApp.getInstance().getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
    }

    /**
     * Private, so getApiService is the only way to get the instance, and that path also
     * initialises the client and Retrofit.
     */
    private ApiService() {
    }

    /**
     * Runs for every request made on the shared client, before the request reaches the network.
     */
    private static Interceptor mLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // With printing disabled, the request is forwarded untouched and nothing is logged or
            // saved to the log cache.
            if (!AppConfig.isPrintServiceData()) {
                return chain.proceed(request);
            } else {
                // Holds the text that is both logged and written to the log cache at the end.
                String requestParams = "";
                Logger.log("请求链接", request.url());
                Logger.log("请求方法", request.method());

                try {
                    // Builds a request from the original's builder; its body is written into an
                    // in-memory buffer for logging only.
                    final Request copy = request.newBuilder().build();
                    final Buffer buffer = new Buffer();
                    if (copy.body() != null) {
                        copy.body().writeTo(buffer);
                        requestParams = buffer.readUtf8();
                        // URLDecoder turns %XX escapes and '+' into characters using the platform
                        // charset, so a form body 'city=a%20b+c' is logged as 'city=a b c'.
                        requestParams = URLDecoder.decode(requestParams, Charset.defaultCharset().name());
                        Logger.log("请求参数", requestParams);
                    } else {
                        // Requests without a body, such as plain GETs, get the placeholder text,
                        // which is saved to the log cache but not printed.
                        requestParams = "无法识别";
                    }
                } catch (final IOException e) {
                    // A failure while writing the body is not rethrown; the placeholder is logged
                    // instead and the request still proceeds.
                    requestParams = "无法识别";
                    Logger.log("请求参数", requestParams);
                }

                // Timing covers only chain.proceed, that is, the network round trip and any later
                // interceptors, and toMillis truncates, so 2,900,000 ns prints as 2ms.
                long t1 = System.nanoTime();
                Response response = chain.proceed(request);
                long t2 = System.nanoTime();
                Logger.log("请求所耗时间", TimeUnit.NANOSECONDS.toMillis(t2 - t1) + "ms");

                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Asks the source to buffer the whole body in memory so it can be read here
                // without taking it away from the caller.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // charset(UTF8) returns the charset named in Content-Type, or UTF-8 when none
                    // is named.
                    charset = contentType.charset(UTF8);
                }
                // Reading a clone leaves the buffered bytes in place, so Retrofit's Gson converter
                // still receives the full body; reading buffer directly would leave it an empty
                // one.
                String responseStr = buffer.clone().readString(charset);

                // contentLength() is -1 when the length is unknown, as with chunked replies, so
                // those are still printed; only a declared length of 0 is skipped.
                if (responseBody.contentLength() != 0) {
                    Logger.log("服务器响应信息：", responseStr);
                }

                // Only the URL and request parameters go to the persistent log, never the response
                // text, and each entry ends with a line of asterisks.
                LogCacheManager.saveLog("请求链接" + ":\n" + request.url() + "\n" + "请求参数" + ":\n" + requestParams + "\n" + "*********************" + "\n");

                // The original response is returned; its body is still readable because only a
                // copy of the buffer was consumed.
                return response;
            }
        }
    };

    /**
     * Like every endpoint below, this builds a fresh proxy with mRetrofit.create on each call and
     * passes the parameter map straight through; the RxJava adapter's Observable makes the HTTP
     * call only when it is subscribed.
     */
    public Observable<ObjEntity<MaintainCategoryListResult>> getMaintainCategoryList(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .getMaintainCategoryList(requestParams);
    }

    public Observable<ObjEntity<PlaceOrderData>> getPlaceOrderData(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .getPlaceOrderData(requestParams);
    }

    /**
     * Declared as ArrEntity<StoreInfo>, not ObjEntity, so the nearby query and getStoreList below
     * yield different wrapper types.
     */
    public Observable<ArrEntity<StoreInfo>> getNearbyStoreList(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .getNearbyStoreList(requestParams);
    }

    /**
     * Uses the same IAppService as the nearby query, but the result is an ObjEntity wrapping
     * StoreListResult.
     */
    public Observable<ObjEntity<StoreListResult>> getStoreList(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .getStoreList(requestParams);
    }


    /**
     * 使用Retrofit2执行网络请求
     * 获取城市列表
     * */
    public Observable<ObjEntity<DistrictListResult>> districtList(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .districtList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取Banner图接口
     * */
    public Observable<ArrEntity<Banner>> getBannerList(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
            .getBannerList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取附近加油站列表
     * */
    public Observable<ArrEntity<OilStationInfo>> oilStationList(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .oilStationList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取品牌车型
     * */
    public Observable<ObjEntity<CarModelResult>> carModel(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .carModel(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 受保养车辆年款车型
     * */
    public Observable<ObjEntity<CarParticularYearResult>> carParticularYear(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .carParticularYear(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取验证码
     * */
    public Observable<ObjEntity> getAthCode(Map<String, String> requestParams) {
        // The public name getAthCode differs from the interface method getAuthCode that it
        // forwards to; callers use the former.
        return mRetrofit.create(IAppService.class)
                .getAuthCode(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 用户登录
     * */
    public Observable<ObjEntity<UserInfo>> userAuth(Map<String, String> requestParams) {
        // Login is the first method here routed through IUserService; the returned UserInfo is not
        // stored here, only emitted to the subscriber.
        return mRetrofit.create(IUserService.class)
                .userAuth(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取车辆列表
     * */
    public Observable<ObjEntity<GarageListResult>> cararage(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .cararage(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 添加车辆
     * */
    public Observable<ObjEntity<AddCarInfo>> addCar(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .addCar(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 删除车辆
     * */
    public Observable<ObjEntity> deleteCar(Map<String, String> requestParams) {
        // Untyped ObjEntity: no payload class is declared, so subscribers receive ObjEntity
        // without a generic payload type.
        return mRetrofit.create(IAppService.class)
                .deleteCar(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 设置默认车辆
     * */
    public Observable<ObjEntity> setDefault(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .setDefault(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取订单列表
     * */
    public Observable<ObjEntity<OrderListResult>> orderList(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
            .orderList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取保养订单详情
     * */
    public Observable<ObjEntity<OrderOfMaintenanceDetailsResult>> orderDetails(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .orderDetails(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取油卡订单详情
     * */
    public Observable<ObjEntity<OrderOfOilCardDetailsResult>> oilCardorderDetails(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .oilCardorderDetails(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 取消订单
     * */
    public Observable<ObjEntity> cancellationOfOrder(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .cancellationOfOrder(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取U币流水
     * */
    public Observable<ObjEntity<MyUMoneyResult>> myUMoney(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .myUMoney(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取优惠券状态统计
     * */
    public Observable<ObjEntity<DiscountCouponResult>> coupon(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .coupon(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取优惠券详情
     * */
    public Observable<ObjEntity<DiscountCouponDetailsInfo>> couponDetails(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .couponDetails(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取用户优惠券列表
     * */
    public Observable<ObjEntity<CouponListResult>> getCouponList(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .getCouponList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取发票列表
     */
    public Observable<ObjEntity<InvoiceListResult>> getInvoiceList(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
            .getInvoiceList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 创建新发票
     */
    public Observable<ObjEntity> createInvoice(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
            .createInvoice(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 编辑发票
     */
    public Observable<ObjEntity> editInvoice(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
            .editInvoice(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 删除发票
     */
    public Observable<ObjEntity> deleteInvoice(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
            .deleteInvoice(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取油卡列表
     * */
    public Observable<ObjEntity<OilCardListResult>> oilCardList(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .oilCardList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 绑定油卡
     * */
    public Observable<ObjEntity> oilCardBinding(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .oilCardBinding(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 解除绑定油卡
     * */
    public Observable<ObjEntity> oilCardRelieveBinding(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .oilCardRelieveBinding(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 油卡订单确认页
     * */
    public Observable<ObjEntity<OilCardOrderConfirmationInfo>> oilCardConfirmation(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .oilCardConfirmation(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 车检报告
     * */
    public Observable<ObjEntity<CheckReportListResult>> examiningReport(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .examiningReport(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取门店预约时间列表
     * */
    public Observable<ObjEntity<ShopAppointmentTimeResult>> getShopAppointTimeList(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .getShopAppointTimeList(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 生成订单
     * */
    public Observable<ObjEntity<PlaceOrderResult>> placeOrder(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .placeOrder(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取支付签名信息
     * */
    public Observable<ObjEntity<PaySignInfo>> getPaySignInfo(Map<String, String> requestParams) {
        // Returns the payment signing data produced by the server; this class does no signing
        // itself.
        return mRetrofit.create(IOrderService.class)
                .getPaySignInfo(requestParams);
    }


    /**
     * 使用Retrofit2执行网络请求
     * 获取用户简单数据
     * */
    public Observable<ObjEntity<UserSimpleInfo>> getUserSimpleInfo(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .getUserSimpleInfo(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 意见反馈
     * */
    public Observable<ObjEntity> feedback(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .feedback(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 获取我的相关数据走势
     * */
    public Observable<ObjEntity<UserDataInfo>> getUserDataCount(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .getUserDataCount(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 用户资料修改
     * */
    public Observable<ObjEntity> userUpdate(Map<String, String> requestParams) {
        return mRetrofit.create(IUserService.class)
                .userUpdate(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 加载车检报告详情
     * */
    public Observable<ObjEntity<CheckReportDetail>> loadCheckReportDetail(Map<String, String> requestParams) {
        return mRetrofit.create(IOrderService.class)
                .loadCheckReportDetail(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 应用版本更新检测
     * */
    public Observable<ObjEntity<AppVersionUpdateInfo>> checkAppVersion(Map<String, String> requestParams) {
        return mRetrofit.create(IAppService.class)
                .checkAppVersion(requestParams);
    }

    /**
     * 使用Retrofit2执行网络请求
     * 美容项目
     * */
    public Observable<ArrEntity<CosmeticProjectResult>> cosmeticProject(Map<String, String> requestParams) {
        // The only IOrderService method here that returns ArrEntity rather than ObjEntity.
        return mRetrofit.create(IOrderService.class)
                .cosmeticProject(requestParams);
    }

    /**
     * 获取消息列表
     */
    public Observable<ObjEntity<MessageResult>> messageList(Map<String, String> requestParams) {
        // The message list and the status update below both go through IAppService.
        return mRetrofit.create(IAppService.class)
                .messageList(requestParams);
    }

    /**
     * 更新消息状态
     */
    public Observable<ObjEntity> updateMessageStatus(Map<String, String> requestParams) {
        // Called by UpdateMessageStatusUseCase with its request parameters; the result carries no
        // typed payload.
        return mRetrofit.create(IAppService.class)
                .updateMessageStatus(requestParams);
    }

    /**
     * 上传第三方推送的deviceToken
     */
    public Observable<ObjEntity> addDevice(Map<String, String> requestParams) {
        // The device token arrives inside the parameter map; nothing here validates or stores it.
        return mRetrofit.create(IAppService.class)
                .addDevice(requestParams);
    }
}
