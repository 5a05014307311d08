/*
 * Collects the app's endpoint strings as public constants. Most are paths that start with '/' and
 * are grouped by a first segment such as /c, /u, /h, /s or /o; a few are complete http addresses
 * for web pages and shared content. Some values are duplicated: O_ORDER_CREATE and URL_PLACE_ORDER
 * are both /o/order/create, and COUPON and URL_GET_COUPON_LIST are both /u/Coupon/lists, so
 * changing one leaves the other unchanged. Letter case differs between related paths, for example
 * /u/OilCard/create and /u/oilcard/lists, and URL paths are case-sensitive, so the spellings must
 * be kept exactly. URL_VIOLATION_OF_THE_QUERY and its _TEST twin differ only in host.
 */
package com.norvinix.carmaster.model.api.base;

/**
 * 描述：api接口地址
 *
 */

public class ApiUrl {
    /**
     * Get车辆💙车型接口
     */
    public static final String CARMODEL = "/c/auto/catalog";

    /**
     * Get受保养车辆💙年款💙车型接口
     */
    public static final String CAR_PARTICULAR_YEAR = "/c/auto/lists";

    /**
     * Get车辆💙注册接口
     */
    public static final String ADD_CAR = "/u/auto/create";

    /**
     * Get车辆💙删除接口
     */
    public static final String DELETE_CAR = "/u/auto/delete";

    /**
     * Get车辆💙列表接口
     */
    public static final String CARAGE = "/u/auto/lists";

    /**
     * 门店列表接口
     */
    public static final String STORE_LIST = "/h/shop/lists";

    /**
     * 公共-获取地级市
     */
    public static final String DISTRICT_LIST = "/s/district/lists";

    /**
     * Get车辆💙更新接口
     */
    public static final String SETDEFAULT = "/u/auto/update";

    /**
     * 用户订单生成
     */
    public static final String O_ORDER_CREATE = "/o/order/create";

    /**
     * 用户订单取消
     */
    public static final String CANCEL = "/o/order/cancel";

    /**
     * 订单-油卡-下单接口
     */
    public static final String OIL_CARD_CREATE = "/u/OilCard/create";
    /**
     * 油卡列表接口
     */
    public static final String OIL_CARD_LIST = "/u/oilcard/lists";
    /**
     * 订单-油卡-删除接口
     */
    public static final String OIL_CARD_DELETE = "/u/OilCard/delete";

    /**
     * 分享
     */
    public static final String URL_SHARE_APP_DOWNLOAD = "http://m.autoshop.example/mobile/download.html";
    /**
     * Absolute address of the logo image used for sharing, next to the download page above; unlike
     * the relative paths, it carries its own host.
     */
    public static final String URL_SHARE_LOGO = "http://api.autoshop.example/images/mobile/logo.120.png";

    /**
     * 用户订单列表
     */
    public static final String ORDER_LIST = "/o/order/lists";

    /**
     * 用户订单详情
     */
    public static final String ORDER_DETAILS = "/o/order/read";

    /**
     * 用户作业单
     */
    public static final String OPERATE_LISTS = "/o/operate/lists";
    /**
     * 订单列表 -- 门店列表
     */
    public static final String GET_NEARBY_STORE_LIST = "/h/shop/nearby";

