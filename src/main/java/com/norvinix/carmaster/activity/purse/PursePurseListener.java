package com.norvinix.carmaster.activity.purse;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetPurseInfo;
import com.norvinix.cmcore.manager.purse.IPurseEvent;

/**
 * Stores purse info replies for PurseActivity. On state 1 the activity's purseList is emptied and
 * refilled in place, so any holder of that list sees the new contents; any other state shows a
 * toast.
 */
class PursePurseListener implements IPurseEvent {

    final PurseActivity activity;

    PursePurseListener(PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivePurseInfo(BaseNetEvent event) {
        if (event.state == 1) {
            EventGetPurseInfo used = (EventGetPurseInfo) event;
            activity.purseList.clear();
            // A null item list leaves purseList empty instead of failing.
            if (used.result.items != null) {
                activity.purseList.addAll(used.result.items);
            }
        } else {
            ToastUtil.show(activity, "U币数据获取失败");
        }

    }
}
