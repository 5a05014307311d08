/*
 * Recharge screen where the user picks one of their oil cards and a quantity, then pays through a
 * dialog. The presenter fills in the price labels, the card list and the default card through the
 * view interface. It also changes the quantity by calling setOilCardNumber in answer to plus and
 * minus taps. The chosen card exists only as the text of tvOilCardNumber, picked through the
 * rlOilCardList overlay, and the quantity only as the text of tvNumber. onRechargeClick reads both
 * back and opens the payment dialog, whose buttons pass them to the presenter.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.presenter.oil.OilCardRechargePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.oil.IOilCardRechargeView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;
import com.norvinix.carmaster.utils.ConversionUnit;

import java.util.List;

public class OilCardRechargeActivity extends BaseActivity<OilCardRechargePresenter> implements IOilCardRechargeView, View.OnClickListener {

    @Bind(R.id.tvOilCardIdChargeTips)
    TextView tvOilCardIdChargeTips;
    @Bind(R.id.tvOilCardIdCharge)
    TextView tvOilCardIdCharge;

    @Bind(R.id.llOilCardList)
    LinearLayout llOilCardList;
    @Bind(R.id.tvOilCardNumber)
    TextView tvOilCardNumber;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.rlOilCardList)
    RelativeLayout rlOilCardList;

    @Override
    protected void initPresenter() {
        mPresenter = new OilCardRechargePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_recharge;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("油卡充值", "", true);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setOilCardType(int oilCardType) {
        // Only 0 selects the first price pair; every other value shows the second.
        if (oilCardType == 0) {
            tvOilCardIdChargeTips.setText("(面值500元)");
            tvOilCardIdCharge.setText("¥480.00");
        } else {
            tvOilCardIdChargeTips.setText("(面值100元)");
            tvOilCardIdCharge.setText("¥96.00");
        }
    }

    @Override
    public void setOilCardList(List<OilCardItemInfo> oilCardItemInfo, String oilCardId) {
        // One TextView row per card is appended to llOilCardList without clearing it first, so
        // calling this again adds a second copy of each row.
        for (int i = 0; i < oilCardItemInfo.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(getResources().getColor(R.color.txtColor));
            tv.setTextSize(16);
            tv.setBackgroundResource(R.drawable.selector_grey_frame_borrom);
            tv.setText(oilCardItemInfo.get(i).getOil_card_id());

            // The values 10 and 15 go through ConversionUnit.dipTopx before setPadding, which
            // takes pixel values.
            int tvViewLayoutMarginLeftRight = ConversionUnit.dipTopx(mContext, 10f);
            int tvViewLayoutMarginTopBottom = ConversionUnit.dipTopx(mContext, 15f);
            tv.setPadding(tvViewLayoutMarginLeftRight, tvViewLayoutMarginTopBottom, tvViewLayoutMarginLeftRight, tvViewLayoutMarginTopBottom);

            // Registering the activity as listener sends row taps to onClick below, whose cast
            // relies on each such view being a TextView.
            tv.setOnClickListener(this);
            llOilCardList.addView(tv);
        }
        // oilCardId becomes the initial selection whether or not it matches a listed card.
        tvOilCardNumber.setText(oilCardId);
    }

    @Override
    public void setOilCardNumber(boolean isIncrease) {
        // tvNumber's text must be an integer, as set in the layout or by this method. Example: "1"
        // stays 1 on decrease because the count never drops below 1, and becomes "2" on increase.
        int number = Integer.valueOf(tvNumber.getText().toString());
        if (isIncrease) {
            number++;
        } else {
            if (number > 1) {
                number--;
            }
        }
        String num = number + "";
        if (!TextUtils.isEmpty(num)) {
            tvNumber.setText(num);
        }
    }

    @Override
    public void setPayment(final String number, final String oilCardId) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(this);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.clickWechatPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickWechatPay(number, oilCardId);
            }
        });
        builder.clickAlipayPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickAlipayPay(number, oilCardId);
            }
        });
        PaymentDialog mCustomDialog = builder.create();
        mCustomDialog.show();
    }

    /**
     * Tapping the backdrop hides the list without changing the selection.
     */
    @OnClick(R.id.rlOilCardList)
    void onOilCardListClick() {
        rlOilCardList.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvOilCardNumber)
    void onOilCardNumberClick() {
        if (rlOilCardList.getVisibility() == View.GONE) {
            rlOilCardList.setVisibility(View.VISIBLE);
        } else {
            rlOilCardList.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivSubtract)
    void onSubtractClick() {
        mPresenter.clickSubtract();
    }

    @OnClick(R.id.ivAdd)
    void onAddClick() {
        mPresenter.clickAdd();
    }

    @OnClick(R.id.tvRecharge)
    void onRechargeClick() {
        // Nothing happens, and no tip is shown, if no card id is displayed; the quantity check
        // comes second.
        String oilCardId = tvOilCardNumber.getText().toString();
        if (!TextUtils.isEmpty(oilCardId)) {
            String number = tvNumber.getText().toString();
            if (!TextUtils.isEmpty(number)) {
                setPayment(number, oilCardId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        String oilCardId = tv.getText().toString();
        if (!TextUtils.isEmpty(oilCardId)) {
            tvOilCardNumber.setText(oilCardId);
            rlOilCardList.setVisibility(View.GONE);
        }
    }

}
