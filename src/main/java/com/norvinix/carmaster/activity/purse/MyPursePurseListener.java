package com.norvinix.carmaster.activity.purse;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetPurseInfo;
import com.norvinix.cmcore.manager.purse.IPurseEvent;

import java.util.List;

/**
 * Receives purse info replies for MyPurseActivity and, on state 1, hands the reply's item list to
 * the history adapter and refreshes the list; other states are ignored without any message.
 */
class MyPursePurseListener  implements IPurseEvent   {

    final MyPurseActivity activity;

    MyPursePurseListener(MyPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivePurseInfo(BaseNetEvent event) {
        if (event.state == 1) {
            EventGetPurseInfo used = (EventGetPurseInfo) event;
            // The raw list is passed on as is, so whatever items holds, including null, reaches
            // setData unchanged.
            List data = used.result.items;
            activity.historyAdapter.setData(data);
            activity.historyAdapter.notifyDataSetChanged();
        }
    }
}
