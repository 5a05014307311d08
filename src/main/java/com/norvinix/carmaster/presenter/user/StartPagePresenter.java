/*
 * Runs the splash screen: loading starts a 1300 ms animation, and when the view reports that it
 * has finished, the main screen opens, a finish-activity event is sent and this screen closes.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.user.IStarPageView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

public class StartPagePresenter extends BaseActivityPresenter<IStarPageView> implements IStartPagePresenter {

    public StartPagePresenter(Context context, IStarPageView starPageView) {
        super(context, starPageView);
    }

    @Override
    protected void loadData() {
        mView.startPageAnimation(1300);
    }

    @Override
    public void onAnimationFinish() {
        ActivitySkipHelper.toMainActivity(mContext);
        sendFinishActivityEvent();
        mView.finish();
    }

}
