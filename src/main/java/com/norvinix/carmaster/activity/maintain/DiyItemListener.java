/*
 * Passes the item list from a successful custom-item event to a DiyFragment's setupAdapter, or
 * shows a failure toast through the fragment's host activity for any state other than 1.
 */
package com.norvinix.carmaster.activity.maintain;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetDiyItem;
import com.norvinix.cmcore.manager.item.IDiyItemEvent;

import java.util.List;

/**
 * 自定义项目事件监听器。
 * 
 */
class DiyItemListener implements IDiyItemEvent
{
	// ================================================================================
	final DiyFragment	fragment;

	// ================================================================================
	DiyItemListener(DiyFragment fragment)
	{
		this.fragment = fragment;
	}

	// ================================================================================
	@Override
	public void onDiyItemReceived(BaseNetEvent event)
	{
		if (event.state != 1)
		{
			ToastUtil.show(fragment.getActivity(), "数据获取失败");
			return;
		}

		// The cast happens only after the success check, so a failed event need not be an
		// EventGetDiyItem.
		EventGetDiyItem ev = (EventGetDiyItem) event;
		List list = ev.getItemInfoList();

		fragment.setupAdapter(list);
	}
}
