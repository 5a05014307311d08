/*
 * Forwards each login event it receives to the wrapped LoginByAuthCodeFragment's onLoginResult,
 * holding that fragment in a final field.
 */
package com.norvinix.carmaster.activity.login;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.login.ILoginEvent;

class LoginByAuthCodeListener implements ILoginEvent {
    final LoginByAuthCodeFragment fragment;

    LoginByAuthCodeListener(final LoginByAuthCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin(BaseNetEvent event) {
        fragment.onLoginResult(event);
    }
}
