/*
 * Builds register, auth code and password recovery request events from the caller's strings and
 * hands them to the base manager. Incoming responses are routed by numeric type to IRegisterEvent
 * listeners.
 */
package com.norvinix.cmcore.manager.register;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventFindPwd;
import com.norvinix.cmcore.event.specEvent.EventGetAuthCode;
import com.norvinix.cmcore.event.specEvent.EventRegister;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;

public class RegisterManager extends BaseManager implements RegisterService {

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onReceive(BaseNetEvent event) {
        // Net type numbers differ from listener ids: type 2 reaches onRegister (id 2) and type 16
        // reaches onResetPwd (id 6). Any other type is dropped here.
        switch (event.type) {
            case 2:
                EventCenter.notifyEvent(IRegisterEvent.class, EventID.EVENT_REGISTER_ID, event);
                break;
            case 16:
                EventCenter.notifyEvent(IRegisterEvent.class, EventID.EVENT_RESET_PASSWORD_ID, event);
                break;
        }
    }

    @Override
    public void reqRegister(String mobile, String code, String pwd){
        EventRegister eventRegister = new EventRegister(mobile, code, pwd);
        sendRequest(eventRegister);
    }

    public void reqAuthCode(String mobile){
        EventGetAuthCode eventGetAuthCode = new EventGetAuthCode(mobile);
        sendRequest(eventGetAuthCode);
    }

    /**
     * Argument order is mobile, new password, auth code, which matches the EventFindPwd
     * constructor call below.
     */
    public void reqNewPassword(String mobile, String pwd, String authCode){
        EventFindPwd eventFindPwd = new EventFindPwd(mobile, pwd, authCode);
        sendRequest(eventFindPwd);
    }

    @Override
    protected void uninit() {
        super.uninit();
    }
}
