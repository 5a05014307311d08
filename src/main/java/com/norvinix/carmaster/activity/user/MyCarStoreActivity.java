/*
 * Lists the user's saved car models and lets them add one, change the default or delete one.
 * onResume requests the list each time the screen shows, so it refreshes after returning from
 * model selection. carStoreListener handles replies. A list reply fills the adapter from
 * CarStoreHolder, highlights the default model (defAuto == 0) and copies it into UserSession and
 * ItemSelectActivity.brandModel. A delete reply removes the row at selectedIndex, and a
 * default-change reply requests the whole list again.
 */
package com.norvinix.carmaster.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.brand.ModelSelectActivity;
import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.carmaster.adapter.CarStoreListAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.manager.carstore.ICarStoreEvent;
import com.norvinix.cmcore.model.CarModel2;
import com.norvinix.cmcore.model.CarStoreHolder;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.util.log.Logger;

import java.util.List;

/**
 * 车家
 */
public class MyCarStoreActivity extends BaseActivity implements View.OnClickListener {

	static final String logTag = MyCarStoreActivity.class.getSimpleName();

	CarStoreListAdapter carModelAdapter;
	ImageView reminderIcon;// 已有车型中，点击添加车型旁边的图标，因为添加过车型之后要隐藏
	TextView addModelTips;// 还没添加车型的时候，点击添加车型旁边的
	/**
	 * When true, the next successful non-empty list reply clears it, sets RESULT_OK and closes the
	 * screen.
	 */
	boolean pendingSelect;
	/**
	 * Must still point at the row being deleted when onCarModelDeleted runs.
	 */
	int selectedIndex;// 所点击的车型的索引
	List carModels;// 车型列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_car_store);
		ActivityStack.getInstance().push(this);
		initBackButton();
		initFooter();
	}

	private void initBackButton() {
		ImageView backImg = (ImageView) findViewById(R.id.back);
		backImg.setOnClickListener(this);
	}

	private void initFooter() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The footer holds the add-model button and the two hint views that are hidden once any
		// model exists.
		View view = inflater.inflate(R.layout.footer_view_car_store, null);
		view.setClickable(false);
		reminderIcon = (ImageView) view.findViewById(R.id.iv_reminder_icon);
		addModelTips = (TextView) view.findViewById(R.id.add_model_tips);
		TextView addModelButton = (TextView) view.findViewById(R.id.add_model);
		addModelButton.setOnClickListener(new AddModelClickListener(this));

		ListView listView = (ListView) findViewById(R.id.car_model);
		carModelAdapter = new CarStoreListAdapter(this);

		listView.setOnItemClickListener(new ModelItemClickListener(this));
		// Passing false keeps the footer from being selectable as a list item. It is added before
		// setAdapter, which older Android versions require.
		listView.addFooterView(view, null, false);
		listView.setAdapter(carModelAdapter);
		listView.setOnItemLongClickListener(new ModelItemLongClickListener(this));
	}

	/** 跳转至加车界面 */
	final void openModelSelect() {
		// No result is awaited. The list is refreshed by onResume when this screen returns.
		Intent intent = new Intent(MyCarStoreActivity.this,ModelSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("carStore","carStore");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private ICarStoreEvent carStoreListener = new ICarStoreEvent() {

		@Override
		public void onReceiveCarStoreInfo(BaseNetEvent event) {

			Logger.debug(logTag, "defCarChanged");

			if (event.state == 1) {
				carModels = CarStoreHolder.getInstance().carModels;

				// An empty reply changes nothing: the hints keep their current visibility and
				// pendingSelect is left set.
				if (carModels.size() > 0) {
					if (carModelAdapter == null) {
						carModelAdapter = new CarStoreListAdapter(MyCarStoreActivity.this);
					}
					carModelAdapter.setData(carModels);
					
					// Every default row calls setSelectedPosition, so the last one wins. For
					// example, if rows 0 and 2 both have defAuto 0, row 2 is highlighted.
					for (CarModel2 carModel : (List<CarModel2>)carModels) {
						if (carModel.defAuto == 0) {
							carModelAdapter.setSelectedPosition(carModels.indexOf(carModel));
						}
					}
					carModelAdapter.notifyDataSetChanged();
					
					// This loop stops at the first default row. With the same rows 0 and 2,
					// UserSession gets row 0's name, model id and store id.
					for(int i = 0; i < carModels.size(); i++){
						if (((CarModel2) carModels.get(i)).defAuto == 0) {
							ItemSelectActivity.brandModel = carModelAdapter.getItem(i).toString();
							UserSession.getInstance().carModelId = ((CarModel2) carModelAdapter.getData().get(i)).modelId;
							UserSession.getInstance().carStoreId = carModelAdapter.getStoreId(i);
							UserSession.getInstance().carModelName = carModelAdapter.getItem(i).toString();
							break;
						}
					}
					reminderIcon.setVisibility(View.GONE);
					addModelTips.setVisibility(View.GONE);

					// Closing here happens only after the session has been updated from the new
					// default.
					if (pendingSelect) {
						pendingSelect = false;
						setResult(RESULT_OK);
						finish();
					}
				}
			} else {
				ToastUtil.show(MyCarStoreActivity.this, "网络请求失败，请注意检查网络");
			}
		}

		@Override
		public void onNewCarModelSubmitted(BaseNetEvent event) {
		}

		@Override
		public void onCarModelDeleted(BaseNetEvent event) {
			if (event.state == 1) {
				// Checked before the row is removed, so the defAuto flag belongs to the row being
				// deleted.
				if (((CarModel2) carModels.get(selectedIndex)).defAuto == 0) {
					// 如果删除的是默认车型，把默认车型信息设为默认
					UserSession.getInstance().carModelName = "设置默认车型";
				}
				// Removes by index, so selectedIndex must match the adapter's order, which comes
				// from the same carModels list.
				carModelAdapter.remove(selectedIndex);
				carModelAdapter.notifyDataSetChanged();
				// 删除所有车型，显示添加的提示
				if (carModelAdapter.isDataEmpty()) {
					reminderIcon.setVisibility(View.VISIBLE);
					addModelTips.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.show(MyCarStoreActivity.this, "车型删除失败，注意检查网络！");
			}
		}

		@Override
		public void onDefAutoChanged(BaseNetEvent event) {
			Logger.debug(logTag, "defautochanged");
			if (event.state == 1) {
				CarStoreManager2 manager = (CarStoreManager2) ManagerFactory.get(CarStoreManager2.class);
				// A successful default change requests the full list again. onReceiveCarStoreInfo
				// then moves the highlight and rewrites the session fields.
				manager.reqCarStore();
			}
		}
	};

	@Override
	protected void registerListeners() {
		super.registerListeners();
		EventCenter.addListenerWithSource(this, carStoreListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CarStoreManager2 carStoreManager = (CarStoreManager2) ManagerFactory
				.get(CarStoreManager2.class);
		// Runs on every resume, including the first, so onCreate does not request the list itself.
		carStoreManager.reqCarStore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}

}
