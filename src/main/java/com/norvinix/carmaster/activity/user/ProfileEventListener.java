/*
 * Copies the first cached profile into the profile screen's inputs when a fetch completes. On a
 * successful save it stores the name in prefs and closes the screen.
 */
package com.norvinix.carmaster.activity.user;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserProfileCache;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.common.util.log.Logger;

class ProfileEventListener implements IUserProfileEvent {
    final MyProfileActivity activity;


    ProfileEventListener(MyProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceiveUserProfile(BaseNetEvent event) {
        UserProfileCache userProfileCache = UserProfileCache.getInstance();

        // Reads UserProfileCache rather than the event and never checks event.state; with a null
        // or empty cache the inputs are left unchanged.
        if (userProfileCache.profiles != null && !userProfileCache.profiles.isEmpty()) {
            UserProfile profile = (UserProfile) userProfileCache.profiles.get(0);
            activity.nameInput.setText(profile.name);
            // Gender is shown as the text stored in the profile.
            activity.genderText.setText(profile.gender);
            Logger.d(MyProfileActivity.TAG, "gender=" + profile.gender);
            activity.phoneInput.setText(profile.phone);
            activity.emailInput.setText(profile.email);
            activity.addressInput.setText(profile.address);
            activity.prefs.put("realName", profile.name);
        }
    }


    @Override
    public void onUserProfileSubmitted(BaseNetEvent event) {
        if (event.state == 1) {
            // Stores the trimmed name as typed, which is the value that was just submitted.
            activity.prefs.put("realName", activity.nameInput.getText().toString().trim());
            ToastUtil.show(activity, "保存成功！");
            activity.finish();
        } else {
            ToastUtil.show(activity, event.msg);
        }
    }
}
