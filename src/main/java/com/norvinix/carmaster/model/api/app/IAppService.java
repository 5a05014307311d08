package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.entity.AddCarInfo;
import com.norvinix.carmaster.model.entity.AppVersionUpdateInfo;
import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.model.entity.CarModelResult;
import com.norvinix.carmaster.model.entity.CarParticularYearResult;
import com.norvinix.carmaster.model.entity.DistrictListResult;
import com.norvinix.carmaster.model.entity.GarageListResult;
import com.norvinix.carmaster.model.entity.MessageResult;
import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.StoreListResult;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 应用公共模块（门店、区域、Banner、油站、车型、车库、验证码、版本、消息、设备）所涉及的接口
 */
public interface IAppService {

    /**
     * 附近门店列表
     */
    @FormUrlEncoded
    @POST("/h/shop/nearby")
    Observable<ArrEntity<StoreInfo>> getNearbyStoreList(@FieldMap Map<String, String> params);

    /**
     * 门店列表
     */
    @FormUrlEncoded
    @POST("/h/shop/lists")
    Observable<ObjEntity<StoreListResult>> getStoreList(@FieldMap Map<String, String> params);

    /**
     * 城市区域列表
     */
    @FormUrlEncoded
    @POST("/s/district/lists")
    Observable<ObjEntity<DistrictListResult>> districtList(@FieldMap Map<String, String> params);

    /**
     * Banner图
     */
    @FormUrlEncoded
    @POST("/s/system/getbanner")
    Observable<ArrEntity<Banner>> getBannerList(@FieldMap Map<String, String> params);

    /**
     * 附近加油站列表
     */
    @FormUrlEncoded
    @POST("/s/oilstation/nearby")
    Observable<ArrEntity<OilStationInfo>> oilStationList(@FieldMap Map<String, String> params);

    /**
     * 品牌车型（按上级编号）
     */
    @FormUrlEncoded
    @POST("/c/auto/catalog")
    Observable<ObjEntity<CarModelResult>> carModel(@FieldMap Map<String, String> params);

    /**
     * 年款车型
     */
    @FormUrlEncoded
    @POST("/c/auto/lists")
    Observable<ObjEntity<CarParticularYearResult>> carParticularYear(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/u/user/getauthcode")
    Observable<ObjEntity> getAuthCode(@FieldMap Map<String, String> params);

    /**
     * 车库车辆列表
     */
    @FormUrlEncoded
    @POST("/u/auto/lists")
    Observable<ObjEntity<GarageListResult>> cararage(@FieldMap Map<String, String> params);

    /**
     * 添加车辆
     */
    @FormUrlEncoded
    @POST("/u/auto/create")
    Observable<ObjEntity<AddCarInfo>> addCar(@FieldMap Map<String, String> params);

    /**
     * 删除车辆
     */
    @FormUrlEncoded
    @POST("/u/auto/delete")
    Observable<ObjEntity> deleteCar(@FieldMap Map<String, String> params);

    /**
     * 修改车辆（设置默认车辆、车辆图片）
     */
    @FormUrlEncoded
    @POST("/u/auto/update")
    Observable<ObjEntity> setDefault(@FieldMap Map<String, String> params);

    /**
     * 应用版本更新检测
     */
    @FormUrlEncoded
    @POST("/s/system/version")
    Observable<ObjEntity<AppVersionUpdateInfo>> checkAppVersion(@FieldMap Map<String, String> params);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("/u/message/lists")
    Observable<ObjEntity<MessageResult>> messageList(@FieldMap Map<String, String> params);

    /**
     * 更新消息状态（已读）
     */
    @FormUrlEncoded
    @POST("/u/message/update")
    Observable<ObjEntity> updateMessageStatus(@FieldMap Map<String, String> params);

    /**
     * 上报第三方推送的设备
     */
    @FormUrlEncoded
    @POST("/u/device/create")
    Observable<ObjEntity> addDevice(@FieldMap Map<String, String> params);
}
