/*
 * Hosts the coupon and U-coin tabs of the purse, swapping two fragments inside one container.
 * onCreate binds the views, shows the coupon fragment, then requests the user profile and purse
 * info. PurseUserProfileListener and PursePurseListener store the replies in ucoinBalance and
 * purseList, which are exposed through the getters. Tab clicks recolour the labels, slide the
 * indicator and call switchFragment, which keeps both fragments alive by hiding rather than
 * replacing. The activity also subscribes to EventBus so that a finish event naming it closes the
 * screen.
 */
package com.norvinix.carmaster.activity.purse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.AppConfig;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.manager.profile.UserProfileManager2;
import com.norvinix.cmcore.manager.purse.IPurseEvent;
import com.norvinix.cmcore.manager.purse.PurseManager2;
import com.norvinix.cmcore.event.activity.ActivityFinishEvent;
import com.norvinix.common.event.EventCenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PurseActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Fragment now on show; switchFragment hides it before showing the next, so it has to be set
     * before the first tab click, which initFragments does.
     */
    private Fragment currentFragment;
    private Fragment couponFragment;
    private Fragment ucoinFragment;
    private TextView couponTab;
    private TextView ucoinTab;
    private View indicatorLine;
    private ImageView backButton;
    /**
     * Filled by the listeners; purseList is created in onCreate before the purse request so
     * PursePurseListener can clear and refill that same instance.
     */
    String ucoinBalance;
    List purseList;

    private IUserProfileEvent userProfileListener = new PurseUserProfileListener(this);
    private IPurseEvent purseInfoListener = new PursePurseListener(this);

    // Hides the current fragment and shows the given one, adding it first if needed
    private void switchFragment(Fragment fragment) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment already added is only shown again, keeping its state; one not yet added is
        // added to the container. For example, the first tap on the U-coin tab hides the coupon
        // fragment and adds ucoinFragment, and a later tap on the coupon tab finds couponFragment
        // added and just shows it.
        if (fragment.isAdded()) {
            ft.hide(currentFragment).show(fragment);
        } else {
            ft.hide(currentFragment).add(R.id.flContentContainer, fragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of the change being lost if that state is restored.
        ft.commitAllowingStateLoss();

    }

    private void initViews() {
        couponTab = (TextView) findViewById(R.id.tvCoupon);
        couponTab.setOnClickListener(this);
        ucoinTab = (TextView) findViewById(R.id.tvUcoin);
        ucoinTab.setOnClickListener(this);
        indicatorLine = findViewById(R.id.bottom_line_divider);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
    }

    private void initFragments() {

        couponFragment = new CouponFragment();

        ucoinFragment = new UcoinFragment();

        currentFragment = couponFragment;

        // replace puts the coupon fragment in as the first content; later switches use only hide,
        // show and add.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContentContainer, couponFragment)
                .commit();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        EventCenter.addListenerWithSource(this, userProfileListener);
        EventCenter.addListenerWithSource(this, purseInfoListener);
    }

    public String getUcoinBalance() {
        return ucoinBalance;
    }

    public List getPurseList() {
        return purseList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCoupon:
                // The selected tab turns orange and the other dark grey; the two tab branches
                // mirror each other.
                couponTab.setTextColor(this.getResources().getColor(R.color.txt_orange));
                ucoinTab.setTextColor(this.getResources().getColor(R.color.txt_dark_grey));
                indicatorLine.animate().setDuration(300).translationX(0).start();
                switchFragment(couponFragment);
                break;
            case R.id.tvUcoin:
                couponTab.setTextColor(this.getResources().getColor(R.color.txt_dark_grey));
                ucoinTab.setTextColor(this.getResources().getColor(R.color.txt_orange));
                // Half the screen width moves the indicator under the second tab, and
                // translationX(0) in the coupon branch returns it; for example, a width of 1080
                // slides it to 540 over 300 ms.
                indicatorLine.animate().setDuration(300).translationX(AppConfig.screenWidth / 2).start();
                switchFragment(ucoinFragment);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse);
        ActivityStack.getInstance().addActivity(this);
        purseList = new ArrayList<>();
        initViews();
        initFragments();
        ((UserProfileManager2) ManagerFactory.get(UserProfileManager2.class)).reqUserProfile();
        ((PurseManager2) ManagerFactory.get(PurseManager2.class)).getPurseInfo();
        // Registered here and undone in onDestroy; without the unregister the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    // 券详情页“立即使用”后关闭卷包界面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onActivityFinishEvent(ActivityFinishEvent event) {
        // Only an event naming this class by its simple name closes the screen; other names pass
        // through, and a null name would throw here.
        if (event != null && event.getActivityName().equals(PurseActivity.class.getSimpleName())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
