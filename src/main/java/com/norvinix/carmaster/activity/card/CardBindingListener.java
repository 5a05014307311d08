/*
 * Reports the outcome of a card-binding request to BindOilCardActivity. The activity closes only
 * when state is 1, so the user can retry after a failure toast.
 */
package com.norvinix.carmaster.activity.card;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.oilcard.bind.ICardBindingEvent;

class CardBindingListener implements ICardBindingEvent {

	final BindOilCardActivity activity;

	CardBindingListener(BindOilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveCardBinding(BaseNetEvent event) {
		if (event.state == 1) {
			ToastUtil.show(activity, "绑定申请成功");
			activity.finish();
		} else {
			ToastUtil.show(activity, "绑定申请失败");
		}
	}

}
