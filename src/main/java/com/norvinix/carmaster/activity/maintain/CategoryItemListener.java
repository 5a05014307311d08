/*
 * Passes a fetched category list to a CategoryFragment's setupAdapter, or shows a failure toast
 * through the fragment's host activity when the event state is anything other than 1.
 */
package com.norvinix.carmaster.activity.maintain;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetCategoryItem;
import com.norvinix.cmcore.manager.item.ICategoryItemEvent;

/**
 * 类别项目事件监听器。
 * 
 */
class CategoryItemListener implements ICategoryItemEvent
{
	// ================================================================================
	final CategoryFragment	fragment;

	// ================================================================================
	CategoryItemListener(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	// ================================================================================
	@Override
	public void onCategoryItemReceived(BaseNetEvent event)
	{
		if (event.state != 1)
		{
			ToastUtil.show(fragment.getActivity(), "数据获取失败");
			return;
		}

		// The cast happens only after the success check, so failed events of any BaseNetEvent type
		// are handled without a cast.
		EventGetCategoryItem ev = (EventGetCategoryItem) event;
		fragment.setupAdapter(ev.getCategoryList());
	}
}
