/*
 * Listener contract for password reset results, invoked through EventCenter for
 * EVENT_RECEIVE_RESET_PWD_ID on IResetPwdEvent implementers.
 */
package com.norvinix.cmcore.manager.reset;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IResetPwdEvent extends IEventListener {
    @EventID(id = EventID.EVENT_RECEIVE_RESET_PWD_ID)
    void onReceivePwdReset(BaseNetEvent ev);
}
