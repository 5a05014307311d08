/*
 * Fragment for choosing a vehicle level by level: brands, then series, then models. A click on a
 * non-leaf row saves the visible list in the host activity's modelHistory, raises modelLevel and
 * asks CarModelManager for the child level. Loaded results come back through onModelFirstLoaded
 * and onModelRestLoaded, which refill the list from CarModelList. A click on a leaf row records
 * the choice in UserSession. The choice is then either submitted to the car store or returned to
 * the caller. The two event listeners are registered only between onResume and onPause.
 */
package com.norvinix.carmaster.activity.brand;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carmodel.CarModelManager;
import com.norvinix.cmcore.manager.carmodel.IModelEvent;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.manager.carstore.ICarStoreEvent;
import com.norvinix.cmcore.model.CarModel;
import com.norvinix.cmcore.model.CarModelList;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按品牌选车型：品牌 -> 车系 -> 车型，逐级请求下一层；返回键由 ModelSelectActivity 按 modelHistory 退回。
 */
public class BrandModelFragment extends Fragment {

	static final String TAG = BrandModelFragment.class.getSimpleName();

	/** 车型是第三层（品牌 1、车系 2、车型 3） */
	static final int LEAF_LEVEL = 3;

	/** 第一层（品牌）时显示的提示 */
	View contentView;
	/**
	 * Gets a fresh copy of modelList on every refresh, so it never shares that list object.
	 */
	ModelListAdapter adapter;
	/** 当前退回的层数，等于 modelHistory 的大小 */
	int modelLevel = 0;
	/** 当前显示的列表 */
	List modelList = new ArrayList();

	/**
	 * Both listeners are registered under this fragment as their source, so the single
	 * removeSource call in onPause removes both.
	 */
	private IModelEvent modelListener = new BrandModelListener(this);
	private ICarStoreEvent carStoreListener = new BrandCarStoreListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 页面打开时请求的是第一层品牌列表
		CarModel.isFirst = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_brand_model, container, false);
		contentView = view.findViewById(R.id.ll_brand_tips);
		ListView listView = (ListView) view.findViewById(R.id.lv_model);
		adapter = new ModelListAdapter(getActivity());
		adapter.setData(modelList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onModelClicked((CarModel) parent.getItemAtPosition(position));
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, modelListener);
		EventCenter.addListenerWithSource(this, carStoreListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	/** 第一层（品牌）列表 */
	void onModelFirstLoaded(BaseNetEvent event) {
		// A loaded root level resets the navigation state. History is cleared and the level drops
		// to 0, because there is no parent to go back to.
		CarModel.isFirst = false;
		CarModel.needRefresh = false;
		getModelActivity().modelHistory.clear();
		modelLevel = 0;
		showModels(CarModelList.getInstance().models);
	}

	/** 下一层列表 */
	void onModelRestLoaded(CarModel parentCar) {
		// A parent with ID 0 stands for the root, so it takes the full first-level path, including
		// the history reset.
		if (parentCar != null && parentCar.carModelId == 0) {
			onModelFirstLoaded(null);
			return;
		}
		// The brand tips are hidden once a deeper level is shown.
		contentView.setVisibility(View.GONE);
		showModels(CarModelList.getInstance().models);
	}

	private void showModels(List models) {
		// modelList is cleared and refilled in place because its contents are what onModelClicked
		// saves in the history.
		modelList.clear();
		modelList.addAll(models);
		adapter.setData(modelList);
		adapter.notifyDataSetChanged();
	}

	private void onModelClicked(CarModel model) {
		// Rows at lv 3 or deeper are final choices. Brand rows (lv 1) and series rows (lv 2) lead
		// to another request.
		if (model.lv >= LEAF_LEVEL) {
			onCarModelChosen(model);
			return;
		}
		// 记下当前层，返回时恢复
		ModelSelectActivity activity = getModelActivity();
		// A copy is saved because showModels clears modelList in place. For example, on the brand
		// list with modelLevel 0, the brands are stored under key 1 and modelLevel becomes 1.
		activity.modelHistory.put(modelLevel + 1, new ArrayList(modelList));
		modelLevel++;
		CarModel child = new CarModel();
		child.carModelId = model.carModelId;
		// The request object carries the clicked row's ID and the next level. A brand at lv 1 asks
		// for lv 2 series.
		child.lv = model.lv + 1;
		child.name = model.name;
		CarModel.isFirst = false;
		((CarModelManager) ManagerFactory.getManager(CarModelManager.class)).reqCarModel(child);
	}

	/** 选中车型：加入车家，或作为本次保养的车型返回 */
	private void onCarModelChosen(CarModel model) {
		ModelSelectActivity activity = getModelActivity();
		// The session is updated before either branch, so both paths see the chosen model.
		UserSession.getInstance().carModelId = model.carModelId;
		UserSession.getInstance().carModelName = model.name;
		// A non-empty carStore means the page was opened from the car store, so the model is
		// submitted there and the result arrives through carStoreListener. Otherwise the name goes
		// back through the static field and RESULT_OK.
		if (!TextUtils.isEmpty(activity.carStore)) {
			((CarStoreManager2) ManagerFactory.getManager(CarStoreManager2.class)).submitCarModel(model.carModelId);
		} else {
			ItemSelectActivity.brandModel = model.name;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	private ModelSelectActivity getModelActivity() {
		// Assumes the fragment is attached to a ModelSelectActivity. Any other host fails with a
		// ClassCastException.
		return (ModelSelectActivity) getActivity();
	}
}
