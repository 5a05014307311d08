/*
 * Base screen that each app activity extends: on create it pushes itself onto ActivityStack, and
 * on resume it registers its listeners, becomes CurrentActivityHolder.activity and, if UserSession
 * shows no login but the "hadLogin" preference is true, asks LoginManager to log in with the
 * stored "cell" and the decrypted stored password. Listeners tied to this activity are removed
 * from EventCenter on pause (unless shouldRemoveSource returns false) and on destroy, so each
 * resume registers them afresh.
 */
package com.norvinix.carmaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.runtime.CurrentActivityHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.login.ILoginEvent;
import com.norvinix.cmcore.manager.login.LoginManager;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

public class BaseActivity extends FragmentActivity{
	static  final String TAG = BaseActivity.class.getSimpleName();
	
	private PrefsStore prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		
	}
	 @Override  
	  protected void onPause() {  
	    super.onPause(); 
	    // Pairs with registerListeners in onResume, so the listener set is rebuilt on every
	    // resume.
	    if(shouldRemoveSource()){
			EventCenter.removeSource(this);
		}
	  }  
	 @Override  
	  protected void onResume() {  
	    super.onResume();   
	    registerListeners();
	    CurrentActivityHolder.activity = this;
	    
	    // log in again with the stored credentials when the session was lost
	    if(!UserSession.getInstance().isLogin){
	    	prefs = PrefsStore.getInstance(this);
			if(prefs.getBoolean("hadLogin")){
				// Any failure in the manager lookup, the decryption or the request is printed and
				// ignored, so resume goes on without logging in.
				try{
					LoginManager loginman = (LoginManager) ManagerFactory.getManager(LoginManager.class);
					loginman.reqLogin(prefs.get("cell"), 
							CryptoUtil.decrypt("login_password", prefs.get("password"))
							);
				}catch(Exception e){
					e.printStackTrace();
				}
    		}
	    }
	  }
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeSource(this);
	}
	/**
	 * 注册监听的入口，onResume 时调用（onPause 时全部移除）；页面重写下面任一方法注册自己的监听
	 */
	protected void registerListeners(){
		registerLoginListener();
		registerEventListeners();
		registerEvents();
		addEventListeners();
	}
	/**
	 * A subclass that overrides this without calling super no longer receives login events.
	 */
	protected void registerLoginListener(){
		EventCenter.addListenerWithSource(this, loginListener);
	}
	protected void registerEventListeners(){
	}
	protected void registerEvents(){
	}
	protected void addEventListeners(){
	}
	private ILoginEvent loginListener = new ILoginEvent() {
		@Override
		public void onLogin(BaseNetEvent event) {
			Logger.d(TAG, "event="+event);
			handleNetEvent(event);	}
	};
	private void handleNetEvent(BaseNetEvent event){
		if(event.state == 1){
			
		}
	}
	/**
	 * Subclasses returning false keep their listeners while paused; onDestroy still removes them.
	 */
	protected boolean shouldRemoveSource(){
		return true;
	}
	public Activity getActivity(){
		
		return this;
	}
	public Activity getActivityContext(){
		return getActivity();
	}
}
