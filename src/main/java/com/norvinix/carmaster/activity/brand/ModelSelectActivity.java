/*
 * Hosts two tabs for choosing a car model: one browses by brand and level through
 * BrandModelFragment, and one searches by VIN through VINFragment. The request for the first level
 * is sent as soon as the activity is created. The back key walks the brand tab back up through the
 * levels kept in modelHistory before the activity is allowed to finish. Intent extras choose the
 * opening tab, are passed on to the VIN fragment, and fill carStore or itemSelect on each resume.
 */
package com.norvinix.carmaster.activity.brand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carmodel.CarModelManager;
import com.norvinix.cmcore.model.CarModel;
import com.norvinix.common.util.log.Logger;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelSelectActivity extends BaseActivity {
	
	private static final String TAG = ModelSelectActivity.class.getSimpleName();
	private BrandModelFragment brandFragment = new BrandModelFragment();
	private VINFragment vinFragment = new VINFragment();
	Fragment[] fragments = new Fragment[] { brandFragment, vinFragment };
	static final String[] TAB_TITLES = new String[] { "按品牌车型选择", "按VIN码查找" };
	/**
	 * This field is static, so each new instance replaces the pager that onBackPressed reads.
	 */
	public static ViewPager pager;

	public String itemSelect = "";
	private int selectedPageIndex = 0;
	public String carStore = "";

	/**
	 * Maps a level number to the list shown at that level. Keys are expected to run from 1 to
	 * size, so that get(size()) returns the latest entry.
	 */
	public Map modelHistory = new HashMap();

	private List modelList;

	private void initViewPager() {
		ModelPagerAdapter pagerAdapter = new ModelPagerAdapter(this,
				getSupportFragmentManager());
		pager = (ViewPager) super.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		TabPageIndicator indicator = (TabPageIndicator) super
				.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setCurrentItem(selectedPageIndex);
	}

	@Override
	public void onBackPressed() {
		// Only the brand tab (index 0) has levels to step back through; on the VIN tab, back
		// closes the activity directly.
		if (pager.getCurrentItem() == 0) {
			if (modelHistory.size() > 0) {
				// history is keyed by level; restore the list of the previous level
				modelList.clear();
				modelList.addAll((Collection) modelHistory.get(modelHistory
						.size()));
				if (modelList != null) {
					// Returning to the first level sets CarModel.needRefresh and shows the content
					// view again.
					if (modelHistory.size() == 1) {
						CarModel.needRefresh = true;
						brandFragment.contentView.setVisibility(View.VISIBLE);
					}
					brandFragment.adapter.setData(modelList);
					brandFragment.adapter.notifyDataSetChanged();
				}
				// Dropping the top entry makes the remaining size the fragment's new level. For
				// example, three entries restore key 3 and leave level 2.
				modelHistory.remove(modelHistory.size());
				brandFragment.modelLevel = modelHistory.size();
				brandFragment.modelList.clear();
				brandFragment.modelList.addAll(modelList);
			} else {
				this.finish();
			}
		} else {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_select);
		ActivityStack.getInstance().addActivity(this);
		modelList = new ArrayList();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt gives 0, the brand tab, when the extra is absent.
			selectedPageIndex = bundle.getInt("pageSelectIndex");
			fragments[1].setArguments(this.getIntent().getExtras());
		}
		initViewPager();
		ImageView backBtn = (ImageView) super.findViewById(R.id.back);
		backBtn.setOnClickListener(new ModelSelectBackListener(this));
		// The first request uses id 0 at level 1 and sets CarModel.needRefresh before calling
		// reqCarModel.
		CarModel mCarModel = new CarModel();
		mCarModel.carModelId = 0;
		mCarModel.lv = 1;
		CarModel.needRefresh = true;
		((CarModelManager) ManagerFactory.getManager(CarModelManager.class))
				.reqCarModel(mCarModel);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(TAG, "modelSelect");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// carStore takes precedence; itemSelect is read only when the bundle has no carStore
			// key.
			if (bundle.containsKey("carStore")) {
				carStore = bundle.getString("carStore");
			} else if (bundle.containsKey("itemSelect")) {
				itemSelect = bundle.getString("itemSelect");
			}

		}
		Logger.d(TAG, "itemSelect=" + itemSelect);
	}

}
