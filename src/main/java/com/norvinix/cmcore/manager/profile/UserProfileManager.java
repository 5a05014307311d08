/*
 * Loads and submits the user's profile and relays the replies. Each request carries a callback
 * object built with a reference to this manager, alongside the usual sendRequest path. onReceive
 * forwards net type 20 to listener id 33 and net type 1376 to id 34, and ignores other types.
 */
package com.norvinix.cmcore.manager.profile;

import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetUserProfile;
import com.norvinix.cmcore.event.specEvent.EventSubmitUserProfile;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class UserProfileManager extends BaseManager implements
        UserProfileManager2 {
    @Override
    protected void onReceive(BaseNetEvent event) {
        if (event.type == 20) {
            EventCenter.notifyEvent(IUserProfileEvent.class,
                    33, event);

        } else if (event.type == 1376) {
            EventCenter.notifyEvent(IUserProfileEvent.class,
                    34, event);

        }
    }

    @Override
    public void reqUserProfile() {
        // The callback gets this manager, so a new callback is created for each request instead of
        // being shared.
        sendRequest(new EventGetUserProfile(new GetUserProfileCallback(this)));
    }

    @Override
    public void submitUserProfile(UserProfile userProfile) {
        sendRequest(new EventSubmitUserProfile(userProfile, new SubmitUserProfileCallback(this)));
    }
}