    /**
     * Nearby oil stations, a relative path under the /s group; its neighbour GET_NEARBY_STORE_LIST
     * looks up nearby shops under /h.
     */
    public static final String OIL_STATION_LIST = "/s/oilstation/nearby";
    /**
     * 用户U币流水
     */
    public static final String U_MONEY = "/u/Ub/log";
    /**
     * 优惠券
     */
    public static final String COUPON = "/u/Coupon/lists";
    /**
     * 优惠券 - 状态更新
     */
    public static final String COUPON_READ = "/u/Coupon/read";
    /**
     * 修改注册手机号 -- 获取验证码接口
     */
    public static final String URL_GET_AUTH_CODE = "/u/user/getauthcode";
    /**
     * 使用手机验证码登录接口
     */
    public static final String URL_USER_AUTH = "/u/user/login";
    /**
     * 获取用户发票列表
     */
    public static final String URL_GET_INVOICE_LIST = "/u/invoice/lists";
    /**
     * Invoice create, update and delete share the /u/invoice/ prefix with URL_GET_INVOICE_LIST;
     * only the final segment differs.
     */
    public static final String URL_CREATE_INVOICE = "/u/invoice/create";
    /**
     * Editing an invoice maps to the 'update' action, not 'edit'.
     */
    public static final String URL_EDIT_INVOICE = "/u/invoice/update";
    /**
     * Delete action of the same invoice group, kept in lower case like its siblings.
     */
    public static final String URL_DELETE_INVOICE = "/u/invoice/delete";
    /**
     * 我的优惠券
     */
    public static final String URL_GET_COUPON_LIST = "/u/Coupon/lists";
    /**
     * 车检报告详情
     */
    public static final String URL_LOAD_REPORT_DETAIL = "/o/operate/read";
    /**
     * 用户相关数据统计
     */
    public static final String USER_DATA_COUNT = "/u/user/datacount";
    /**
     * 用户资料修改
     */
    public static final String USER_UPDATE = "/u/user/update";
    /**
     * 用户反馈接口
     */
    public static final String FEEDBACK = "/u/suggest/create";
    /**
     * 违章查询
     * 正式环境
     */
    public static final String URL_VIOLATION_OF_THE_QUERY = "http://m.autoshop.example/#/violation/search/showNav/0";
    /**
     * 测试环境
     */
    public static final String URL_VIOLATION_OF_THE_QUERY_TEST = "http://m2.test.autoshop.example/#/violation/search/showNav/0";
    /**
     * 关于U养
     * 加入U养
     * 联系客服
     */
    public static final String URL_ABOUT_US = "http://m.autoshop.example/mobile/company?isapp=1";
    /**
     * 优惠券使用规则
     */
    public static final String URL_COUPON_RULE = "http://m.autoshop.example/shtml/coupon/rule.html";
    /**
     * 获取保养分类列表
     */
    public static final String URL_MAINTAIN_CATEGORY = "/c/auto/itemgroup";
    /**
     * 获取门店预约时间列表
     */
    public static final String URL_GET_SHOP_APPOINTMENT_TIME = "/h/shop/shoptime";
    /**
     * 下单生成订单
     */
    public static final String URL_PLACE_ORDER = "/o/order/create";
    /**
     * 支付接口
     */
    public static final String URL_GET_PAY_SIGN_INFO = "/o/Pay/orderPay";
    /**
     * 获取用户简单个人信息
     */
    public static final String URL_GET_USER_SIMPLE_INFO = "/u/user/read";
    /**
     * 上传文件
     */
    public static final String URL_UPLOAD_IMAGE = "/s/file/upload";
    /**
     * Place-order data comes from /c/auto/maintenance, in the /c/auto group that also holds
     * catalog, lists, itemgroup and beautify.
     */
    public static final String URL_GET_PLACE_ORDER_DATA = "/c/auto/maintenance";
    /**
     * 获取Banner图
     */
    public static final String URL_BANNER = "/s/system/getbanner";
    /**
     * 美容项目
     */
    public static final String COSMETIC_PROJECT = "/c/auto/beautify";
    /**
     * app更新
     */
    public static final String URL_VERSION_UPDATE_CHECK = "/s/system/version";
    /**
     * 获取消息列表
     */
    public static final String URL_MESSAGE = "/u/message/lists";
    /**
     * 更新消息状态
     */
    public static final String URL_UPDATE_MESSAGE_STATUS = "/u/message/update";
    /**
     * 上传第三方推送的deviceToken
     */
    public static final String URL_ADD_DEVICE = "/u/device/create";
}
