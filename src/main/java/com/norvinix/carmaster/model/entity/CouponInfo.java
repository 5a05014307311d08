/*
 * Coupon that can be applied when placing an order. The server fields are read-only, while
 * deductionPrice, selected and selectMode hold local UI state. Identity is the pair coupon_id and
 * number: equals and hashCode ignore every other field. So a deserialized copy from the coupon
 * picker still matches its original in indexOf or contains, even when its local flags differ.
 */
package com.norvinix.carmaster.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 下单时可用的优惠券
 * 两张优惠券的coupon_id和number都相同时为同一张（选择优惠券页面返回的是序列化后的副本，按此在列表中查找）
 */
public class CouponInfo implements Serializable {

    private String coupon_id;
    private String number;  // 优惠券编号
    private String name;
    private String price;  // 显示的面额，如"¥20"
    private String starttime;  // 开始时间（秒），为空时长期有效
    private String endtime;  // 结束时间（秒）
    private int object_type;  // 适用的服务项编号，0 为通用优惠券
    /**
     * A float threshold compared against the project price. 0, the default, imposes no minimum on
     * any non-negative price.
     */
    private float cond_param_1;  // 使用条件：项目价格不低于该值
    private int coupon_type;  // 0、1 抵扣金额 2 机油套餐 3 折扣
    private String return_param_1;
    private String return_param_2;
    private String return_param_3;
    /**
     * These three locals are not transient, so they are serialized with the coupon. deductionPrice
     * defaults to 0 and both flags default to false.
     */
    private float deductionPrice;  // 本地使用：抵扣的金额
    private boolean selected;  // 本地使用：是否选中
    private boolean selectMode;  // 本地使用：是否为可选择模式

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getObject_type() {
        return object_type;
    }

    public float getCond_param_1() {
        return cond_param_1;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getReturn_param_1() {
        return return_param_1;
    }

    public String getReturn_param_2() {
        return return_param_2;
    }

    public String getReturn_param_3() {
        return return_param_3;
    }

    public float getDeductionPrice() {
        return deductionPrice;
    }

    public void setDeductionPrice(float deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and it lets a subclass instance equal a CouponInfo with
        // the same keys.
        if (!(o instanceof CouponInfo)) {
            return false;
        }
        CouponInfo other = (CouponInfo) o;
        // TextUtils.equals treats two nulls as equal, so two coupons both lacking coupon_id and
        // number compare equal.
        return TextUtils.equals(coupon_id, other.coupon_id) && TextUtils.equals(number, other.number);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, with null counting as 0, so equal coupons always
        // hash alike. For example, both keys null gives 31 * 0 + 0 = 0.
        int result = coupon_id != null ? coupon_id.hashCode() : 0;
        return 31 * result + (number != null ? number.hashCode() : 0);
    }
}
