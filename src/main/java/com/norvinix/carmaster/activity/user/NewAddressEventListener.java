/*
 * Handles address-service events for the new-address form, acting only on the submit result.
 * Success shows a toast and closes the form. Failure shows the server message followed by a fixed
 * failure toast and leaves the form open for another try.
 */
package com.norvinix.carmaster.activity.user;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.address.IAddressEvent;

class NewAddressEventListener implements IAddressEvent {
    final NewDoorAddressActivity activity;


    NewAddressEventListener(NewDoorAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceiveAddressInfo(BaseNetEvent event) {
    }


    @Override
    public void onNewAddressSubmitted(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(activity, "新地址保存成功");
            activity.finish();
        } else {
            ToastUtil.show(activity, event.msg);
            ToastUtil.show(activity, "新地址保存失败");
        }
    }


    @Override
    public void onAddressDeleted(BaseNetEvent event) {
    }


    @Override
    public void onDefAddressChanged(BaseNetEvent event) {
    }
}
