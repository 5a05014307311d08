package com.norvinix.carmaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.PasswordCipher;
import com.norvinix.carmaster.util.UserPreferences;
import com.norvinix.cmcore.model.LoginSession;
import com.norvinix.cmcore.runtime.CurrentActivityHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ServiceLocator;
import com.norvinix.cmcore.manager.login.ILoginEvent;
import com.norvinix.cmcore.manager.login.LoginManager;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

public class BaseActivity extends FragmentActivity{
	static  final String TAG = BaseActivity.class.getSimpleName();
	
	private UserPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		
	}
	 @Override  
	  protected void onPause() {  
	    super.onPause(); 
	    if(shouldRemoveSource()){
			EventCenter.removeSource(this);
		}
	  }  
	 @Override  
	  protected void onResume() {  
	    super.onResume();   
	    registerLoginListener();
	    CurrentActivityHolder.activity = this;
	    
	    // log in again with the stored credentials when the session was lost
	    if(!LoginSession.getInstance().loggedIn){
	    	prefs = UserPreferences.getInstance(this);
			if(prefs.getBoolean("hadLogin")){
				try{
					LoginManager loginman = (LoginManager) ServiceLocator.getService(LoginManager.class);
					loginman.reqLogin(prefs.getString("cell"), 
							PasswordCipher.encrypt("login_password", prefs.getString("password"))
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
	protected void registerLoginListener(){
		EventCenter.addListenerWithSource(this, loginListener);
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
	protected boolean shouldRemoveSource(){
		return true;
	}
	public Activity getActivity(){
		
		return this;
	}
}
