/*
 * Shows an oil card product with a quantity counter and a buy button. Add and subtract taps go to
 * OilCardDetailsPresenter, which answers by calling setOilCardNumber, so this class changes the
 * counter text only through the view interface. The buy tap sends the current counter text to the
 * presenter.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.oil.OilCardDetailsPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.oil.IOilCardDetailsView;

/**
 * 加油卡详情页
 */
public class OilCardDetailsActivity extends BaseActivity<OilCardDetailsPresenter> implements IOilCardDetailsView {

    @Bind(R.id.tvNumber)
    TextView tvNumber;//数量

    @Override
    protected void initPresenter() {
        mPresenter = new OilCardDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_details;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("加油卡详情页", "", true);
    }

    /**
     * 马上购买按钮
     */
    @OnClick(R.id.tvBuyItNow)
    void onBuyItNowClick() {
        String buyNumber = tvNumber.getText().toString();
        if (TextUtils.isEmpty(buyNumber)) {
            return;
        }
        mPresenter.clickBuyItNow(buyNumber);
    }

    /**
     * 商品数量减法
     */
    @OnClick(R.id.ivSubtract)
    void onSubtractClick() {
        mPresenter.clickSubtract();
    }

    /**
     * 商品数量加法
     */
    @OnClick(R.id.ivAdd)
    void onAddClick() {
        mPresenter.clickAdd();
    }

    @Override
    public void setOilCardNumber(boolean isAdd) {
        // Parses the displayed text as an int, so the TextView is the only store of the quantity.
        // Add always increments, while subtract stops at 1: for example, 3 becomes 2, but 1 stays
        // 1.
        int num = Integer.valueOf(tvNumber.getText().toString());
        if (isAdd) {
            num++;
        } else if (num > 1) {
            num--;
        }
        String numStr = "" + num;
        if (!TextUtils.isEmpty(numStr)) {
            tvNumber.setText(numStr);
        }
    }
}
