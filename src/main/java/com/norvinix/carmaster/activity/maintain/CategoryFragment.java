/*
 * Shows maintenance items grouped by category, filtered by the categories chosen in the hosting
 * ItemSelectActivity. On the first resume it requests the category items for the session's car
 * model once. The reply reaches CategoryItemListener, registered with EventCenter only while the
 * fragment is resumed, which hands the list to setupAdapter. The full category list is kept, so
 * showCategories can rebuild the filtered item list later without another request.
 */
package com.norvinix.carmaster.activity.maintain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.item.CategoryItemManager2;
import com.norvinix.cmcore.manager.item.ICategoryItemEvent;
import com.norvinix.cmcore.model.ReservationItem;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.maintain.CategoryInfo;
import com.norvinix.cmcore.model.maintain.ItemInfo;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类别的保养项目；只显示在 SelectCategoryTypeActivity 中选中的类别（没有选时显示全部）。
 */
public class CategoryFragment extends Fragment {

	private ICategoryItemEvent categoryListener = new CategoryItemListener(this);
	private MaintainItemAdapter adapter;
	private TextView emptyView;
	private List<CategoryInfo> categories;
	/**
	 * Survives pause and resume, so the request is sent at most once per fragment instance.
	 */
	private boolean requested;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_maintain_items, container, false);
		ListView listView = (ListView) view.findViewById(R.id.lv_items);
		emptyView = (TextView) view.findViewById(R.id.tv_items_empty);
		// The hosting activity must be an ItemSelectActivity, or this cast fails.
		adapter = new MaintainItemAdapter((ItemSelectActivity) getActivity());
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, categoryListener);
		if (!requested) {
			requested = true;
			((CategoryItemManager2) ManagerFactory.getManager(CategoryItemManager2.class))
					.reqCategoryItem(String.valueOf(UserSession.getInstance().carModelId));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	void setupAdapter(List<CategoryInfo> list) {
		categories = list;
		showCategories();
	}

	/** 按选中的类别重新显示 */
	void showCategories() {
		// Returns if the view hasn't been built yet; categories given to setupAdapter are still
		// kept for a later call.
		if (adapter == null) return;
		List<Integer> selected = ((ItemSelectActivity) getActivity()).selectedCategories;
		List<ReservationItem> items = new ArrayList<ReservationItem>();
		if (categories != null) {
			for (CategoryInfo category : categories) {
				// A null or empty selection shows every category; otherwise a category is skipped
				// unless its id is listed. For example, a selection of [45] keeps only category
				// 45.
				if (selected != null && !selected.isEmpty() && !selected.contains(category.getId())) {
					continue;
				}
				// A category with no item list contributes nothing instead of failing.
				if (category.getItemList() == null) continue;
				for (ItemInfo info : category.getItemList()) {
					items.add(ItemSelectActivity.toReservationItem(info));
				}
			}
		}
		adapter.setData(items);
		// The empty message shows when no item passes the filter, including before any data has
		// arrived.
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
