/*
 * Form for adding a door-service address. Name and phone are pre-filled from UserSession. Save
 * checks the phone with FieldValidator, requires all four fields and sends a UserProfile through
 * AddressManager. The outcome arrives through NewAddressEventListener, registered with the event
 * center, which closes the form on success.
 */
package com.norvinix.carmaster.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.address.AddressManager;
import com.norvinix.cmcore.manager.address.IAddressEvent;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

public class NewDoorAddressActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = NewDoorAddressActivity.class
            .getSimpleName();
    private ImageView backView;
    private Button saveButton;
    private EditText userNameInput = null;
    private EditText phoneInput = null;
    private EditText licenceInput = null;
    private EditText toDoorAddressInput = null;
    /**
     * The listener holds this activity so that it can show toasts and call finish when the submit
     * result arrives.
     */
    private IAddressEvent addressEvent = new NewAddressEventListener(this);


    private void initViews() {
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        userNameInput = (EditText) findViewById(R.id.et_user_name);
        // Name and phone are pre-filled from the session, and the user may overwrite both before
        // saving.
        userNameInput.setText(UserSession.getInstance().userName);
        licenceInput = (EditText) findViewById(R.id.et_licence);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        phoneInput.setText(UserSession.getInstance().phone);
        toDoorAddressInput = (EditText) findViewById(R.id.et_to_door_address);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ActivityStack.getInstance().push(this);
        initViews();
    }

    @Override
    protected void registerEventListeners() {
        super.registerEventListeners();
        EventCenter.addListenerWithSource(this, addressEvent);
    }


    private void submitAddress() {
        String userName = userNameInput.getText().toString().trim();
        String licenceNumber = licenceInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String toDoorAddress = toDoorAddressInput.getText().toString().trim();
        // A null or empty result from FieldValidator counts as a valid phone, as tested by
        // TextUtils.isEmpty below.
        String errorMsg = FieldValidator.validate(phone);

        // 手机格式检测
        if (!TextUtils.isEmpty(errorMsg)) {
            // The phone check runs first, so its message is shown even when other fields are also
            // blank.
            ToastUtil.show(this, errorMsg);
            return;
        }

        // Every field must be non-empty after trimming; the licence is the only field not
        // pre-filled.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(licenceNumber) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(toDoorAddress)) {
            UserProfile userProfile = new UserProfile();
            userProfile.name = userName;
            userProfile.licence = licenceNumber;
            userProfile.phone = phone;
            userProfile.address = toDoorAddress;
            // Submitting returns nothing here; success or failure is reported later through
            // onNewAddressSubmitted.
            Logger.d(TAG, "address=" + userProfile.address);
            ((AddressManager) ManagerFactory.getManager(AddressManager.class)).submitUserAddress(userProfile);
        } else {
            ToastUtil.show(NewDoorAddressActivity.this, "所填项不能为空");
        }

    }


    @Override
    public void onClick(View view) {
        // Clicks on any view other than back and save fall through with no action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
                submitAddress();
                break;
        }
    }
}
