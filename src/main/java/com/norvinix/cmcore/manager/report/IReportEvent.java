/*
 * Listener contract for report results, invoked by EventCenter when EVENT_RECEIVE_REPORT_ID is
 * dispatched to IReportEvent.
 */
package com.norvinix.cmcore.manager.report;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IReportEvent extends IEventListener{
    @EventID(id = EventID.EVENT_RECEIVE_REPORT_ID)
    void onReceiveReport(BaseNetEvent ev);
}
