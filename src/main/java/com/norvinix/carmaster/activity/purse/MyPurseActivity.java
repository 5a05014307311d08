/*
 * Shows the user's balance and purse history on one screen. onCreate binds the balance text and
 * history list, giving the list a fresh adapter, then asks the profile and purse managers for
 * data. The two listeners created below receive the replies and write into balanceView and
 * historyAdapter, which is why those fields are package-visible. The views are bound before the
 * requests go out, since the listeners touch them when replies arrive.
 */
package com.norvinix.carmaster.activity.purse;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.PurseHistoryAdapter;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.manager.profile.UserProfileManager2;
import com.norvinix.cmcore.manager.purse.IPurseEvent;
import com.norvinix.cmcore.manager.purse.PurseManager2;
import com.norvinix.common.event.EventCenter;

public class MyPurseActivity extends BaseActivity {

		
	private ListView purseHistoryList;

	
	PurseHistoryAdapter historyAdapter;
	
	TextView balanceView;
	
	private IUserProfileEvent userProfileListener = new MyPurseUserProfileListener(this);
	
	private IPurseEvent purseListener = new MyPursePurseListener(this);
	
	@Override
	protected void registerListeners() {
		super.registerListeners();
		EventCenter.addListenerWithSource(this, userProfileListener);
		EventCenter.addListenerWithSource(this, purseListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_purse);
		
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new BackClickListener(this));
		
		balanceView = (TextView) findViewById(R.id.tv_ub_count);
		purseHistoryList = (ListView) findViewById(R.id.lv_history);
		historyAdapter = new PurseHistoryAdapter(this);
		// The adapter starts empty; MyPursePurseListener fills it and calls notifyDataSetChanged
		// when purse info arrives.
		purseHistoryList.setAdapter(historyAdapter);
		
		((UserProfileManager2) ManagerFactory.get(UserProfileManager2.class)).reqUserProfile();
		((PurseManager2) ManagerFactory.get(PurseManager2.class)).getPurseInfo();
	}
	
}
