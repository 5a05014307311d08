/*
 * Runs the home screen as a passive view for MainPresenter. Each tap is forwarded to a presenter
 * click method. The presenter calls back the setters here for the city name, banners, unread count
 * and update progress, and asks for the update and change-city dialogs. A location client started
 * in initialize reports to NorvinixLocationListener on a 30-minute span and is stopped in
 * onDestroy. The update progress dialog is created lazily and shared by the show, dismiss and
 * progress methods.
 */
package com.norvinix.carmaster.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.presenter.main.MainPresenter;
import com.norvinix.carmaster.receiver.NorvinixLocationListener;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.main.IMainView;
import com.norvinix.carmaster.ui.widget.AlertDialogFragment;
import com.norvinix.carmaster.ui.widget.AppUpdateProgressDialog;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：首页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {
    @Bind(R.id.tvUnreadMessages) TextView tvUnreadMessages;
    @Bind(R.id.tvCity) TextView tvCity;
    @Bind(R.id.llLocation) LinearLayout llLocation;
    /**
     * Banner carousel; setBannerAds maps its item clicks back to Banner objects.
     */
    @Bind(R.id.blActivity) BannerLayout blActivity;

    private LocationClient mLocClient;
    /**
     * Null until the first show or progress call, and reused after it is dismissed.
     */
    private AppUpdateProgressDialog mAppUpdateProgressDialog;

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        initLocation();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new NorvinixLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAltitude(true);
        // 1800000 ms is 30 minutes between location requests while the client runs.
        option.setScanSpan(1800000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick(R.id.ivMessage)
    void onMessageItemClick() {
        mPresenter.clickInformation();
    }

    @OnClick(R.id.llLocation)
    void onLocationItemClick() {
        mPresenter.clickLocation();
    }

    @OnClick(R.id.rlMaintenance)
    void onMaintenanceItemClick() {
        mPresenter.clickEasyMaintenance();
    }

    @OnClick(R.id.rlGasFillingCard)
    void onGasFillingCardItemClick() {
        mPresenter.clickGasFillingCard();
    }

    @OnClick(R.id.rlHandleIllegal)
    void onHandleIllegalItemClick() {
        mPresenter.clickHandleIllegal();
    }

    @OnClick(R.id.rlSalon)
    void onSalonItemClick() {
        mPresenter.clickCarSalon();
    }

    @OnClick(R.id.rlStoreService)
    void onStoreServiceItemClick() {
        mPresenter.clickStoreService();
    }

    @OnClick(R.id.ivPersonalCenter)
    void onPersonalCenterItemClick() {
        mPresenter.clickPersonalCenter();
    }

    @Override
    public void setCityName(String cityName) {
        tvCity.setText(cityName);
    }

    @Override
    public void setBannerAds(final List<Banner> bannerList) {
        // URLs are added in bannerList order, so a carousel position indexes the same Banner in
        // bannerList; with 3 banners, position 2 maps to bannerList.get(2).
        List<String> imageUrls = new ArrayList<>();
        for (Banner banner : bannerList) {
            imageUrls.add(banner.getImg());
        }
        blActivity.setViewUrls(imageUrls);

        // bannerList is final so this listener can read it, and the listener keeps the list that
        // was passed in.
        blActivity.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.clickBanner(bannerList.get(position));
            }
        });
    }

    @Override
    public void showUpdateDialog(String updateInfo, boolean isNegativeButtonVisible) {
        // The negative button shows only when isNegativeButtonVisible is true. Only the positive
        // callback is overridden here, and it starts the update through the presenter.
        AlertDialogFragment.getInstance(updateInfo, "升级", isNegativeButtonVisible)
                .setOnSimpleDialogClickListener(new AlertDialogFragment.OnSimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClickListener() {
                        mPresenter.clickEnsureToUpdate();
                    }
                })
                .show(getSupportFragmentManager(), "update");
    }

    @Override
    public void showChangeCityDialog(String tips) {
        // Confirming switches to the located city through the presenter; the tag changeCity
        // identifies the fragment.
        AlertDialogFragment.getInstance(tips)
                .setOnSimpleDialogClickListener(new AlertDialogFragment.OnSimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClickListener() {
                        mPresenter.changeToLocatingCity();
                    }
                })
                .show(getSupportFragmentManager(), "changeCity");
    }

    @Override
    public void setUnReadMessageCountVisible(boolean countVisible) {
        // GONE rather than INVISIBLE, so the badge takes no space when hidden.
        tvUnreadMessages.setVisibility(countVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUnReadMessageCount(String unReadMessageCount) {
        tvUnreadMessages.setText(unReadMessageCount);
    }

    @Override
    public void showAppUpdateProgressDialog() {
        // Created on first use and reused later; the isShowing check keeps an already visible
        // dialog from being shown again.
        if (mAppUpdateProgressDialog == null) {
            mAppUpdateProgressDialog = new AppUpdateProgressDialog(mContext);
        }
        if (!mAppUpdateProgressDialog.isShowing()) {
            mAppUpdateProgressDialog.show();
        }
    }

    @Override
    public void dismissAppUpdateProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mAppUpdateProgressDialog != null && mAppUpdateProgressDialog.isShowing()) {
            mAppUpdateProgressDialog.dismiss();
        }
    }

    @Override
    public void setAppUpdateProgress(int progress) {
        // A progress update that arrives before any show opens the dialog first, so setProgress
        // below always has a dialog; for example, a first call with 10 creates the dialog, shows
        // it and sets it to 10. After a dismissal, later calls update the dialog without showing
        // it again.
        if (mAppUpdateProgressDialog == null) {
            showAppUpdateProgressDialog();
        }
        mAppUpdateProgressDialog.setProgress(progress);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates; mLocClient is null only if initialize never ran.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
