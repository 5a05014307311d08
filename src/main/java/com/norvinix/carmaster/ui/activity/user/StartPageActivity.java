/*
 * Start screen that creates a StartPagePresenter on itself as the view and, when the presenter
 * calls startPageAnimation, fades the background in. When the fade ends, it calls the presenter's
 * onAnimationFinish, so the presenter decides what follows the start page. The activity keeps no
 * state beyond its two bound views and the presenter.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.user.StartPagePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IStarPageView;

public class StartPageActivity extends BaseActivity<StartPagePresenter> implements IStarPageView
{
    @Bind(R.id.rlStartPageBg)
    RelativeLayout rlStartPageBg;
    @Bind(R.id.ivLogo)
    ImageView ivLogo;


    @Override
    protected void initPresenter()
    {
        // The presenter gets this activity as its IStarPageView, which is how it can call
        // startPageAnimation back.
        mPresenter = new StartPagePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_start_page;
    }

    /**
     * Nothing to set up here; the presenter drives the page through startPageAnimation.
     */
    @Override
    protected void initialize()
    {

    }

    @Override
    public void startPageAnimation(long duration)
    {
        // Fades from 30% to full opacity, so the background is faintly visible on the first frame.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        // Duration is in milliseconds; for example, 2000 fades the background from 0.3 to 1.0 over
        // two seconds.
        aa.setDuration(duration);
        rlStartPageBg.startAnimation(aa);

        // Attached right after startAnimation on the same thread, before any frame of the
        // animation is drawn, so onAnimationEnd is still delivered.
        aa.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Reports the end of the fade so the presenter can continue past the start page.
                mPresenter.onAnimationFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

}
