/*
 * Lets the user edit a profile. initViews fills the fields from the launching intent's extras and
 * wires the back, save and gender controls. saveProfile checks the required fields, maps the
 * gender label to a code and submits a UserProfile through UserProfileManager2. The server reply
 * arrives at profileListener, which closes the screen on success or toasts the returned message.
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
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.manager.profile.UserProfileManager2;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.common.event.EventCenter;

public class EditMyProfileActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String logTag = EditMyProfileActivity.class
			.getSimpleName();

	private EditText nameEdit;
	/**
	 * A TextView, not an EditText: its text is only set from the extras and through
	 * GenderClickListener.
	 */
	private TextView genderText;
	private EditText phoneEdit;
	private EditText emailEdit;
	private EditText addressEdit;

	@Override
	protected void registerListeners() {
		super.registerListeners();
		EventCenter.addListenerWithSource(this, profileListener);
	}

	private IUserProfileEvent profileListener = new IUserProfileEvent() {

		@Override
		public void onUserProfileSubmitted(BaseNetEvent event) {

			// State 1 means the save succeeded, so the screen closes. Otherwise event.msg is shown
			// and the user can edit and retry.
			if (event.state == 1) {
				EditMyProfileActivity.this.finish();
			} else {
				ToastUtil.show(EditMyProfileActivity.this, event.msg);
			}

		}

		@Override
		public void onReceiveUserProfile(BaseNetEvent event) {

		}
	};

	private void submitProfile(String name, String gender, String phone,
			String email, String address) {
		// A fresh object carrying only these five fields. The gender argument is already the code,
		// not the label.
		UserProfile profile = new UserProfile();
		profile.name = name;
		profile.gender = gender;
		profile.phone = phone;
		profile.email = email;
		profile.address = address;
		UserProfileManager2 manager = (UserProfileManager2) ManagerFactory
				.get(UserProfileManager2.class);
		manager.submitUserProfile(profile);
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_user_name);
		genderText = (TextView) findViewById(R.id.tv_gender);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		emailEdit = (EditText) findViewById(R.id.et_email);
		addressEdit = (EditText) findViewById(R.id.et_address);

		// getExtras() returns null when the intent carries no extras, so callers are expected to
		// put all five strings in.
		Bundle bundle = getIntent().getExtras();
		nameEdit.setText(bundle.getString("name"));
		genderText.setText(bundle.getString("gender"));
		phoneEdit.setText(bundle.getString("phone"));
		emailEdit.setText(bundle.getString("email"));
		addressEdit.setText(bundle.getString("address"));

		ImageView backImg = (ImageView) findViewById(R.id.back);
		backImg.setOnClickListener(this);

		TextView saveText = (TextView) findViewById(R.id.tv_save);
		saveText.setOnClickListener(this);

		// Looks up the same tv_gender view as the field. GenderClickListener changes this view,
		// and saveProfile later reads the same view through the field.
		final TextView genderText = (TextView) findViewById(R.id.tv_gender);
		LinearLayout genderLayout = (LinearLayout) findViewById(R.id.ll_gender);

		genderLayout
				.setOnClickListener(new GenderClickListener(this, genderText));

	}

	private void saveProfile() {
		String name = nameEdit.getText().toString().trim();
		String gender = genderText.getText().toString().trim();
		// Maps "男" to "1" and "女" to "2". Any other non-empty label passes the check below but is
		// sent as "".
		String genderCode = gender.equals("男") ? "1"
				: (gender.equals("女") ? "2" : "");
		String phone = phoneEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();

		// Name, gender and phone are required; email and address may be empty. Only the first
		// failing check shows a toast, and nothing is sent.
		if (name.equals("")) {
			ToastUtil.show(this, "名字不能为空！");
		} else if (gender.equals("")) {
			ToastUtil.show(this, "请选择性别！");
		} else if (phone.equals("")) {
			ToastUtil.show(this, "手机不能为空！");
		} else {
			submitProfile(name, genderCode, phone, email, address);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Closes without saving; edits are discarded.
			this.finish();
			break;
		case R.id.tv_save:
			saveProfile();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_edit_my_profile);
		ActivityStack.getInstance().push(this);
		initViews();
	}
}
