/*
 * Renders the place-order list, where each ServiceProject's getNormal value picks between a
 * service project row (0) and a general coupon row (1). A project row shows its title with a
 * selection icon, an optional quoted price, up to two product choice slots and a project coupon
 * slot; the general row shows the chosen general coupon. Taps either flip the project's selected
 * flag in place or are forwarded to the presenter with the row position. Toggling a project whose
 * item_id is 1 or 5 also flips its partner, so the two stay in step.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.model.entity.ServiceProject;
import com.norvinix.carmaster.presenter.order.PlaceOrderPresenter;

import java.util.List;

public class PlaceOrderDataAdapter extends AbsAdapter<PlaceOrderPresenter, ServiceProject> {

    public PlaceOrderDataAdapter(@NonNull PlaceOrderPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the project's getNormal value, which onBindViewHolder switches on; only
        // 0 and 1 get any views bound.
        return mDatas.get(position).getNormal();
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        final ServiceProject serviceProject = mDatas.get(position);
        final int normalType = serviceProject.getNormal();
        switch (normalType) {
            case 0:
                final TextView tvProjectTitle = holder.getView(R.id.tvProjectTitle);
                tvProjectTitle.setText(serviceProject.getTitle());//项目名称
                // Called with false here, so binding only draws the icon for the current state.
                // The partner sync and the presenter callback run only on a tap.
                changeCheckedItem(false, position, tvProjectTitle);
                holder.getView(R.id.llServiceProject).setOnClickListener(new View.OnClickListener() {//项目含有文本和选择钮
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped before changeCheckedItem, so the icon, the partner
                        // sync and the presenter all see the new state.
                        serviceProject.setSelected(!serviceProject.isSelected());//更改选中状态
                        changeCheckedItem(true, position, tvProjectTitle);
                    }
                });

                final TextView tvProjectPrice = holder.getView(R.id.tvProjectPrice);
                if (serviceProject.isQuote()) {
                    tvProjectPrice.setVisibility(View.VISIBLE);
                    String finalPrice = "¥" + serviceProject.getFinalPrice();
                    tvProjectPrice.setText(finalPrice);//项目的价格
                } else {
                    // INVISIBLE, unlike GONE, keeps the space the price takes in the layout.
                    tvProjectPrice.setVisibility(View.INVISIBLE);
                }
                LinearLayout llProductOne = holder.getView(R.id.llProductOne);
                llProductOne.setOnClickListener(new View.OnClickListener() {//选择产品
                    @Override
                    public void onClick(View v) {
                        // Passes the row position, slot index 0 and the first product group to the
                        // presenter; the second slot passes index 1 and the second group.
                        mPresenter.clickProduct(position, 0, serviceProject.getAdapter().get(0));
                    }
                });
                final TextView tvProductOne = holder.getView(R.id.tvProductOne);
                LinearLayout llProductTwo = holder.getView(R.id.llProductTwo);
                llProductTwo.setOnClickListener(new View.OnClickListener() {//选择产品
                    @Override
                    public void onClick(View v) {
                        mPresenter.clickProduct(position, 1, serviceProject.getAdapter().get(1));
                    }
                });
                final TextView tvProductTwo = holder.getView(R.id.tvProductTwo);
                List<List<ServiceProduct>> serviceProductArrList = serviceProject.getAdapter();
                // getAdapter holds one list of product options per slot. At most the first two
                // groups are shown, and a null or empty outer list hides both slots.
                if (serviceProductArrList == null || serviceProductArrList.isEmpty()) {//没有产品（不选择产品）
                    llProductTwo.setVisibility(View.GONE);
                    llProductOne.setVisibility(View.GONE);
                } else {//有产品
                    List<ServiceProduct> firstServiceProductList = serviceProductArrList.get(0);
                    if (firstServiceProductList != null && !firstServiceProductList.isEmpty()) {//该产品有可选项
                        llProductOne.setVisibility(View.VISIBLE);
                        // The slot shows the first option marked selected, or the group's first
                        // option when none is. For options A, B (selected) and C, it shows B's
                        // full title.
                        ServiceProduct serviceProduct = firstServiceProductList.get(0);
                        for (ServiceProduct product : firstServiceProductList) {
                            if (product.isSelected()) {
                                serviceProduct = product;
                                break;
                            }
                        }
                        tvProductOne.setText(serviceProduct.getFullTitle());
                    } else {
                        llProductOne.setVisibility(View.GONE);
                    }
                    // The second slot appears only when a second, non-empty group exists; a single
                    // group leaves it hidden.
                    if (serviceProductArrList.size() > 1) {
                        List<ServiceProduct> secondServiceProductList = serviceProductArrList.get(1);
                        if (secondServiceProductList != null && !secondServiceProductList.isEmpty()) {//该产品有可选项
                            llProductTwo.setVisibility(View.VISIBLE);
                            ServiceProduct serviceProduct = secondServiceProductList.get(0);
                            for (ServiceProduct product : secondServiceProductList) {
                                if (product.isSelected()) {
                                    serviceProduct = product;
                                    break;
                                }
                            }
                            tvProductTwo.setText(serviceProduct.getFullTitle());
                        } else {
                            llProductTwo.setVisibility(View.GONE);
                        }
                    } else {
                        llProductTwo.setVisibility(View.GONE);
                    }
                }

                LinearLayout llCouponInfo = holder.getView(R.id.llCouponInfo);
                llCouponInfo.setOnClickListener(new View.OnClickListener() {//选择优惠卷
                    @Override
                    public void onClick(View v) {
                        // Forwards the project's whole coupon list with the position. This adapter
                        // never sets coupon flags itself; it only reads them when binding.
                        mPresenter.clickProjectCouponInfo(position, serviceProject.getCouponInfoList());
                    }
                });
                List<CouponInfo> couponList = serviceProject.getCouponInfoList();//项目优惠卷
                if (couponList == null || couponList.isEmpty()) {//没有优惠卷
                    llCouponInfo.setVisibility(View.GONE);
                } else {
                    llCouponInfo.setVisibility(View.VISIBLE);
                    //如果有选中的优惠卷，显示选中的优惠卷名称和价格；如果没有选中的优惠卷，显示不使用优惠卷，价格为空
                    CouponInfo selectedCoupon = null;
                    // The first coupon with isSelected set wins. With none selected, the name
                    // shows a fixed no-coupon label and the price is cleared.
                    for (CouponInfo couponInfo : couponList) {
                        if (couponInfo.isSelected()) {
                            selectedCoupon = couponInfo;
                            break;
                        }
                    }
                    TextView tvCouponName = holder.getView(R.id.tvCouponName);
                    TextView tvCouponPrice = holder.getView(R.id.tvCouponPrice);
                    if (selectedCoupon != null) {//选中优惠卷
                        tvCouponName.setText(selectedCoupon.getName());//优惠卡券名称
                        // The deduction price is shown as a negative amount, so 20 appears as
                        // "-¥20".
                        String priceStr = "-¥" + selectedCoupon.getDeductionPrice();
                        tvCouponPrice.setText(priceStr);//（实际）优惠卡券面值
                    } else {//未选中优惠卷
                        tvCouponName.setText("不使用优惠券");
                        tvCouponPrice.setText("");
                    }
                }
                break;
            case 1:
                final TextView tvGeneralTips = holder.getView(R.id.tvGeneralTips);
                List<CouponInfo> generalCouponList = serviceProject.getCouponInfoList();//通用优惠卷
                // With no general coupons, the tip shows a fixed label and is marked not
                // clickable. Otherwise it shows the selected coupon's price prefixed with "-", or
                // the no-coupon label when none is selected.
                if (generalCouponList == null || generalCouponList.isEmpty()) {
                    tvGeneralTips.setText("无可用");
                    tvGeneralTips.setClickable(false);
                } else {//有通用优惠卷
                    //如果有选中的优惠卷，显示选中的优惠卷价格；如果没有选中的优惠卷，显示不使用优惠卷
                    CouponInfo selectedCoupon = null;
                    for (CouponInfo couponInfo : generalCouponList) {
                        if (couponInfo.isSelected()) {
                            selectedCoupon = couponInfo;
                            break;
                        }
                    }
                    if (selectedCoupon != null) {
                        String priceStr = "-" + selectedCoupon.getPrice();
                        tvGeneralTips.setText(priceStr);
                    } else {
                        tvGeneralTips.setText("不使用优惠券");
                    }
                    tvGeneralTips.setClickable(true);
                }
                holder.getView(R.id.tvGeneralTips).setOnClickListener(new View.OnClickListener() {//选择优惠卷
                    @Override
                    public void onClick(View v) {
                        // Reads the coupon list at tap time and hands it over with the row
                        // position.
                        mPresenter.clickGeneralCouponInfo(position, serviceProject.getCouponInfoList());
                    }
                });
                break;
        }
    }

    /**
     * Draws the selected or unselected circle to the left of the title. When isClick is true, it
     * also syncs the oil-related partner project and reports the new state to the presenter, for
     * the tapped row only.
     */
    private void changeCheckedItem(boolean isClick, int itemIndex, TextView tvProjectTitle) {
        ServiceProject serviceProject = mDatas.get(itemIndex);
        if (serviceProject.isSelected()) {//选中图标，表示项目已经选择
            tvProjectTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_circle_selected, 0, 0, 0);
        } else {//未选中图标，表示项目没有选择
            tvProjectTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_circle_unselected, 0, 0, 0);
        }

        if (isClick) {//触发点击事件
            // Runs before the presenter callback, so by the time the presenter hears of the
            // change, the partner's flag has already been updated.
            controlOilRelatedItem(serviceProject);//机油控制项同步更新（选中或取消选中）
            mPresenter.itemCheckedChange(itemIndex, serviceProject.isSelected());
        }
    }

    /**
     * item_id 为 1 与 5 的项目同步选中状态
     */
    private void controlOilRelatedItem(ServiceProject clickProject) {
        // Only the first project with the partner item_id is changed, and notifyItemChanged
        // rebinds just that row so its icon matches; the presenter is not told about the partner.
        // For example, tapping an unselected item 1 selects both it and the first item 5 found.
        int item_id = clickProject.getItem_id();
        if (item_id == 1) {//找 item_id 为 5 的项目
            for (int i = 0; i < mDatas.size(); i++) {
                ServiceProject project = mDatas.get(i);
                if (project.getItem_id() == 5) {
                    project.setSelected(clickProject.isSelected());
                    notifyItemChanged(i);
                    break;
                }
            }
        } else if (item_id == 5) {//找 item_id 为 1 的项目
            for (int i = 0; i < mDatas.size(); i++) {
                ServiceProject project = mDatas.get(i);
                if (project.getItem_id() == 1) {
                    project.setSelected(clickProject.isSelected());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
