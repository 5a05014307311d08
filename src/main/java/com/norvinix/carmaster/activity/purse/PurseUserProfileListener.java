package com.norvinix.carmaster.activity.purse;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserProfileCache;

/**
 * Copies the balance from the first profile in the shared UserProfileCache into PurseActivity when
 * a profile reply has state 1, and shows a toast on any other state; submission replies are
 * ignored.
 */
class PurseUserProfileListener implements IUserProfileEvent {

    final PurseActivity activity;

    PurseUserProfileListener(PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveUserProfile(BaseNetEvent event) {
        if (event.state == 1) {
            UserProfileCache cache = UserProfileCache.getInstance();
            // A missing or empty profile list leaves ucoinBalance unchanged, which stays null if
            // no earlier reply set it.
            if (cache.profiles != null && cache.profiles.size() > 0) {
                UserProfile profile = (UserProfile) cache.profiles.get(0);
                activity.ucoinBalance = profile.balance;
            }

        } else {
            ToastUtil.show(activity, "U币数据获取失败");
        }

    }

    @Override
    public void onUserProfileSubmitted(BaseNetEvent event) {
    }
}
