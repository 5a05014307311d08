/*
 * Identity verification screen in a narrowed window that swaps an input fragment and a
 * verification-code fragment inside one container. initialize puts the input fragment in with
 * replace; later switches hide the current fragment and either show the target if it was already
 * added or add it, so a hidden fragment keeps its state. mCurrentFragment records which fragment
 * is visible and is what the next switch hides. The presenter drives the switches through the view
 * interface.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.user.IdentificationPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.fragment.user.IdentificationInputFragment;
import com.norvinix.carmaster.ui.fragment.user.VerifyVerificationCodeFragment;
import com.norvinix.carmaster.ui.view.user.IIdentificationView;
import com.norvinix.carmaster.utils.ScreenUtil;

/**
 * 身份认证界面
 *
 */

public class IdentificationActivity extends BaseActivity<IdentificationPresenter> implements IIdentificationView {

    /**
     * 当前显示的Fragment
     */
    private Fragment mCurrentFragment;
    /**
     * 身份认证输入Fragment
     */
    private Fragment mIdentificationInputFragment;
    /**
     * 验证验证码Fragment
     */
    private Fragment mVerifyVerificationCodeFragment;

    /**
     * 窗口宽度设为屏幕宽度减去50dp
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is the screen width in pixels minus 50dp converted to pixels, e.g. 1080px at
        // density 3 gives 1080 - 150 = 930px; the height keeps the window's current value.
        getWindow().setLayout((int) (ScreenUtil.WIDTHPX - 50 * ScreenUtil.DENSITY), getWindow().getAttributes().height);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IdentificationPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void initialize() {
        initContentView();
    }

    private void initContentView() {
        // Both fields point at the same instance, so the first switch away hides this fragment.
        mCurrentFragment = mIdentificationInputFragment = new IdentificationInputFragment();

        // replace clears anything already in the container before adding the input fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContentContainer, mIdentificationInputFragment)
                .commit();
    }

    /**
     * Does nothing for null. commitAllowingStateLoss lets a switch made after the activity's state
     * was saved go through instead of throwing, though that switch may not be restored later.
     */
    private void switchContentView(Fragment switchFragment) {
        if(switchFragment == null) return;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(switchFragment.isAdded()) {
            fragmentTransaction.hide(mCurrentFragment).show(switchFragment);
        } else {
            fragmentTransaction.hide(mCurrentFragment).add(R.id.flContentContainer, switchFragment);
        }
        mCurrentFragment = switchFragment;
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showIdentificationInputView() {
        // Normally already set by initContentView; a new fragment is made only if the field is
        // null.
        if(mIdentificationInputFragment == null) {
            mIdentificationInputFragment = new IdentificationInputFragment();
        }
        switchContentView(mIdentificationInputFragment);
    }

    @Override
    public void showVerifyVerificationCodeView(String phone) {
        if(mVerifyVerificationCodeFragment == null) {
            mVerifyVerificationCodeFragment = new VerifyVerificationCodeFragment();
        }
        ((VerifyVerificationCodeFragment)mVerifyVerificationCodeFragment).setPhone(phone);
        // The phone is handed to the fragment before every switch, so a reused fragment gets the
        // latest number.
        switchContentView(mVerifyVerificationCodeFragment);
    }
}
