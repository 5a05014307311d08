/*
 * Presenter for the oil card picker screen: it loads nothing, and each of its two click handlers
 * opens the oil card home screen with a fixed card type, 0 from clickCNPC and 1 from clickSNPC,
 * which OilCardHomePresenter parses in loadData.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;

import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.oil.IOilCardMainView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

public class OilCardMainPresenter extends BaseActivityPresenter<IOilCardMainView> implements IOilCardMainPresenter {
    public OilCardMainPresenter(Context context, IOilCardMainView iView) {
        super(context, iView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void clickCNPC() {
        ActivitySkipHelper.toOilCardHomeActivity(mContext, 0);
    }

    @Override
    public void clickSNPC() {
        ActivitySkipHelper.toOilCardHomeActivity(mContext, 1);
    }
}
