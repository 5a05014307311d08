/*
 * Fades the splash view in and, when the view reports the animation has ended, opens the main
 * screen and closes the splash.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;

import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.app.ISplashView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

public class SplashPresenter extends BaseActivityPresenter<ISplashView> implements
    ISplashPresenter {

    public SplashPresenter(Context context, ISplashView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Writes 1 under "first" in the cache on every load, before the animation starts.
        ASimpleCache.get().put("first", 1);
        startAnimation();
    }


    private void startAnimation() {
        // Alpha goes from 0.3 to 1.0 with a duration argument of 2000; the view is expected to
        // call animationEnd when it finishes.
        mView.alphaAnimate(0.3f, 1.0f, 2000);
    }

    @Override
    public void animationEnd() {
        ActivitySkipHelper.toMainActivity(mContext);
        mView.finish();
    }
}
