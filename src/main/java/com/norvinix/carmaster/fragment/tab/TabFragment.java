/*
 * Placeholder tab whose only action opens the login screen.
 */
package com.norvinix.carmaster.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.login.LoginActivity;

/**
 * 未登录时主页标签页的占位页：提示登录
 */
public class TabFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab, container, false);
		view.findViewById(R.id.tv_tab_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started from the host activity, so the result with request code 4097 reaches the
				// activity's onActivityResult, not this fragment's.
				getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 4097);
			}
		});
		return view;
	}
}
