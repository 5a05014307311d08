/*
 * Declares the callbacks for loading a user profile (id 33) and for submitting one (id 34).
 */
package com.norvinix.cmcore.manager.profile;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IUserProfileEvent extends IEventListener {
    @EventID(id = 33)
    void onReceiveUserProfile(final BaseNetEvent event);

    @EventID(id = 34)
    void onUserProfileSubmitted(final BaseNetEvent event);
}
