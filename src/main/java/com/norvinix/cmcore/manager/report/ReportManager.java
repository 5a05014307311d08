/*
 * Turns an order id into a report request and republishes report responses through EventCenter,
 * which delivers them on the main thread.
 */
package com.norvinix.cmcore.manager.report;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetReport;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;

/**
 * Requests an order's check report and forwards the responses to IReportEvent listeners.
 */
public class ReportManager extends BaseManager implements ReportManager2{
    @Override
    public void getReport(String orderId) {
        sendRequest(new EventGetReport(orderId));
    }

    @Override
    protected void onReceive(BaseNetEvent event) {
        // Net type 50 maps to listener id 81 (EVENT_RECEIVE_REPORT_ID). The two numbering schemes
        // are separate, so this 50 is not the EventID constant with that value.
        switch (event.type){
            case 50:
                EventCenter.notifyEvent(IReportEvent.class,EventID.EVENT_RECEIVE_REPORT_ID,event);
                break;
        }
    }
}
