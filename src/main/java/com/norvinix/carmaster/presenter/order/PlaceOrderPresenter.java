/*
 * Drives the place-order screen. It reads the chosen vehicle and service category ids from the
 * launch extra, requests the matching service projects, and then requests the user's coupons. The
 * list is built only from the coupon reply or its failure. initPlaceOrderDataList prices each
 * project from its selected products, attaches the coupons it qualifies for, and appends one
 * synthetic entry holding the order-wide coupons. calculateOrderPrice then totals the checked
 * projects minus their selected coupons and pushes formatted totals to the view. Product and
 * coupon pickers report back through bus events handled in receiveEvent, which patches the shared
 * lists and rebuilds everything.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetPlaceOrderDataUseCase;
import com.norvinix.carmaster.model.api.params.GetCouponListParams;
import com.norvinix.carmaster.model.api.params.GetPlaceOrderDataParams;
import com.norvinix.carmaster.model.api.user.GetCouponListUseCase;
import com.norvinix.carmaster.model.component.OrderEnsureActivityData;
import com.norvinix.carmaster.model.component.PlaceOrderActivityData;
import com.norvinix.carmaster.model.component.SelectCouponActivityData;
import com.norvinix.carmaster.model.component.SelectProductActivityData;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.model.entity.CouponListResult;
import com.norvinix.carmaster.model.entity.PlaceOrderData;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.model.entity.ServiceProject;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.ESelectCoupon;
import com.norvinix.carmaster.rxbus.event.ESelectServiceProduct;
import com.norvinix.carmaster.ui.view.order.IPlaceOrderView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlaceOrderPresenter extends BaseActivityPresenter<IPlaceOrderView> implements IPlaceOrderPresenter {

    /**
     * Launch extra holding the vehicle and the service category ids; it stays null when no extra
     * was passed, and executePlaceOrderData then stops with a tip.
     */
    private PlaceOrderActivityData mOrderActivityData;

    /**
     * Projects returned by the server. initPlaceOrderDataList mutates them in place and keeps one
     * synthetic entry at the end, and view positions index straight into this list.
     */
    private List<ServiceProject> mServiceProjectList;
    /**
     * Checked projects, cleared and refilled by every calculateOrderPrice call; it is created in
     * loadData before any price run because that method clears it.
     */
    private List<ServiceProject> mSelectedServiceProjectList;
    /**
     * Every coupon the user holds. The per-project coupon lists are rebuilt from these same
     * objects, so selection flags stored on them carry over from one rebuild to the next.
     */
    private List<CouponInfo> mAllCouponInfoList;
    /**
     * Position in mServiceProjectList of the last project whose product or coupon picker was
     * opened; receiveEvent uses it to route the picker's result. It is -1 until a click happens.
     */
    private int mLastClickItemIndex = -1;

    /**
     * Index of the product group, inside that project's adapter list, that the product picker
     * result replaces.
     */
    private int mLastClickProductItemIndex = -1;
    private AutoInfo mSelectedAuto;
    /**
     * Filled by calculateOrderPrice together with the two fields below, and handed to the
     * order-confirm screen on settlement.
     */
    private float mTotalPrice = 0;
    /** 未使用优惠券的项目总价 **/
    private float mTotalNotUseCouponPrice = 0;
    /** 优惠金额 **/
    private float mPrivilegePrice = 0;
    private GetPlaceOrderDataUseCase mGetPlaceOrderDataUseCase;
    private GetCouponListUseCase mGetCouponListUseCase;
    private DecimalFormat mDecimalFormat;
    /**
     * Makes the first coupon in each list preselected on the first build only; later rebuilds keep
     * whatever the user picked.
     */
    private boolean mIsFirstTimeInitCoupon = true;

    public PlaceOrderPresenter(Context context, IPlaceOrderView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Display format for totals: at least one integer digit and exactly one decimal, e.g. 7.26
        // becomes "7.3".
        mDecimalFormat = new DecimalFormat("#0.0");
        Serializable serializable = getExtraData();
        if (serializable != null) {
            mOrderActivityData = (PlaceOrderActivityData) serializable;
        }
        mSelectedServiceProjectList = new ArrayList<>();
        executePlaceOrderData();
    }

    private void executePlaceOrderData() {
        if (mOrderActivityData == null) {
            mView.showTips("请至少选择一个服务项目", 1);
            return;
        }
        mSelectedAuto = mOrderActivityData.getAutoInfo();
        GetPlaceOrderDataParams params = new GetPlaceOrderDataParams("/c/auto/maintenance");
        params.setAuto_id(mSelectedAuto.getAuto_id());
        // The city comes from app settings, with a fixed fallback id when none was stored.
        int cityId = AppSetting.getInstance().getInt("currentCityId", 289);
        params.setCity(cityId);
        StringBuilder tempBuilder = new StringBuilder();
        // Joins the category ids with commas and then drops the trailing comma, e.g. ids 3 and 7
        // give "3,7".
        for (int itemId : mOrderActivityData.getServiceCategoryIdList()) {
            tempBuilder.append(itemId).append(",");
        }
        String itemIdList = tempBuilder.deleteCharAt(tempBuilder.length() - 1).toString();
        params.setItem_id(itemIdList);
        mView.showLoadingView();
        mGetPlaceOrderDataUseCase = new GetPlaceOrderDataUseCase(params);
        // The coupon request starts from the success path, so the list is built only after both
        // replies. A failure here shows the error view, and retry re-runs the whole chain.
        mGetPlaceOrderDataUseCase.execute(new NetRequestCallback<ObjEntity<PlaceOrderData>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<PlaceOrderData> placeOrderDataObjEntity) {
                PlaceOrderData placeOrderData = placeOrderDataObjEntity.getData();
                if (placeOrderData != null) {
                    mServiceProjectList = placeOrderData.getList();
                    // 开始请求优惠券
                    executeGetCouponList();
                }
            }
        });
    }

    private void executeGetCouponList() {
        GetCouponListParams params = new GetCouponListParams("/u/Coupon/lists");
        int userId = AppSetting.getInstance().getInt("userId");
        // A stored user id of 0 counts as logged out: a tip is shown and the method returns
        // without building the list.
        if (userId == 0) {
            mView.showTips("请先登录", 1);
            return;
        }
        params.setUser_id(userId);
        mGetCouponListUseCase = new GetCouponListUseCase(params);
        mGetCouponListUseCase.execute(new NetRequestCallback<ObjEntity<CouponListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // A failed coupon request still builds the list, just without coupons.
                mView.showTips("获取优惠券失败", 1);
                initPlaceOrderDataList();
            }

            @Override
            public void onSuccess(ObjEntity<CouponListResult> couponListResultObjEntity) {
                CouponListResult couponListResult = couponListResultObjEntity.getData();
                if (couponListResult != null) {
                    mAllCouponInfoList = couponListResult.getList();
                }
                initPlaceOrderDataList();
            }
        });
    }

    /**
     * Rebuilds prices and coupon assignments for every project. It runs after the coupon reply and
     * again after each picker event, so it is written to run repeatedly on the same list.
     */
    private void initPlaceOrderDataList() {
        if (mServiceProjectList != null) {
            float finalPrice = 0;
            // 下单界面底部的优惠券列表
            List<CouponInfo> generalCouponInfoList = new ArrayList<>();
            // 遍历服务项目列表
            for (int i = 0; i < mServiceProjectList.size(); i++) {
                ServiceProject project = mServiceProjectList.get(i);
                // getAdapter gives the project's product groups, each a list of alternative
                // products.
                List<List<ServiceProduct>> productArrList = project.getAdapter();
                boolean isSelectedProduct = false;
                if (productArrList != null && !productArrList.isEmpty()) {
                    int size = productArrList.size();
                    // 只处理前两组商品
                    if (size > 2) {
                        size = 2;
                    }
                    // 遍历某个服务项目的所有商品
                    for (int j = 0; j < size; j++) {
                        // Each group overwrites finalPrice and isSelectedProduct, so the project
                        // keeps the values from the last of the first two groups.
                        List<ServiceProduct> productList = productArrList.get(j);
                        if (productList != null && !productList.isEmpty()) {
                            ServiceProduct product = null;
                            // Takes the first product flagged selected; when none is, the first
                            // product becomes the default and is flagged, so later rebuilds pick
                            // it again.
                            for (ServiceProduct selectProduct : productList) {
                                if (selectProduct.isSelected()) {
                                    product = selectProduct;
                                    break;
                                }
                            }
                            if (product == null) {
                                product = productList.get(0);
                                product.setSelected(true);
                            }
                            // A product with id "0" prices the project at 0 and marks it not
                            // quoted. Any other product counts as quoted, priced as unit price ×
                            // number × discount + project charge, e.g. 100 × 2 × 0.9 + 30 = 210.
                            if (TextUtils.equals(product.getId(), "0")) {
                                finalPrice = 0;
                                isSelectedProduct = false;
                            } else {
                                // 每种商品最终的价格
                                finalPrice = product.getPrice() * product.getNumber() * product.getDiscount() + project.getCharge();
                                isSelectedProduct = true;
                            }
                            // The chosen product's number is stored as the project's litre count,
                            // which a type-2 coupon reads in calculateCouponDeductionPrice.
                            project.setOilLitre(product.getNumber());
                        } else {
                            // An empty group costs 0 but still counts as quoted.
                            finalPrice = 0;
                            isSelectedProduct = true;
                        }
                    }
                } else {
                    // A project with no groups is handled the same way as an empty group.
                    finalPrice = 0;
                    isSelectedProduct = true;
                }
                // The price must be set before the coupon loop below, which compares it with each
                // coupon's threshold.
                project.setFinalPrice(finalPrice);
                project.setQuote(isSelectedProduct);

                List<CouponInfo> fitCouponInfoList = new ArrayList<>();
                if (mAllCouponInfoList != null && !mAllCouponInfoList.isEmpty()) {
                    for (int j = 0; j < mAllCouponInfoList.size(); j++) {
                        CouponInfo couponInfo = mAllCouponInfoList.get(j);
                        // 针对某个服务项的优惠券
                        if (couponInfo.getObject_type() == project.getItem_id()) {
                            // A project coupon fits when its object type equals the project's item
                            // id and the project price reaches cond_param_1, e.g. a price of 210
                            // fits a threshold of 200 but not one of 250.
                            if (project.getFinalPrice() >= couponInfo.getCond_param_1()) {
                                fitCouponInfoList.add(couponInfo);
                                // 将可用的优惠券的优惠价保存起来
                                couponInfo.setDeductionPrice(calculateCouponDeductionPrice(couponInfo, project));
                            }
                        }
                        // 下单界面底部的优惠券
                        if (couponInfo.getObject_type() == 0 && i == 0) {
                            // Order-wide coupons (object type 0) are gathered only on the first
                            // project pass, so each is added once. Their deduction is
                            // return_param_1 taken as a flat amount.
                            if (!TextUtils.isEmpty(couponInfo.getReturn_param_1())) {
                                float returnPrice = Float.valueOf(couponInfo.getReturn_param_1());
                                couponInfo.setDeductionPrice(returnPrice);
                            }
                            generalCouponInfoList.add(couponInfo);
                        }
                    }
                }
                // The fit list is new on each pass, but its elements are the shared objects from
                // mAllCouponInfoList.
                project.setCouponInfoList(fitCouponInfoList);
            }
            // 默认选中第一个优惠券
            if (mIsFirstTimeInitCoupon) {
                mIsFirstTimeInitCoupon = false;
                for (int i = 0; i < mServiceProjectList.size(); i++) {
                    ServiceProject project = mServiceProjectList.get(i);
                    List<CouponInfo> couponList = project.getCouponInfoList();
                    if (couponList != null && !couponList.isEmpty()) {
                        // 按照规则自动选中第一个优惠券
                        couponList.get(0).setSelected(true);
                    }
                }
                if (!generalCouponInfoList.isEmpty()) {
                    // 按照规则自动选中第一个优惠券
                    generalCouponInfoList.get(0).setSelected(true);
                }
            }

            // Synthetic entry that carries the order-wide coupons. normal = 1 marks it, so a
            // rebuild replaces it instead of adding a second one.
            ServiceProject generalProject = new ServiceProject();
            generalProject.setSelected(true);
            generalProject.setNormal(1);
            generalProject.setCouponInfoList(generalCouponInfoList);
            // 将通用的优惠券放到服务项目列表里面的最后一个项目
            if (!mServiceProjectList.isEmpty()) {
                ServiceProject lastGeneralProject = mServiceProjectList.get(mServiceProjectList.size() - 1);
                if (lastGeneralProject.getNormal() == 1) {
                    mServiceProjectList.set(mServiceProjectList.size() - 1, generalProject);
                } else {
                    mServiceProjectList.add(generalProject);
                }
                // The view gets the list first, then the totals are computed and pushed, and the
                // content view is shown last.
                mView.setServiceProjectList(mServiceProjectList);
                calculateOrderPrice();
                mView.showContentView();
            } else {
                // With no projects the synthetic entry is not added and the empty view is shown.
                mView.showEmptyView();
            }
        }
    }

    /**
     * Returns the amount a fitting coupon takes off one project, chosen by coupon type. Unknown
     * types and missing parameters give 0, and Math.abs turns a negative parsed amount positive.
     */
    private float calculateCouponDeductionPrice(CouponInfo couponInfo, ServiceProject project) {
        float deductionPrice = 0;
        int couponType = couponInfo.getCoupon_type();
        switch (couponType) {
            // Types 0 and 1 both take return_param_1 as a flat amount.
            case 0:
                if (!TextUtils.isEmpty(couponInfo.getReturn_param_1())) {
                    deductionPrice = Float.valueOf(couponInfo.getReturn_param_1());
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(couponInfo.getReturn_param_1())) {
                    deductionPrice = Float.valueOf(couponInfo.getReturn_param_1());
                }
                break;
            // Type 2 deducts what the project costs above a reference price, floored at 0. The
            // reference is return_param_1 + (litres − return_param_2) × return_param_3, e.g. 50 +
            // (5 − 4) × 10 = 60, so a project of 120 gets 60 off.
            case 2:
                if (!TextUtils.isEmpty(couponInfo.getReturn_param_1()) && !TextUtils.isEmpty(couponInfo.getReturn_param_2())
                        && !TextUtils.isEmpty(couponInfo.getReturn_param_3())) {
                    float salePrice = Float.valueOf(couponInfo.getReturn_param_1());
                    float cond_param_1 = Float.valueOf(couponInfo.getReturn_param_2());
                    float cond_param_2 = Float.valueOf(couponInfo.getReturn_param_3());
                    float tempPrice = salePrice + (project.getOilLitre() - cond_param_1) * cond_param_2;
                    deductionPrice = Math.max(0, project.getFinalPrice() - tempPrice);
                    // Locale.US forces '.' as the decimal separator, so parseFloat can read the
                    // rounded text back. This cuts the amount to one decimal.
                    DecimalFormat decimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                    deductionPrice = Float.parseFloat(decimalFormat.format(deductionPrice));
                }
                break;
            // Type 3 is a rate: a return_param_1 of 0.8 means 20% off, so a project of 210 gets
            // 42.0 off.
            case 3:
                if (!TextUtils.isEmpty(couponInfo.getReturn_param_1())) {
                    float discount = Float.valueOf(couponInfo.getReturn_param_1());
                    discount = 1.00f - discount;
                    deductionPrice = project.getFinalPrice() * discount;
                    DecimalFormat decimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                    deductionPrice = Float.parseFloat(decimalFormat.format(deductionPrice));
                }
                break;
        }
        return Math.abs(deductionPrice);
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        mView.showLoadingView();
        executePlaceOrderData();
    }

    @Override
    public void clickSettlement() {
        // Settlement needs at least one checked entry, and the first checked entry must have a
        // nonzero item id. The totals from the last price run and the checked projects then go to
        // the confirm screen.
        if (mSelectedServiceProjectList == null || mSelectedServiceProjectList.isEmpty()) {
            mView.showTips("请至少选择一项服务", 1);
            return;
        }
        if (mSelectedServiceProjectList.get(0).getItem_id() == 0) {
            mView.showTips("请至少选择一项服务", 1);
            return;
        }

        ActivitySkipHelper.toOrderEnsureActivity(mContext, new OrderEnsureActivityData(
                mSelectedAuto,
                mTotalPrice,
                mPrivilegePrice,
                mTotalNotUseCouponPrice,
                mSelectedServiceProjectList
        ));
    }

    @Override
    public void itemCheckedChange(int position, boolean checked) {
        // position indexes mServiceProjectList directly, including the synthetic last entry.
        mServiceProjectList.get(position).setSelected(checked);
        calculateOrderPrice();
    }

    @Override
    public void clickProduct(int position, int productItemPosition, List<ServiceProduct> serviceProductList) {
        // Both indices are kept so that the ESelectServiceProduct result can be written back into
        // the right group.
        mLastClickItemIndex = position;
        mLastClickProductItemIndex = productItemPosition;
        ActivitySkipHelper.toSelectProductActivity(mContext, new SelectProductActivityData(serviceProductList));
    }

    @Override
    public void clickProjectCouponInfo(int position, List<CouponInfo> couponInfoList) {
        mLastClickItemIndex = position;
        // The picker gets the project's fitting coupons plus the full coupon list.
        ActivitySkipHelper.toSelectCouponActivity(mContext, new SelectCouponActivityData(couponInfoList, mAllCouponInfoList));
    }

    @Override
    public void clickGeneralCouponInfo(int position, List<CouponInfo> couponInfoList) {
        mLastClickItemIndex = position;
        // Opens the picker only after the coupon list has loaded.
        if (mAllCouponInfoList != null) {
            ActivitySkipHelper.toSelectCouponActivity(mContext, new SelectCouponActivityData(couponInfoList, mAllCouponInfoList));
        }
    }

    /**
     * Recomputes totals from the checked projects. Each adds its final price minus the deduction
     * of its first selected coupon, and a project without a selected coupon adds its full price to
     * mTotalNotUseCouponPrice.
     */
    private void calculateOrderPrice() {
        if (mServiceProjectList == null || mServiceProjectList.isEmpty()) {
            return;
        }
        mSelectedServiceProjectList.clear();
        mTotalPrice = 0;
        mTotalNotUseCouponPrice = 0;
        mPrivilegePrice = 0;
        CouponInfo oilSelectedCoupon = null;
        for (ServiceProject project : mServiceProjectList) {
            if (project.isSelected()) {
                mSelectedServiceProjectList.add(project);
                List<CouponInfo> couponInfoList = project.getCouponInfoList();
                CouponInfo selectedCoupon = null;
                if (couponInfoList != null && !couponInfoList.isEmpty()) {
                    for (CouponInfo couponInfo : couponInfoList) {
                        if (couponInfo.isSelected()) {
                            selectedCoupon = couponInfo;
                            break;
                        }
                    }
                }
                float deductionPrice = 0;
                if (selectedCoupon != null) {
                    // Remembers the selected coupon of the item-1 project for the second pass
                    // below.
                    if (project.getItem_id() == 1) {
                        oilSelectedCoupon = selectedCoupon;
                    }
                    deductionPrice = selectedCoupon.getDeductionPrice();
                } else {
                    // 若该项目没有选择优惠券，则将该项目的总价加上
                    mTotalNotUseCouponPrice = mTotalNotUseCouponPrice + project.getFinalPrice();
                }
                mPrivilegePrice = mPrivilegePrice + deductionPrice;
                mTotalPrice = project.getFinalPrice() - deductionPrice + mTotalPrice;
            }
        }
        // Once an item-1 entry with coupons has been seen, the next item-5 entry ends the scan. If
        // the item-1 coupon is type 2, that entry's price moves from the totals into the
        // privilege. E.g. item 1 at 210 with 60 off and item 5 at 40 without a coupon: total 190
        // and privilege 60 become 150 and 100, and the no-coupon sum drops from 40 to 0.
        boolean hasChangeOilProject = false;
        float oilFilterPrice = 0;
        for (ServiceProject service : mSelectedServiceProjectList) {
            if (service.getItem_id() == 1) {
                if (service.getCouponInfoList() != null && service.getCouponInfoList().size() > 0) {
                    hasChangeOilProject = true;
                }
            }
            if (hasChangeOilProject) {
                if (service.getItem_id() == 5) {
                    if (oilSelectedCoupon != null && oilSelectedCoupon.getCoupon_type() == 2) {
                        oilFilterPrice = service.getFinalPrice();
                    }
                    break;
                }
            }
        }

        mTotalNotUseCouponPrice = mTotalNotUseCouponPrice - oilFilterPrice;
        mTotalPrice = mTotalPrice - oilFilterPrice;
        // Both totals are clamped at 0 before formatting.
        mTotalPrice = mTotalPrice <= 0 ? 0 : mTotalPrice;
        String totalPriceText = "¥" + mDecimalFormat.format(mTotalPrice);
        mView.setTotalPrice(totalPriceText);

        mPrivilegePrice = mPrivilegePrice + oilFilterPrice;
        mPrivilegePrice = mPrivilegePrice <= 0 ? 0 : mPrivilegePrice;
        String privilegePriceText = "¥" + mDecimalFormat.format(mPrivilegePrice);
        mView.setPrivilegePrice(privilegePriceText);
    }

    @Override
    public void receiveEvent(Object o) {
        super.receiveEvent(o);
        if (o instanceof ESelectServiceProduct) {
            ESelectServiceProduct eSelectServiceProduct = (ESelectServiceProduct) o;
            List<ServiceProduct> serviceProductList = eSelectServiceProduct.getServiceProductList();
            // The picked group replaces the one at the recorded group index; an index outside the
            // list leaves the groups unchanged.
            ServiceProject serviceProject = mServiceProjectList.get(mLastClickItemIndex);
            List<List<ServiceProduct>> serviceProductArrList = serviceProject.getAdapter();
            for (int i = 0; i < serviceProductArrList.size(); i++) {
                if (i == mLastClickProductItemIndex) {
                    serviceProductArrList.set(i, serviceProductList);
                }
            }
            serviceProject.setAdapter(serviceProductArrList);
            initPlaceOrderDataList();
        } else if (o instanceof ESelectCoupon) {
            ESelectCoupon eSelectCoupon = (ESelectCoupon) o;
            List<CouponInfo> couponInfoList = eSelectCoupon.getCouponInfoList();
            if (couponInfoList != null) {
                ServiceProject serviceProject = mServiceProjectList.get(mLastClickItemIndex);
                // The returned list replaces the project's coupons. Each returned coupon also
                // overwrites its equal entry in mAllCouponInfoList, so the rebuild below, which
                // derives fit lists from that list, sees the returned objects and their flags.
                serviceProject.setCouponInfoList(couponInfoList);
                for (int i = 0; i < couponInfoList.size(); i++) {
                    CouponInfo couponInfo = couponInfoList.get(i);
                    int index = mAllCouponInfoList.indexOf(couponInfo);
                    if (index != -1) {
                        mAllCouponInfoList.set(index, couponInfo);
                    }
                }
                initPlaceOrderDataList();
            }
        } else if (o instanceof EFinishPlaceOrderView) {
            mView.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever request subscriptions were started.
        if (mGetPlaceOrderDataUseCase != null) {
            mGetPlaceOrderDataUseCase.unSubscriber();
        }
        if (mGetCouponListUseCase != null) {
            mGetCouponListUseCase.unSubscriber();
        }
    }

}
