/*
 * "Me" tab showing the user's name and phone, with taps that open several account screens. While
 * resumed, it listens for profile events through EventCenter. It first draws from the session,
 * then asks UserProfileManager2 for a fresh profile if the user is logged in. A successful reply
 * stores the first cached profile and redraws. onPause removes every listener registered with this
 * fragment as source.
 */
package com.norvinix.carmaster.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.order.OrderActivity;
import com.norvinix.carmaster.activity.purse.MyPurseActivity;
import com.norvinix.carmaster.activity.purse.PurseActivity;
import com.norvinix.carmaster.activity.user.EditMyProfileActivity;
import com.norvinix.carmaster.activity.user.MyCarStoreActivity;
import com.norvinix.carmaster.activity.user.MyProfileActivity;
import com.norvinix.carmaster.activity.user.ResetPwdActivity;
import com.norvinix.carmaster.activity.user.SettingActivity;
import com.norvinix.carmaster.activity.user.ToDoorAddressActivity;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.manager.profile.UserProfileManager2;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserProfileCache;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.common.event.EventCenter;

/**
 * 主页“我的”标签页：个人资料和各个入口
 */
public class MeFragment extends Fragment implements View.OnClickListener {

	private TextView nameView;
	private TextView phoneView;
	/** 最近一次取得的资料，编辑资料时带过去 */
	private UserProfile profile;

	private IUserProfileEvent profileListener = new IUserProfileEvent() {
		@Override
		public void onReceiveUserProfile(BaseNetEvent event) {
			UserProfileCache cache = UserProfileCache.getInstance();
			// Only state 1 with a non-empty cache is used, and only its first profile; any other
			// reply leaves the stored profile and the screen as they were.
			if (event.state == 1 && cache.profiles != null && !cache.profiles.isEmpty()) {
				profile = cache.profiles.get(0);
				showProfile();
			}
		}

		@Override
		public void onUserProfileSubmitted(BaseNetEvent event) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		nameView = (TextView) view.findViewById(R.id.tv_me_name);
		phoneView = (TextView) view.findViewById(R.id.tv_me_phone);
		int[] entries = { R.id.ll_me_header, R.id.tv_me_profile, R.id.tv_me_car, R.id.tv_me_order,
				R.id.tv_me_purse, R.id.tv_me_ucoin, R.id.tv_me_address, R.id.tv_me_reset_pwd, R.id.tv_me_setting };
		for (int id : entries) {
			// Each id in entries must exist in fragment_me, or findViewById returns null and this
			// line throws.
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, profileListener);
		// Draws from the session first, since the profile reply arrives later through
		// profileListener.
		showProfile();
		if (UserSession.getInstance().isLogin) {
			((UserProfileManager2) ManagerFactory.getManager(UserProfileManager2.class)).reqUserProfile();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops all listeners registered with this fragment as source, so replies arriving while
		// paused are not drawn.
		EventCenter.removeSource(this);
	}

	/**
	 * Handles three cases. When logged out, it shows a fixed label and clears the phone. With a
	 * loaded profile, it shows the profile's name, or the session user name if that name is empty,
	 * plus the phone. When logged in without a profile, it shows the session name and leaves the
	 * phone text unchanged.
	 */
	private void showProfile() {
		UserSession session = UserSession.getInstance();
		if (!session.isLogin) {
			nameView.setText("未登录");
			phoneView.setText("");
		} else if (profile != null) {
			nameView.setText(TextUtils.isEmpty(profile.name) ? session.userName : profile.name);
			phoneView.setText(profile.phone);
		} else {
			nameView.setText(session.userName);
		}
	}

	@Override
	public void onClick(View v) {
		Class target = null;
		switch (v.getId()) {
		// The header returns early because it builds its own intent with extras.
		case R.id.ll_me_header:
			editProfile();
			return;
		case R.id.tv_me_profile:
			target = MyProfileActivity.class;
			break;
		case R.id.tv_me_car:
			target = MyCarStoreActivity.class;
			break;
		case R.id.tv_me_order:
			target = OrderActivity.class;
			break;
		case R.id.tv_me_purse:
			target = PurseActivity.class;
			break;
		case R.id.tv_me_ucoin:
			target = MyPurseActivity.class;
			break;
		case R.id.tv_me_address:
			target = ToDoorAddressActivity.class;
			break;
		case R.id.tv_me_reset_pwd:
			target = ResetPwdActivity.class;
			break;
		case R.id.tv_me_setting:
			target = SettingActivity.class;
			break;
		}
		// Ids without a case leave target null and start nothing.
		if (target != null) {
			startActivity(new Intent(getActivity(), target));
		}
	}

	/**
	 * 编辑资料页从 extras 读取当前资料
	 */
	private void editProfile() {
		// Nothing happens until a profile has arrived, so tapping the header before the first
		// reply has no effect.
		if (profile == null) {
			return;
		}
		Intent intent = new Intent(getActivity(), EditMyProfileActivity.class);
		intent.putExtra("name", profile.name);
		intent.putExtra("gender", profile.gender);
		intent.putExtra("phone", profile.phone);
		intent.putExtra("email", profile.email);
		intent.putExtra("address", profile.address);
		startActivity(intent);
	}
}
