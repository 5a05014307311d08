/*
 * Lets the signed-in user choose how many U coins to spend and returns that amount to the calling
 * activity. The amount is capped at the coin balance read from the session user. onCreate loads
 * the balance into coinCount before initViews runs, so the balance label and both limit checks see
 * the loaded value. The typed amount is checked twice: while typing, an excess is clamped to the
 * balance; on confirm, the amount goes back as the "uCoins" extra with RESULT_OK.
 */
package com.norvinix.carmaster.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.entity.LoginUser;

public class UCoinsActivity extends BaseActivity {

	Context activityContext;
	
	/**
	 * Stays 0 when no user is signed in, so any positive entry is then over the limit.
	 */
	int coinCount = 0;
	TextView coinCountView;
	EditText coinEditText;
	
	private void loadCoinCount(){
		LoginUser user = UserSession.getInstance().getUser();
		if(user != null){
			coinCount = Integer.valueOf(user.coins);
		}
	}
	
	private void initViews(){
	  	findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	  	
	  	findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String coinStr = coinEditText.getText().toString();
				if(TextUtils.isEmpty(coinStr)){
					coinStr = "0";
				}
				
				// An empty field counts as 0, so confirming with nothing typed returns 0 coins.
				int cnt = Integer.valueOf(coinStr);
				
				if(cnt > coinCount){
					ToastUtil.show(activityContext, "您最多只能输入U币数量为" + coinCount + "个");
					return;
				}
				// 把要使用的U币数量带回预约页面
				Intent intent = new Intent();
				intent.putExtra("uCoins", cnt);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		coinCountView = (TextView)findViewById(R.id.tv_u_coin_count);
		coinCountView.setText(coinCount + "");
		
		coinEditText = (EditText)findViewById(R.id.et_u_coin);
		
		coinEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
			}
			
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
			}
			
			public void afterTextChanged(Editable s) {
				String coinStr = coinEditText.getText().toString();
				int coins = 0;
				if(TextUtils.isEmpty(coinStr)){
					coinStr = "0";
					coins = Integer.valueOf(coinStr);
				}else{
					coins = Integer.valueOf(coinStr);
				}
				// Writing the balance back into the field fires this watcher again, and that pass
				// is within the limit, so it updates the price. For example, with a balance of 30,
				// typing 45 resets the field to 30 and shows 0.3; 250 coins would show 2.5.
				if(coins > coinCount){
					coinEditText.setText("" + coinCount);
					ToastUtil.show(activityContext, "您最多只能输入U币数量为" + coinCount + "个");
				}else{
					((TextView)findViewById(R.id.tv_u_coin_price)).setText("原价￥" +(float)coins / 100);
				}
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_u_coins);
	    activityContext = this;
	    
	    loadCoinCount();
	    initViews();
	}
	
}
