/*
 * Reacts to address-service results for the door-address list screen by writing straight into that
 * screen's package-visible fields. It swaps in the shared AddressList, refills the adapter, marks
 * default entries and toggles the footer reminder. Delete and default-change results act on row
 * indexes the screen stored before the request, because the events carry none. New-address results
 * are ignored here.
 */
package com.norvinix.carmaster.activity.user;

import android.view.View;

import com.norvinix.carmaster.adapter.AddressAdapter;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.AddressList;
import com.norvinix.cmcore.model.ToDoorAddress;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.address.IAddressEvent;


class DoorAddressEventListener implements IAddressEvent {
    final ToDoorAddressActivity activity;


    DoorAddressEventListener(ToDoorAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAddressInfo(BaseNetEvent event) {
        // State 1 counts as success; any other state shows the server message and reveals the
        // empty-list reminder.
        if (event.state == 1) {
            activity.addressList = AddressList.getInstance();
            if (activity.addressList.addresses.size() > 0) {
                // The screen normally builds the adapter in its list setup; this covers a result
                // arriving while the adapter is still null.
                if (activity.adapter == null) {
                    activity.adapter = new AddressAdapter(activity);
                }
                activity.adapter.setData(activity.addressList.addresses);
                for (ToDoorAddress address : activity.addressList.addresses) {
                    // setDefault is called once for each entry whose isDefault is 1, with that
                    // entry's index as found by indexOf.
                    if (address.isDefault == 1) {
                        activity.adapter.setDefault(activity.addressList.addresses.indexOf(address));
                    }
                }
                activity.adapter.notifyDataSetChanged();
                activity.reminderIcon.setVisibility(View.GONE);
                activity.reminderText.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show(activity, event.msg);
            activity.reminderIcon.setVisibility(View.VISIBLE);
            activity.reminderText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onNewAddressSubmitted(BaseNetEvent event) {
    }


    @Override
    public void onAddressDeleted(BaseNetEvent event) {
        if (event.state == 1) {
            // Removes the row at selectedPosition, the index the screen recorded for the pending
            // delete.
            activity.adapter.remove(activity.selectedPosition);
            activity.adapter.notifyDataSetChanged();
            // The reminder comes back only once the last address has been removed.
            if (activity.adapter.isAddressEmpty()) {
                activity.reminderIcon.setVisibility(View.VISIBLE);
                activity.reminderText.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(activity, "地址删除失败，注意检查网络！");
        }
    }


    @Override
    public void onDefAddressChanged(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(activity, "默认上门地址更改为：" + activity.adapter.getItem(activity.clickedPosition).toString());
            // The same clickedPosition item is used for the toast, for the adapter mark and,
            // trimmed, as the session's defaultAddress string.
            activity.adapter.setDefault(activity.clickedPosition);
            activity.adapter.notifyDataSetChanged();
            //更新默认地址
            UserSession.getInstance().defaultAddress = activity.adapter.getItem(activity.clickedPosition).toString().trim();
        } else {
            ToastUtil.show(activity, "默认地址修改失败，请注意检查网络");
        }
    }
}
