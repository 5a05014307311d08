/*
 * Hosts the app's four-tab home screen and coordinates the work around it: a FragmentTabHost built
 * from three parallel arrays, a Baidu location client, an update check, a double-Back exit and a
 * car-store listener. onCreate reads the login extras, builds the tabs, starts the update check,
 * wires the title bar and then creates the location client. onResume starts that client only while
 * no coordinates are stored, and onStop halts it. Fragments are found by tab title, because each
 * title is also its tab's tag. Results from started activities either update the chosen city or
 * switch to the tab held in pendingTab.
 */
package com.norvinix.carmaster.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.fragment.maintain.MaintainFragment;
import com.norvinix.carmaster.fragment.me.MeFragment;
import com.norvinix.carmaster.fragment.oilcard.OilCardFragment;
import com.norvinix.carmaster.fragment.store.StoreFragment;
import com.norvinix.carmaster.net.UpdateAPKService;
import com.norvinix.cmcore.model.CarModel2;
import com.norvinix.cmcore.model.CarStoreHolder;
import com.norvinix.cmcore.model.DistrictStore;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.manager.carstore.ICarStoreEvent;
import com.norvinix.cmcore.util.NetworkUtil;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;
import net.tsz.afinal.FinalHttp;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    static final String logTag = MainActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every MainActivity instance; onNewIntent and onActivityResult
     * switch tabs through it.
     */
    public static FragmentTabHost tabHost;

    /**
     * Parallel to tabIcons and tabTitles by index; initTabs loops over this array's length, so the
     * other two arrays must be at least as long.
     */
    public static Class[] fragmentClasses = {
            MaintainFragment.class, OilCardFragment.class, StoreFragment.class, MeFragment.class
    };

    private int[] tabIcons = {
            R.drawable.selector_maintain, R.drawable.selector_oilcard, R.drawable.selector_shop, R.drawable.selector_me
    };

    /**
     * Each title doubles as its tab's tag, which is why fragments are looked up with
     * findFragmentByTag(tabTitles[i]).
     */
    String[] tabTitles = {"保养", "加油卡", "服务门店", "我的"};

    TextView titleView;
    TextView cityView;
    String updateMessages;
    String newVersion;

    boolean cityPicked = false;
    /**
     * Default city id until a city is chosen; onActivityResult overwrites it from DistrictStore.
     */
    public int cityId = 289;

    /**
     * Static flag set by the first Back press and cleared by a timer 2000 ms later; a second press
     * while it is still set exits the app.
     */
    static Boolean exitPending = false;
    private LocationClient locationClient;
    int pendingTab;

    String notificationTitle;
    String notificationContentTitle;
    String notificationContentText;

    /**
     * Only the store-info callback does anything; the other three events are ignored.
     */
    private ICarStoreEvent carStoreListener = new ICarStoreEvent() {
        @Override
        public void onNewCarModelSubmitted(BaseNetEvent event) {
        }

        @Override
        public void onCarModelDeleted(BaseNetEvent event) {
        }

        @Override
        public void onDefAutoChanged(BaseNetEvent event) {
        }

        @Override
        public void onReceiveCarStoreInfo(BaseNetEvent event) {
            // State 1 is the only case handled. The loop takes the first car whose defAuto is 0,
            // copies it into the session, shows it on the Maintain fragment if that fragment
            // already exists, and then stops. If no car matches, the session is left unchanged.
            if (event.state == 1) {
                for (CarModel2 car : CarStoreHolder.getInstance().carModels) {
                    if (car.defAuto == 0) {
                        UserSession.getInstance().carModelName = car.modelName;
                        UserSession.getInstance().carModelDesc = car.modelDesc;
                        UserSession.getInstance().carModelId = car.modelId;
                        MaintainFragment fragment = (MaintainFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[0]);
                        if (fragment != null) {
                            fragment.showCarModel(car.modelId, car.modelName);
                        }
                        return;
                    }
                }
            }
        }
    };

    Handler handler = new MainHandler(this);

    /**
     * Posts a notification with sound; tapping it starts UpdateAPKService with the URL under the
     * "downurl" extra, the same key startDownloadService uses. The three notification text fields
     * must be set before this call. The fixed ID 0x01 makes each new call replace the earlier
     * notification.
     */
    final void showUpdateNotification(String downloadUrl) {
        int icon = R.drawable.ic_launcher;// 通知图标
        String ns = Context.NOTIFICATION_SERVICE;

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

        long when = System.currentTimeMillis(); // 通知产生的时间，会在通知信息里显示
        Notification notification = new Notification(icon, notificationTitle,
                when);

        Context context = getApplicationContext(); // 上下文

        Intent startNotification = new Intent(this, UpdateAPKService.class);
        Bundle b = new Bundle();
        b.putString("downurl", downloadUrl);
        startNotification.putExtras(b);
        PendingIntent contentIntent = PendingIntent.getService(this, 0,
                startNotification, PendingIntent.FLAG_IMMUTABLE);

        notification.defaults = Notification.DEFAULT_SOUND;

        notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(notificationTitle).setWhen(when)
                .setContentTitle(notificationContentTitle).setContentText(notificationContentText)
                .setContentIntent(contentIntent).setDefaults(notification.defaults).build();

        final int ID = 0x01;
        mNotificationManager.notify(ID, notification);
    }

    /**
     * Requests car store data only when the current intent carries loginStatus equal to
     * loginSuccess, and the reply arrives through carStoreListener. A missing key or any other
     * value does nothing.
     */
    private void handleLoginSuccess() {
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("loginStatus")
                && b.get("loginStatus").equals("loginSuccess")) {
            Logger.log(logTag, "successFragment");
            ((CarStoreManager2) ManagerFactory.getManager(CarStoreManager2.class)).reqCarStore();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        cityView = (TextView) findViewById(R.id.tv_city);
        cityView.setOnClickListener(new CityClickListener(this));

        findViewById(R.id.tv_scan).setOnClickListener(new ScanClickListener(this));
    }

    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new MainLocationListener(this));
        configureLocationOption();

    }

    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    //初始化定位应该设定为高精度模式
        option.setCoorType("bd09ll");       //初始化百度经纬度坐标系
        // The timeout is in milliseconds: 5 * 1000 = 5000 ms.
        option.setTimeOut(5 * 1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);

    }

    /**
     * Must run after setContentView, since it looks up the tab host and the content container in
     * activity_main. Each tab gets an inflated indicator showing its icon and title and is bound
     * to its fragment class, which the host instantiates when that tab is shown.
     */
    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(R.id.tab_host);
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
        for (int i = 0; i < fragmentClasses.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
            View view = View.inflate(this, R.layout.item_view_tab, null);
            ((ImageView) view.findViewById(R.id.img_tab)).setImageResource(tabIcons[i]);
            ((TextView) view.findViewById(R.id.txt_tab)).setText(tabTitles[i]);
            tabSpec.setIndicator(view);
            Logger.log(logTag, "mFragments=" + fragmentClasses[i]);
            tabHost.addTab(tabSpec, fragmentClasses[i], null);
        }

        tabHost.setOnTabChangedListener(new TabChangeListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;

            ToastUtil.show(this, R.string.double_click_to_exit);

            // The Timer resets the flag on a background thread after 2000 ms, so Back presses more
            // than two seconds apart each only show the toast.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // Finishes this activity, then asks ActivityStack to close every activity it tracks.
            finish();
            ActivityStack.getInstance().exitAll();
        }

    }

    /**
     * Skipped entirely when there is no network; otherwise it fetches the .ini file under the
     * configured server base URL and passes the response to UpdateCheckCallback.
     */
    private void checkAppUpdate() {
        if (NetworkUtil.isNetworkAvailable()) {
            FinalHttp httpClient = new FinalHttp();
            httpClient.get(getString(R.string.server_base_url) + "/download/apk/android/car_app.apk.ini", new UpdateCheckCallback(this));
        }
    }

    /**
     * Builds a full-screen update dialog showing the given message. With forceUpdate, the ignore
     * button is hidden and neither Back nor a touch outside closes the dialog; otherwise all three
     * dismiss it. The update button is handled by UpdateClickListener, which gets this dialog and
     * the URL.
     */
    public void showUpdateDialog(String updateMsgView, final String downloadUrl, boolean forceUpdate) {
        RelativeLayout rv = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_version_new, null);
        final Button ignoreBtn = (Button) rv.findViewById(R.id.btn_ignore);
        Button updateBtn = (Button) rv.findViewById(R.id.btn_update);
        TextView tvMsg = (TextView) rv.findViewById(R.id.updatemsg);
        tvMsg.setText(updateMsgView);

        final Dialog updateDialog = new Dialog(MainActivity.this,
                R.style.loading_dialog);

        updateDialog.setCancelable(false);
        updateDialog.setContentView(rv, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        updateDialog.setCancelable(true);

        if (forceUpdate) {
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            ignoreBtn.setVisibility(View.GONE);
        } else {
            updateDialog.setCancelable(true);
            updateDialog.setCanceledOnTouchOutside(true);
            ignoreBtn.setVisibility(View.VISIBLE);
        }

        ignoreBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        updateBtn.setOnClickListener(new UpdateClickListener(this, updateDialog, downloadUrl));
        updateDialog.show();

    }

    /**
     * Starts UpdateAPKService directly and passes the URL under the "downurl" extra.
     */
    public void startDownloadService(String downloadUrl) {
        Intent startNotification = new Intent(this, UpdateAPKService.class);
        Bundle b = new Bundle();
        b.putString("downurl", downloadUrl);
        startNotification.putExtras(b);
        startService(startNotification);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // Subscribes carStoreListener so replies to the request made in handleLoginSuccess reach
        // this activity.
        EventCenter.addListenerWithSource(this, carStoreListener);
    }

    /**
     * Returns newVersion on its own line, followed by each ';'-separated part of updateMessages on
     * its own line; both fields must be set first. For example, version "2.1" with messages "a;b"
     * gives "2.1\na\nb\n".
     */
    public String getUpdateInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append(newVersion);
        sb.append("\n");
        String[] strs = updateMessages.split(";");
        for (String str : strs) {
            sb.append(str);
            sb.append("\n");
        }

        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // A returned city is stored in DistrictStore with id 291 for the one literal city name
            // and 289 for any other. Once a name is present, the city label updates and location
            // updates stop. The store list is then refreshed if the store fragment already exists.
            case 4096:
                if (resultCode == RESULT_OK) {
                    cityPicked = true;
                    DistrictStore.getInstance().setCityName(intent.getStringExtra("city"));
                    DistrictStore.getInstance().setCityId("深圳".equals(intent.getStringExtra("city")) ? 291 : 289);
                    String cityName = DistrictStore.getInstance().getCityName();
                    cityId = DistrictStore.getInstance().getCityId();
                    if (cityName != null) {
                        cityView.setText(cityName);
                        locationClient.stop();
                    }
                    StoreFragment fragment = (StoreFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[2]);
                    if (fragment != null) {
                        fragment.refreshStores();
                    }
                }
                break;
            // Any result other than RESULT_OK switches to the tab stored in pendingTab.
            case 4097:
                if (resultCode != RESULT_OK) {
                    tabHost.setCurrentTab(pendingTab);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: the layout must be set before initTabs and initViews look up views, and
     * initLocation must run before onResume or onActivityResult use locationClient.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handleLoginSuccess();
        initTabs();
        checkAppUpdate();
        initViews();
        initLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that handleLoginSuccess reads the extras of this new intent
        // instead of the one that started the activity.
        setIntent(intent);
        handleLoginSuccess();
        tabHost.setCurrentTab(pendingTab);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // A latitude or longitude of zero is treated as having no position yet, so location is
        // requested only until a position is stored.
        if (DistrictStore.getInstance().getLatitude() == 0 || DistrictStore.getInstance().getLongitude() == 0) {
            if (locationClient != null) {
                locationClient.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates while the activity is not visible; onResume starts them again if
        // they are still needed.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

}
