/*
 * Sends a password reset request built from mobile, auth code and new password. Responses of net
 * type 81 are forwarded to IResetPwdEvent listeners as event id 86.
 */
package com.norvinix.cmcore.manager.reset;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventResetPwd;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;

public class ResetPwdManager extends BaseManager implements ManagerApi {
    @Override
    protected void onReceive(BaseNetEvent event) {
        switch (event.type){
            case 81:
                EventCenter.notifyEvent(IResetPwdEvent.class, EventID.EVENT_RECEIVE_RESET_PWD_ID, event);
                break;
        }
    }

    @Override
    public void reqPwdReset(String mobile, String authCode, String newPassword) {
        // Argument order follows the EventResetPwd constructor as called: mobile, auth code, new
        // password.
        sendRequest(new EventResetPwd(mobile, authCode, newPassword));
    }
}
