/*
 * Shows and edits the signed-in user's profile. Each resume asks UserProfileManager for the
 * profile, and ProfileEventListener, registered with the event center, fills the inputs and writes
 * to prefs, so prefs is set in onCreate. Save validates the inputs, turns the gender text into a
 * code and submits a UserProfile; the listener closes the screen when the save succeeds.
 */
package com.norvinix.carmaster.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.manager.profile.UserProfileManager;
import com.norvinix.common.event.EventCenter;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = MyProfileActivity.class.getSimpleName();
    /**
     * Inputs are package-visible because ProfileEventListener writes the fetched profile into
     * them.
     */
    EditText nameInput;
    TextView genderText;
    EditText emailInput;
    EditText phoneInput;
    EditText addressInput;
    /**
     * The listener uses this to store the name under "realName"; it stays null until onCreate
     * runs.
     */
    PrefsStore prefs;

    private IUserProfileEvent profileEvent = new ProfileEventListener(this);


    /**
     * Builds a fresh UserProfile from values that have already been validated; the reply arrives
     * later through onUserProfileSubmitted, not as a return value.
     */
    private void submitProfile(String name, String gender, String phone,
                               String email, String address) {
        UserProfile profile = new UserProfile();
        profile.name = name;
        profile.gender = gender;
        profile.phone = phone;
        profile.email = email;
        profile.address = address;
        ((UserProfileManager) ManagerFactory
                .getManager(UserProfileManager.class)).submitUserProfile(profile);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ActivityStack.getInstance().push(this);
        initViews();
        prefs = PrefsStore.getInstance(this);
    }


    private void initViews() {
        nameInput = (EditText) findViewById(R.id.et_name);
        genderText = (TextView) findViewById(R.id.tv_gender);
        emailInput = (EditText) findViewById(R.id.et_email);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        // The phone is shown but cannot be edited here, yet validateAndSubmit still requires it to
        // be non-empty, so its value has to come from the fetched profile.
        phoneInput.setEnabled(false);
        addressInput = (EditText) findViewById(R.id.et_address);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_gender)).setOnClickListener(new GenderClickListener(
                this, (TextView) findViewById(R.id.tv_gender)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        UserProfileManager manager = (UserProfileManager) ManagerFactory
                .getManager(UserProfileManager.class);
        // Fires on every resume, so server data overwrites the inputs, including any unsaved
        // edits, each time the screen returns to the front.
        manager.reqUserProfile();
    }

    @Override
    protected void registerEventListeners() {
        super.registerEventListeners();
        // Registers profileEvent with this activity as its source so that profile results reach
        // ProfileEventListener.
        EventCenter.addListenerWithSource(this, profileEvent);
    }


    private void validateAndSubmit() {
        String name = nameInput.getText().toString().trim();
        String gender = genderText.getText().toString().trim();
        // Gender text "男" maps to "1" and "女" maps to "2"; any other text gives an empty code.
        String genderCode;
        if (gender.equals("男")) {
            genderCode = "1";
        } else if (gender.equals("女")) {
            genderCode = "2";
        } else {
            genderCode = "";
        }
        String phone = phoneInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        // Checks run in the order name, gender, phone, and only the first failure is toasted,
        // while email and address may be empty. For example, an empty name with an empty phone
        // reports only the name. The gender check looks at the displayed text, so non-empty text
        // other than the two mapped values passes with an empty code.
        if ("".equals(name)) {
            ToastUtil.show(MyProfileActivity.this, "名字不能为空！");
        } else if ("".equals(gender)) {
            ToastUtil.show(MyProfileActivity.this, "请选择性别！");
        } else if ("".equals(phone)) {
            ToastUtil.show(MyProfileActivity.this, "手机不能为空！");
        } else {
            submitProfile(name, genderCode, phone, email, address);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

}
