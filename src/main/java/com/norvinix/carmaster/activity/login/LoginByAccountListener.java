/*
 * Forwards each login event it receives to the wrapped LoginByAccountFragment's onLoginResult,
 * holding that fragment in a final field.
 */
package com.norvinix.carmaster.activity.login;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.login.ILoginEvent;

class LoginByAccountListener implements ILoginEvent {
    final LoginByAccountFragment fragment;

    LoginByAccountListener(final LoginByAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin(BaseNetEvent event) {
        fragment.onLoginResult(event);
    }
}
