/*
 * Shows one oil-card order and starts payment for it. The presenter pushes the order into setView,
 * which fills the header and works out the unpaid amount (fee minus received). The unpaid amount
 * and the order id are kept in fields. Tapping pay now sends those fields back to the presenter.
 * setPayment opens a payment dialog whose two payment choices each call the presenter with the
 * order id and amount passed in. setNameAndAddress fills the product and address lines on its own.
 * Empty values leave the existing text in place.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.OrderOfOilCardDetailsResult;
import com.norvinix.carmaster.presenter.order.OrderOfOilCardDetailsPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IOrderOfOilCardDetailsView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;

/**
 * 油卡订单详情页
 */
public class OrderOfOilCardDetailsActivity extends BaseActivity<OrderOfOilCardDetailsPresenter> implements IOrderOfOilCardDetailsView {

    @Bind(R.id.tvBusinessType)
    TextView tvBusinessType;

    @Bind(R.id.tvInvoiceType)
    TextView tvInvoiceType;

    @Bind(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;

    @Bind(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @Bind(R.id.tvUserName)
    TextView tvUserName;

    @Bind(R.id.tvOrderNumber)
    TextView tvOrderNumber;

    @Bind(R.id.tvCancellationOfOrder)
    TextView tvCancellationOfOrder;

    @Bind(R.id.tvAgainPurchase)
    TextView tvAgainPurchase;

    @Bind(R.id.llRelation)
    LinearLayout llRelation;

    @Bind(R.id.tvActualPayment)
    TextView tvActualPayment;

    @Bind(R.id.tvProductName)
    TextView tvProductName;

    @Bind(R.id.tvConsigneeAddress)
    TextView tvConsigneeAddress;

    @Bind(R.id.tvImmediatePayment)
    TextView tvImmediatePayment;

    /**
     * Unpaid amount as text, written by setHeaderData. It stays null, like orderId, until setView
     * has run, so a pay tap before then passes nulls to the presenter.
     */
    private String money;
    private String orderId;

    @Override
    protected void initialize() {
        setToolbarTitle("油卡订单详情", "", true);
    }

    @SuppressLint("SetTextI18n")
    private void setHeaderData(OrderOfOilCardDetailsResult mData) {

        //发票信息
        InvoiceInfo invoiceInfo = mData.getInvoice();
        // A null invoice skips the invoice type, title and business type, and leaves their layout
        // text unchanged.
        if (invoiceInfo != null) {
            int invoiceType = invoiceInfo.getType();
            String invoiceTypeStr = "";
            // Type 1 maps to ordinary invoice and 2 to special invoice. Any other value leaves the
            // string empty, so the view is not touched.
            switch (invoiceType) {
                case 1:
                    invoiceTypeStr = "普通发票";
                    break;
                case 2:
                    invoiceTypeStr = "专用发票";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(invoiceTypeStr)) {
                tvInvoiceType.setText(invoiceTypeStr);
            }

            String title = mData.getInvoice().getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvInvoiceTitle.setText(title);
                // The business type label is written only when the invoice has a non-empty title.
                tvBusinessType.setText("油品");
            }

        }

        //联系方式
        String cnee_cell = mData.getAttachInfo().getCnee_cell();
        // getAttachInfo() is dereferenced without a check, so the order must carry attach info.
        if (!TextUtils.isEmpty(cnee_cell)) {
            tvPhoneNumber.setText(cnee_cell);
        }

        //收货人
        String cnee_name = mData.getAttachInfo().getCnee_name();
        if (!TextUtils.isEmpty(cnee_name)) {
            tvUserName.setText(cnee_name);
        }

        //订单编号
        String id = mData.getId();
        // The id is shown with an order-number prefix, for example "订单号：123".
        if (!TextUtils.isEmpty(id)) {
            tvOrderNumber.setText("订单号：" + id);
        }

        //实付款
        String fee = mData.getFee();
        if (!TextUtils.isEmpty(fee)) {
            tvActualPayment.setText(fee);
        }

        //立即付款
        // An empty fee or received amount counts as zero, as the fee display above allows it.
        float fee1 = TextUtils.isEmpty(fee) ? 0 : Float.valueOf(fee);
        // A non-empty fee or received value must parse as a float, or Float.valueOf throws
        // NumberFormatException.
        float received = TextUtils.isEmpty(mData.getReceived()) ? 0 : Float.valueOf(mData.getReceived());
        // Example: fee "100.5" and received "30" give 70.5, so the pay button shows. Fee "50" and
        // received "50" give 0, so the button is hidden.
        float money = fee1 - received;
        if (money > 0) {
            tvImmediatePayment.setVisibility(View.VISIBLE);
        } else {
            tvImmediatePayment.setVisibility(View.GONE);
        }

        // Stored in float text form: 70.5 becomes "70.5" and 100 becomes "100.0". A negative
        // result is also stored, although the button is then hidden.
        this.money = "" + money;
        orderId = mData.getId();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderOfOilCardDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_of_oil_card_details;
    }

    @Override
    public void setView(OrderOfOilCardDetailsResult orderOfOilCardDetailsResult) {
        setHeaderData(orderOfOilCardDetailsResult);
    }

    @Override
    public void setPayment(final String orderId, final String money) {
        // Each dialog button dismisses the dialog before any presenter call, so the dialog is
        // closed whichever payment path follows.
        PaymentDialog.Builder builder = new PaymentDialog.Builder(this);

        //取消按钮
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //微信支付
        builder.clickWechatPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Uses this method's arguments, not the fields set by setHeaderData.
                mPresenter.clickWeChatPay(orderId, money);
            }
        });
        //支付宝支付
        builder.clickAlipayPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickAlipayPay(orderId, money);
            }
        });
        builder.create().show();

    }

    @Override
    public void setNameAndAddress(String name, String address) {

        // An empty name or address leaves the current text as it is.
        if (!TextUtils.isEmpty(name)) {
            tvProductName.setText(name);
        }

        if (!TextUtils.isEmpty(address)) {
            tvConsigneeAddress.setText(address);
        }

    }

    @OnClick(R.id.tvCancellationOfOrder)
    public void onCancellationOfOrderClick() {
        // TODO: 取消订单
    }

    @OnClick(R.id.tvAgainPurchase)
    public void onAgainPurchaseClick() {
        // TODO: 重新购买
    }

    @OnClick(R.id.llRelation)
    public void onRelationClick() {
        mPresenter.clickRelation();
    }

    @OnClick(R.id.tvImmediatePayment)
    public void onImmediatePaymentClick() {
        // Sends the values saved by setHeaderData from the most recent setView.
        mPresenter.clickImmediatePayment(orderId,money);
    }

}
