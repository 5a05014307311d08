/*
 * Builds the form fields for placing a service order. Setters only store values, and
 * initSignParamsMap reads them all in one pass, so every setter must be called before it runs. The
 * pass writes the shop, date, time and contact fields, the optional ub and remark, and an indexed
 * entry for each service project. Each project's selected coupons and selected products follow,
 * then the chosen vehicle, then the invoice block when one applies. serviceProjectList and
 * autoInfo are dereferenced with no null check, so both must be set.
 */
package com.norvinix.carmaster.model.api.params;

import android.text.TextUtils;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.model.entity.ServiceProject;

import java.util.List;
import java.util.Map;

public class PlaceOrderParams extends BaseRequestParams {

    private String cell;
    private String shop_id;
    private String shop;
    private String date;
    private String time;
    private String realname;
    private int ub;
    private String remark;
    private AutoInfo autoInfo;
    private List<ServiceProject> serviceProjectList;
    private InvoiceInfo invoiceInfo;

    public PlaceOrderParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // type is always "1" for this request; no setter changes it.
        paramsMap.put("type", "1");
        paramsMap.put("cell", cell);
        paramsMap.put("shop_id", shop_id);
        paramsMap.put("shop", shop);
        paramsMap.put("date", date);
        paramsMap.put("time", time);
        paramsMap.put("realname", realname);
        // ub is sent only when positive, so 0 or a negative value leaves the key out.
        if (ub > 0) {
            paramsMap.put("ub", String.valueOf(ub));
        }
        // A null or empty remark is left out rather than sent blank.
        if (!TextUtils.isEmpty(remark)) {
            paramsMap.put("remark", remark);
        }

        // These counters run across all projects, unlike i, so coupon and product indexes stay
        // consecutive. For example, project 0 with two selected coupons and project 1 with one
        // gives coupon[0] and coupon[1] for project 0 and coupon[2] for project 1.
        int couponIndex = 0;
        int productIndex = 0;
        for (int i = 0; i < serviceProjectList.size(); i++) {
            ServiceProject serviceProject = serviceProjectList.get(i);

            // 项目Id
            if (serviceProject.getItem_id() != 0) {
                // The item key uses the list position i, so a project with item_id 0 leaves a gap:
                // with projects 0 and 2 set, only item[0] and item[2] are sent.
                paramsMap.put("item[" + i + "][item_id]", String.valueOf(serviceProject.getItem_id()));
            }

            // 项目选择的优惠券
            List<CouponInfo> couponList = serviceProject.getCouponInfoList();
            if (couponList != null && !couponList.isEmpty()) {
                for (CouponInfo couponInfo : couponList) {
                    if (couponInfo.isSelected()) {
                        // Coupons are not gated on item_id, so a selected coupon on a project with
                        // item_id 0 is still sent, carrying item_id "0".
                        paramsMap.put("coupon[" + couponIndex + "][item_id]", String
                                .valueOf(serviceProject.getItem_id()));
                        paramsMap.put("coupon[" + couponIndex + "][id]", String
                                .valueOf(couponInfo.getCoupon_id()));
                        paramsMap.put("coupon[" + couponIndex + "][number]", couponInfo.getNumber());
                        couponIndex++;
                    }
                }
            }

            // 项目选择的产品
            if (serviceProject.getItem_id() != 0) {
                // The products come as a list of groups. Null or empty groups are skipped, and
                // each selected product in any group becomes one product entry.
                List<List<ServiceProduct>> serviceProductListList = serviceProject.getAdapter();
                if (serviceProductListList != null && !serviceProductListList.isEmpty()) {
                    for (List<ServiceProduct> serviceProductList : serviceProductListList) {
                        if (serviceProductList != null && !serviceProductList.isEmpty()) {
                            for (ServiceProduct serviceProduct : serviceProductList) {
                                if (serviceProduct.isSelected()) {
                                    paramsMap.put("product[" + productIndex + "][product_id]", serviceProduct.getId());
                                    paramsMap.put("product[" + productIndex + "][item_id]", String
                                            .valueOf(serviceProject.getItem_id()));
                                    // number is the project's getOilLitre value, not a per-product
                                    // count, so every selected product of one project sends the
                                    // same number.
                                    paramsMap.put("product[" + productIndex + "][number]", String
                                            .valueOf(serviceProject.getOilLitre()));
                                    productIndex++;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 选中的车辆
        paramsMap.put("auto[auto_id]", String.valueOf(autoInfo.getAuto_id()));
        paramsMap.put("auto[auto]", autoInfo.getAuto());
        paramsMap.put("auto[licence]", autoInfo.getLicence());

        // 发票信息
        if (invoiceInfo != null && invoiceInfo.getUser_id() != 0) {
            paramsMap.put("invoices[title]", invoiceInfo.getTitle());
            int type = invoiceInfo.getType();
            paramsMap.put("invoices[type]", String.valueOf(type));
            // Type 2 adds tax number, bank, account, company phone and company address. Any other
            // type sends only title and type plus the consignee fields.
            if (type == 2) {
                paramsMap.put("invoices[tax_no]", invoiceInfo.getTax_no());
                paramsMap.put("invoices[bank]", invoiceInfo.getBank());
                paramsMap.put("invoices[bank_acc]", invoiceInfo.getBank_account());
                paramsMap.put("invoices[company_cell]", invoiceInfo.getCompany_cell());
                paramsMap.put("invoices[company_address]", invoiceInfo.getCompany_address());
            }
            // bussiness_type is "1" here, while the oil card order sends "2" in the same block.
            paramsMap.put("invoices[bussiness_type]", "1");
            paramsMap.put("invoices[cnee_name]", invoiceInfo.getCnee_name());
            paramsMap.put("invoices[cnee_cell]", invoiceInfo.getCnee_cell());
            paramsMap.put("invoices[cnee_address]", invoiceInfo.getCnee_address());
        }
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUb(int ub) {
        this.ub = ub;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAutoInfo(AutoInfo autoInfo) {
        this.autoInfo = autoInfo;
    }

    public void setServiceProjectList(List<ServiceProject> serviceProjectList) {
        this.serviceProjectList = serviceProjectList;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }
}
