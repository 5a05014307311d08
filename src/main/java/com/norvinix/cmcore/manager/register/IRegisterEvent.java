/*
 * Listener contract for registration and password reset results; EventCenter picks the method
 * whose EventID annotation matches the dispatched id.
 */
package com.norvinix.cmcore.manager.register;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IRegisterEvent extends IEventListener{
    @EventID(id = EventID.EVENT_REGISTER_ID)
    void onRegister(BaseNetEvent ev);

    @EventID(id = EventID.EVENT_RESET_PASSWORD_ID)
    void onResetPwd(BaseNetEvent baseNetEvent);
}
