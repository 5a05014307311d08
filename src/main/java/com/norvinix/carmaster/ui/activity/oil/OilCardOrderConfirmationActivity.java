/*
 * Order screen for buying oil cards. The presenter pushes the card mode, quantity and invoice text
 * in through the view interface, and the user enters recipient name, phone and address before
 * choosing a payment method. Both payment buttons run the same checks in getUserinfo, build one
 * OilCardOrderConfirmationDataInfo and hand it to the presenter's WeChat or Alipay method. money
 * is shared state: setCardMode sets the unit price and setNumber multiplies by it, so the mode
 * must be set before the quantity for the total to match.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationDataInfo;
import com.norvinix.carmaster.presenter.oil.OilCardOrderConfirmationPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.oil.IOilCardOrderConfirmationView;

public class OilCardOrderConfirmationActivity extends BaseActivity<OilCardOrderConfirmationPresenter> implements IOilCardOrderConfirmationView {

    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvTotalPrices)
    TextView tvTotalPrices;
    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.edCell)
    EditText edCell;
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.tvInvoice)
    TextView tvInvoice;
    @Bind(R.id.ivCard)
    ImageView mIvCard;
    @Bind(R.id.tvCardFee)
    TextView mTvCardFee;
    @Bind(R.id.tvCardBalance)
    TextView mTvCardBalance;

    private String num;
    /**
     * Unit price used by setNumber; it starts equal to mode 0's value, so a total can be computed
     * even if setCardMode never runs.
     */
    private float money = 490;

    @Override
    protected void initPresenter() {
        mPresenter = new OilCardOrderConfirmationPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_order_confirmation;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("订单确认", "", true);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setCardMode(int cardMode) {
        // Any mode other than 0 takes the second branch. The shown total is not recomputed here,
        // so a mode change after setNumber leaves the old total on screen.
        if (cardMode == 0) {
            money = 490;
            mIvCard.setImageResource(R.mipmap.bg_card_small);
            mTvCardFee.setText("¥480");
            mTvCardBalance.setText("¥500");
        } else {
            money = 10;
            mIvCard.setImageResource(R.mipmap.bg_card_small_sinopec);
            mTvCardFee.setText("¥0");
            mTvCardBalance.setText("¥0");
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setNumber(String number) {
        // The raw text is kept so getUserinfo can send it unchanged; it must parse as a float for
        // the next lines.
        num = number;
        tvNumber.setText("×" + number);
        // This local float shadows the num field. Example: number "2" in mode 0 gives 2 × 490 =
        // 980.0, shown as "¥980.0". A zero quantity skips the update, and the previous total
        // stays.
        float num = Float.valueOf(number) * money;
        if (num != 0) {
            tvTotalPrices.setText("¥" + num);
        }
    }

    @Override
    public void setInvoiceInfoTips(String invoiceInfoTips) {
        tvInvoice.setText(invoiceInfoTips);
    }

    @OnClick(R.id.llDebitNote)
    void onDebitNoteClick() {
        mPresenter.clickDebitNote();
    }

    @OnClick(R.id.tvWeChatPay)
    void onWeChatPayClick() {
        getUserinfo(true);
    }

    @OnClick(R.id.tvAlipayPay)
    void ontvAlipayPayClick() {
        getUserinfo(false);
    }

    /**
     * 获取用户的信息
     *
     * @param isWeChatPay 微信支付，支付宝支付
     */
    private void getUserinfo(boolean isWeChatPay) {
        //收货人
        String cnee_name = edName.getText().toString();
        // Checks run in screen order and stop at the first empty field, so the user sees one tip
        // at a time; text made only of spaces passes.
        if (TextUtils.isEmpty(cnee_name)) {
            showTips(getResources().getString(R.string.tip_recipients), 1);
            return;
        }
        //联系电话
        String cell = edCell.getText().toString();
        if (TextUtils.isEmpty(cell)) {
            showTips(getResources().getString(R.string.tip_contact_number), 1);
            return;
        }
        //收货地址
        String cnee_address = edAddress.getText().toString();
        if (TextUtils.isEmpty(cnee_address)) {
            showTips(getResources().getString(R.string.tip_consignee_address), 1);
            return;
        }
        // num stays null until the presenter calls setNumber, and this check catches that as well
        // as an empty string; "0" passes.
        if (TextUtils.isEmpty(num)) {
            showTips("数量不能为0", 1);
            return;
        }
        OilCardOrderConfirmationDataInfo mOilCardOrderConfirmationInfo = new OilCardOrderConfirmationDataInfo();
        mOilCardOrderConfirmationInfo.setCnee_name(cnee_name);
        mOilCardOrderConfirmationInfo.setNumber(num);
        mOilCardOrderConfirmationInfo.setCell(cell);
        mOilCardOrderConfirmationInfo.setCnee_address(cnee_address);
        // The one phone number fills both cell and cnee_cell.
        mOilCardOrderConfirmationInfo.setCnee_cell(cell);

        if (isWeChatPay) {
            mPresenter.clickWechatPay(mOilCardOrderConfirmationInfo);
        } else {
            mPresenter.clickAlipayPay(mOilCardOrderConfirmationInfo);
        }
    }

}
