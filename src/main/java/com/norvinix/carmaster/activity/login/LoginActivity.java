/*
 * Hosts two login tabs, each backed by a fragment in flContentContainer: login by auth code, shown
 * first, and login by account. A tab click recolors the two labels, slides an indicator view and
 * swaps the visible fragment through switchFragment, which tracks the shown fragment in
 * currentFragment.
 */
package com.norvinix.carmaster.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.AppConfig;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Fragment currentFragment;
    private Fragment authCodeFragment;
    private Fragment accountFragment;
    private TextView authCodeTab;
    private TextView accountTab;
    private View tabIndicator;

    /**
     * Fragments are hidden and shown rather than replaced, so each keeps its state across tab
     * switches. The account fragment is added only the first time it is selected. currentFragment
     * must point at the visible fragment, or the wrong one gets hidden.
     */
    private void switchFragment(Fragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (toFragment.isAdded()) {
            transaction.hide(currentFragment).show(toFragment);
        } else {
            transaction.hide(currentFragment).add(R.id.flContentContainer, toFragment);
        }
        currentFragment = toFragment;
        transaction.commitAllowingStateLoss();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        authCodeTab = (TextView) findViewById(R.id.tv_auth_code);
        authCodeTab.setOnClickListener(this);
        accountTab = (TextView) findViewById(R.id.tv_account);
        accountTab.setOnClickListener(this);
        tabIndicator = findViewById(R.id.bottom_line_divider);
    }

    private void initFragments() {
        // currentFragment starts as the auth-code fragment to match what the replace below puts on
        // screen.
        currentFragment = authCodeFragment = new LoginByAuthCodeFragment();
        accountFragment = new LoginByAccountFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flContentContainer, authCodeFragment).commit();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_auth_code:
                authCodeTab.setTextColor(getResources().getColor(R.color.txt_orange));
                accountTab.setTextColor(getResources().getColor(R.color.txt_dark_grey));
                tabIndicator.animate().setDuration(300).translationX(0).start();
                switchFragment(authCodeFragment);
                break;
            case R.id.tv_account:
                authCodeTab.setTextColor(getResources().getColor(R.color.txt_dark_grey));
                accountTab.setTextColor(getResources().getColor(R.color.txt_orange));
                // For the second tab the indicator moves to half of AppConfig.screenWidth, e.g.
                // 540 when it is 1080. For the first tab it moves back to 0.
                tabIndicator.animate().setDuration(300).translationX(AppConfig.screenWidth/2).start();
                switchFragment(accountFragment);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityStack.getInstance().addActivity(LoginActivity.this);
        initViews();
        // initFragments runs after setContentView so the container view exists for its
        // transaction.
        initFragments();
    }
}
