/*
 * Shows a fuel card's purchase quantity and forwards buy, minus and plus taps to the presenter,
 * which calls back into setOilCardNumber to change the shown count. The quantity exists only as
 * the tvNumber text, which each step reads and rewrites.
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
 * 加油卡详情
 */

public class SinopecOilCardDetailsActivity  extends BaseActivity<OilCardDetailsPresenter> implements IOilCardDetailsView {

    @Bind(R.id.tvNumber)
    TextView tvNumber;

    @Override
    protected void initPresenter() {
        mPresenter = new OilCardDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_sinopec_details;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("加油卡详情页", "", true);
    }


    @OnClick(R.id.tvBuyItNow)
    void onBuyItNowClick(){
        String numberStr = tvNumber.getText().toString();
        // An empty quantity text sends nothing to the presenter.
        if(!TextUtils.isEmpty(numberStr)){
            mPresenter.clickBuyItNow(numberStr);
        }
    }

    @OnClick(R.id.ivSubtract)
    void onSubtractClick(){
        mPresenter.clickSubtract();
    }

    @OnClick(R.id.ivAdd)
    void onAddClick(){
        mPresenter.clickAdd();
    }

    @Override
    public void setOilCardNumber(boolean isAddNumber) {
        // Parses the current count from the label, so the text must hold a decimal integer.
        int number = Integer.valueOf(tvNumber.getText().toString());
        if(isAddNumber){
            number += 1;
        }else{
            // Floors the count at 1: subtracting from 3 gives 2, but subtracting from 1 leaves 1.
            // Adding has no upper limit here.
            if(number>1){
                number -= 1;
            }
        }
        String numberStr = number+"";
        if(!TextUtils.isEmpty(numberStr)){
            tvNumber.setText(numberStr);
        }
    }

}
