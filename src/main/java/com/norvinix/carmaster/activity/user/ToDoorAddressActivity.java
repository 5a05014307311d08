/*
 * Lists the user's door-service addresses. Each resume asks AddressManager for the list, and
 * DoorAddressEventListener, registered with the event center, fills the adapter and toggles the
 * footer reminder through this activity's package-visible fields. The listener uses
 * selectedPosition and clickedPosition for delete and default changes. When the screen is opened
 * with the "address" extra set to "getAddress", leaving by back returns RESULT_OK with an empty
 * "addressSelected" value.
 */
package com.norvinix.carmaster.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.carmaster.adapter.AddressAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.model.AddressList;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.address.AddressManager;
import com.norvinix.cmcore.manager.address.IAddressEvent;
import com.norvinix.common.event.EventCenter;

/**
 * @Description:上门服务地址
 */
public class ToDoorAddressActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = ToDoorAddressActivity.class.getSimpleName();
    /**
     * Footer views the listener toggles: visible when the list is empty or a fetch fails, hidden
     * once addresses load.
     */
    ImageView reminderIcon;
    TextView reminderText;
    /**
     * Shared AddressList instance, replaced by the listener on each successful fetch.
     */
    AddressList addressList;
    AddressAdapter adapter;
    private ListView listView;
    /**
     * Row index of the pending delete, which the listener reads when the delete result arrives.
     */
    int selectedPosition;
    /**
     * Stays empty unless the launching intent carries "address"; on back it is compared with
     * "getAddress".
     */
    String requestAction = "";
    /**
     * Row index the listener uses when the default-address result arrives; starts at 0.
     */
    int clickedPosition = 0;
    // 请求接口
    private IAddressEvent addressEvent = new DoorAddressEventListener(this);


    private void initBackButton() {
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
    }


    /**
     * @Description:初始化地址列表及底部提示
     * @return: void
     */
    private void initList() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_door_address, null);
        footerView.setClickable(false);
        reminderIcon = ((ImageView) footerView.findViewById(R.id.iv_reminder_icon));
        reminderText = ((TextView) footerView.findViewById(R.id.add_model_tips));
        TextView tvNewAddress = ((TextView) footerView.findViewById(R.id.add_address));
        // The reminder starts visible and stays visible until a non-empty list loads.
        reminderIcon.setVisibility(View.VISIBLE);
        reminderText.setVisibility(View.VISIBLE);
        tvNewAddress.setVisibility(View.VISIBLE);
        tvNewAddress.setOnClickListener(new AddAddressClickListener(this));
        listView = (ListView) findViewById(R.id.door_address);
        // Built here so the listener normally finds an adapter ready.
        adapter = new AddressAdapter(this);
        // The footer is added before setAdapter, which older ListView versions require.
        // isSelectable false keeps the footer from acting as a list row, so only its add-address
        // text responds to clicks.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        listView.setOnItemLongClickListener(new AddressLongClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_door_address);
        ActivityStack.getInstance().push(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so both checks guard the lookup.
        if (bundle != null && bundle.containsKey("address")) {
            requestAction = bundle.getString("address");
        }
        initBackButton();
        initList();
    }

    @Override
    protected void registerEventListeners() {
        super.registerEventListeners();
        EventCenter.addListenerWithSource(this, addressEvent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        AddressManager manager = (AddressManager) ManagerFactory.getManager(AddressManager.class);
        // Runs on every resume, so the list is fetched again whenever the user comes back from
        // another screen such as the new-address form.
        manager.reqUserAddress();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In pick mode the caller gets RESULT_OK with an empty addressSelected; otherwise the
            // screen simply closes. The intent's target class plays no part in delivering the
            // result, since only its extras reach the caller.
            if (requestAction.equals("getAddress")) {
                Intent intent = new Intent(ToDoorAddressActivity.this,
                        ReserveThenPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("addressSelected", "");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling is skipped.
            return true;
        }

        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Mirrors the back-key path in onKeyDown so the on-screen back button and the
                // hardware back key behave the same way.
                if (requestAction.equals("getAddress")) {
                    Intent intent = new Intent(ToDoorAddressActivity.this,
                            ReserveThenPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("addressSelected", "");
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }

    }
}
