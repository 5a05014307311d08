/*
 * Lists the available oil card types and closes itself once a later step reports that the purchase
 * is complete. init binds the list and back button, attaches an adapter and then asks the type
 * manager for the list. The reply arrives in oilCardTypeListener, which fills the adapter from the
 * shared OilCardTypeHolder or shows a toast.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.OilCardTypeAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.type.IGetOilCardTypeListEvent;
import com.norvinix.cmcore.manager.oilcard.type.OilCardTypeManager;
import com.norvinix.cmcore.manager.oilcard.type.OilCardTypeManagerKey;
import com.norvinix.cmcore.model.OilCardTypeHolder;
import com.norvinix.common.event.EventCenter;

public class OilCardTypeActivity extends BaseActivity {

    private ListView lvOilCard;

    OilCardTypeAdapter oilCardTypeAdapter;

    /**
     * Only state 1 updates the list, reading it from OilCardTypeHolder rather than from the event;
     * any other state shows a failure toast and leaves the list as it was.
     */
    IGetOilCardTypeListEvent oilCardTypeListener = new IGetOilCardTypeListEvent() {

        @Override
        public void getOilCardTypeListComplete(BaseNetEvent event) {
            if (event.state == 1) {
                oilCardTypeAdapter.setData(OilCardTypeHolder.getInstance()
                        .getTypeList());
            } else {
                ToastUtil.show(OilCardTypeActivity.this, "获取油卡类型列表失败");
            }
        }
    };

    private void init() {
        bindViews();
        bindListeners();
        // The adapter is attached before the request is sent, so the listener has an adapter to
        // fill when the reply comes.
        setupAdapter();
        loadOilCardTypes();
    }

    private void bindViews() {
        lvOilCard = (ListView) findViewById(R.id.lv_oil_card);
    }

    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new OilCardTypeBackListener(this));

        lvOilCard.setOnItemClickListener(new OilCardTypeItemClickListener(this));
    }

    private void setupAdapter() {
        oilCardTypeAdapter = new OilCardTypeAdapter(this);
        lvOilCard.setAdapter(oilCardTypeAdapter);
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        EventCenter.addListenerWithSource(this, oilCardTypeListener);
    }

    private void loadOilCardTypes() {
        OilCardTypeManager oilCardTypeManager = (OilCardTypeManager) ManagerFactory
                .getManager(OilCardTypeManagerKey.class);
        // Without a registered manager no request is made and the list stays empty.
        if (oilCardTypeManager != null) {
            oilCardTypeManager.getOilCardTypeList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dredge_oil_card);
        ActivityStack.getInstance().addActivity(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 4369 carrying a "finish" extra, the extra that
        // OilCardOrderConfirmActivity.finishWithResult sets, closes this screen; resultCode is not
        // checked.
        if (requestCode == 4369) {
            if (data != null) {
                if (data.hasExtra("finish")) {
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
