/*
 * Declares the user-related HTTP endpoints as a Retrofit interface. Every method is a form-encoded
 * POST: each entry of the given map, typically a BaseRequestParams sign map, becomes one form
 * field in the request body. Each method returns an RxJava Observable of the decoded reply,
 * wrapped in ObjEntity, either raw or with a typed payload. All paths start with a slash, so
 * Retrofit resolves them against the host root rather than appending them to any path in the base
 * URL. getCouponList and coupon post to the same /u/Coupon/lists path but decode into different
 * result types.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.entity.CouponListResult;
import com.norvinix.carmaster.model.entity.DiscountCouponDetailsInfo;
import com.norvinix.carmaster.model.entity.DiscountCouponResult;
import com.norvinix.carmaster.model.entity.InvoiceListResult;
import com.norvinix.carmaster.model.entity.MyUMoneyResult;
import com.norvinix.carmaster.model.entity.OilCardListResult;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationInfo;
import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @Package com.norvinix.carmaster.model.api.user
 */
public interface IUserService {

    /**
     * 用户登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/u/user/login")
    Observable<ObjEntity<UserInfo>> userAuth(
            @FieldMap Map<String, String> params
    );

    /**
     * 修改用户信息
     *
     * @param fieldMap
     * @return
     */
    @FormUrlEncoded
    @POST("/u/user/update")
    Observable<ObjEntity> userUpdate(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * 提交用户反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/u/suggest/create")
    Observable<ObjEntity> feedback(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * 我的U币
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/u/Ub/log")
    Observable<ObjEntity<MyUMoneyResult>> myUMoney(
            @FieldMap Map<String, String> params
    );

    /**
     * 用户优惠券列表
     *
     * @param fieldMap
     * @return
     */
    @FormUrlEncoded
    @POST("/u/Coupon/lists")
    Observable<ObjEntity<CouponListResult>> getCouponList(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * 发票列表
     *
     * @param fieldMap
     * @return
     */
    @FormUrlEncoded
    @POST("/u/invoice/lists")
    Observable<ObjEntity<InvoiceListResult>> getInvoiceList(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * 用户用车统计
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/u/user/datacount")
    Observable<ObjEntity<UserDataInfo>> getUserDataCount(
            @FieldMap Map<String, String> params);


    /**
     * 获取用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/u/user/read")
    Observable<ObjEntity<UserSimpleInfo>> getUserSimpleInfo(
            @FieldMap Map<String, String> params);

    /**
     * 新增发票
     *
     * @param fieldMap
     * @return
     */
    @FormUrlEncoded
    @POST("/u/invoice/create")
    Observable<ObjEntity> createInvoice(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * 删除发票
     *
     * @param fieldMap
     * @return
     */
    @FormUrlEncoded
    @POST("/u/invoice/delete")
    Observable<ObjEntity> deleteInvoice(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * 修改发票
     *
     * @param fieldMap
     * @return
     */
    @FormUrlEncoded
    @POST("/u/invoice/update")
    Observable<ObjEntity> editInvoice(
            @FieldMap Map<String, String> fieldMap
    );


    /**
     * 优惠券详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/u/Coupon/read")
    Observable<ObjEntity<DiscountCouponDetailsInfo>> couponDetails(
            @FieldMap Map<String, String> params);

    /**
     * 优惠券列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/u/Coupon/lists")
    Observable<ObjEntity<DiscountCouponResult>> coupon(
            @FieldMap Map<String, String> params);


    /**
     * Binds an oil card by posting form fields to /u/OilCard/create. The reply is a raw ObjEntity
     * with no typed payload.
     */
    @FormUrlEncoded
    @POST("/u/OilCard/create")
    Observable<ObjEntity> oilCardBinding(
            @FieldMap Map<String, String> params);

    /**
     * Removes an oil-card binding by posting to /u/OilCard/delete. It returns only the raw
     * ObjEntity wrapper.
     */
    @FormUrlEncoded
    @POST("/u/OilCard/delete")
    Observable<ObjEntity>  oilCardRelieveBinding(
            @FieldMap Map<String, String> params);


    /**
     * Fetches the bound oil cards from /u/oilcard/lists, decoding the reply as an
     * OilCardListResult. This path is written in lower case, unlike the create and delete paths.
     */
    @FormUrlEncoded
    @POST("/u/oilcard/lists")
    Observable<ObjEntity<OilCardListResult>> oilCardList(
            @FieldMap Map<String, String> params);

    /**
     * Posts to /o/order/create, under the order path rather than the user path, and decodes an
     * OilCardOrderConfirmationInfo.
     */
    @FormUrlEncoded
    @POST("/o/order/create")
    Observable<ObjEntity<OilCardOrderConfirmationInfo>>  oilCardConfirmation(
            @FieldMap Map<String, String> params);
}
