package com.norvinix.carmaster.activity.purse;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserProfileCache;

/**
 * Shows the balance on MyPurseActivity once a profile reply with state 1 arrives, reading the
 * first profile in the shared UserProfileCache rather than the event itself.
 */
class MyPurseUserProfileListener implements IUserProfileEvent  {

    final MyPurseActivity activity;

    MyPurseUserProfileListener(MyPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveUserProfile(BaseNetEvent event) {
        if (event.state == 1) {
            UserProfileCache cache = UserProfileCache.getInstance();
            UserProfile profile = (UserProfile) cache.profiles.get(0);
            activity.balanceView.setText(profile.balance);
        }
    }

    /**
     * Required by the interface; submission replies have no effect on this screen.
     */
    @Override
    public void onUserProfileSubmitted(BaseNetEvent event) {
    }
}
