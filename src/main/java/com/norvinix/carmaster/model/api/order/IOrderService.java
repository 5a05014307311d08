package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.entity.CheckReportDetail;
import com.norvinix.carmaster.model.entity.CheckReportListResult;
import com.norvinix.carmaster.model.entity.CosmeticProjectResult;
import com.norvinix.carmaster.model.entity.MaintainCategoryListResult;
import com.norvinix.carmaster.model.entity.OrderListResult;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.OrderOfOilCardDetailsResult;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.PlaceOrderData;
import com.norvinix.carmaster.model.entity.PlaceOrderResult;
import com.norvinix.carmaster.model.entity.ShopAppointmentTimeResult;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 本模块所涉及的接口
 */
public interface IOrderService {
    /**
     * 核检报告列表
     */
    @FormUrlEncoded
    @POST("/o/operate/lists")
    Observable<ObjEntity<CheckReportListResult>> examiningReport(@FieldMap Map<String, String> params);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("/o/order/lists")
    Observable<ObjEntity<OrderListResult>> orderList(@FieldMap Map<String, String> params);

    /**
     * 订单详情 养车订单
     */
    @FormUrlEncoded
    @POST("/o/order/read")
    Observable<ObjEntity<OrderOfMaintenanceDetailsResult>> orderDetails(@FieldMap Map<String, String> params);

    /**
     * 订单详情 油卡订单
     */
    @FormUrlEncoded
    @POST("/o/order/read")
    Observable<ObjEntity<OrderOfOilCardDetailsResult>> oilCardorderDetails(@FieldMap Map<String, String> params);

    /**
     * 美容的spu服务列表
     */
    @FormUrlEncoded
    @POST("/c/auto/beautify")
    Observable<ArrEntity<CosmeticProjectResult>> cosmeticProject(@FieldMap Map<String, String> params);

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("/o/order/create")
    Observable<ObjEntity<PlaceOrderResult>> placeOrder(@FieldMap Map<String, String> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/o/order/cancel")
    Observable<ObjEntity> cancellationOfOrder(@FieldMap Map<String, String> params);

    /**
     * 获取服务模块分类
     */
    @FormUrlEncoded
    @POST("/c/auto/itemgroup")
    Observable<ObjEntity<MaintainCategoryListResult>> getMaintainCategoryList(@FieldMap Map<String, String> params);


    /**
     * 获取服订单支付签名信息
     */
    @FormUrlEncoded
    @POST("/o/Pay/orderPay")
    Observable<ObjEntity<PaySignInfo>> getPaySignInfo(@FieldMap Map<String, String> params);

    /**
     * 获取下单页面数据
     */
    @FormUrlEncoded
    @POST("/c/auto/maintenance")
    Observable<ObjEntity<PlaceOrderData>> getPlaceOrderData(@FieldMap Map<String, String> params);


    /**
     * 获取可预约时间列表
     */
    @FormUrlEncoded
    @POST("/h/shop/shoptime")
    Observable<ObjEntity<ShopAppointmentTimeResult>> getShopAppointTimeList(@FieldMap Map<String, String> params);


    /**
     * 核检报告详情
     */
    @FormUrlEncoded
    @POST("/o/operate/read")
    Observable<ObjEntity<CheckReportDetail>> loadCheckReportDetail(@FieldMap Map<String, String> params);
}
