/*
 * Drives the maintenance home screen, which shows three grids of service categories. Each grid has
 * its own adapter; the presenter fills the adapters through the IMaintenanceHomeView setters, and
 * each adapter asks the presenter whether to intercept a category click. The presenter is created
 * in initPresenter and the adapters in initView. Every setter and click handler dereferences them,
 * so a call before initView has run would throw. Next step gathers the categories selected in all
 * three grids into one list for the presenter, and the car model line triggers a confirm dialog
 * when the presenter asks for it.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.MaintenanceProjectAdapter;
import com.norvinix.carmaster.adapter.ServiceProjectAdapter;
import com.norvinix.carmaster.model.entity.ServiceCategory;
import com.norvinix.carmaster.presenter.order.MaintenanceHomePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IMaintenanceHomeView;
import com.norvinix.carmaster.ui.widget.AlertDialogFragment;
import com.norvinix.carmaster.ui.widget.FixScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:养保首页
 */
public class MaintenanceHomeActivity extends BaseActivity<MaintenanceHomePresenter> implements IMaintenanceHomeView {

	@Bind(R.id.tvCarModel)
	TextView tvCarModel;
	@Bind(R.id.gvFirstPart)
	FixScrollGridView gvFirstPart;
	@Bind(R.id.tvGrooveProject)
	TextView tvGrooveProject;
	@Bind(R.id.gvSecondPart)
	FixScrollGridView gvSecondPart;
	@Bind(R.id.tvServiceProject)
	TextView tvServiceProject;
	@Bind(R.id.gvThirdPart)
	FixScrollGridView gvThirdPart;

	/**
	 * Adapter of the first grid. The second and third grids share the ServiceProjectAdapter type
	 * but keep separate instances, so their selections and data lists stay apart.
	 */
	private MaintenanceProjectAdapter mMaintenanceProjectAdapter;
	private ServiceProjectAdapter mGrooveProjectAdapter;
	private ServiceProjectAdapter mServiceProjectAdapter;

	@Override
	protected void initPresenter() {
		mPresenter = new MaintenanceHomePresenter(mContext, this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_maintenance;
	}

	@Override
	protected void initialize() {
		setToolbarTitle("", "", true);
		initView();
	}

	/**
	 * Each adapter's intercept callback returns the presenter's answer unchanged, so one presenter
	 * rule decides, for all three grids alike, whether a category click is intercepted.
	 */
	private void initView() {
		mMaintenanceProjectAdapter = new MaintenanceProjectAdapter(mContext);
		gvFirstPart.setAdapter(mMaintenanceProjectAdapter);
		mMaintenanceProjectAdapter.setOnCategoryItemClickListener(new MaintenanceProjectAdapter.OnCategoryItemClickListener() {
			@Override
			public boolean interceptCategoryItemClick() {
				return mPresenter.interceptCategoryItem();
			}
		});

		// The two section headers are set VISIBLE here, whatever visibility the layout gives them.
		tvGrooveProject.setVisibility(View.VISIBLE);
		mGrooveProjectAdapter = new ServiceProjectAdapter(mContext);
		gvSecondPart.setAdapter(mGrooveProjectAdapter);
		mGrooveProjectAdapter.setOnCategoryItemClickListener(new ServiceProjectAdapter.OnCategoryItemClickListener() {
			@Override
			public boolean interceptCategoryItemClick() {
				return mPresenter.interceptCategoryItem();
			}
		});

		tvServiceProject.setVisibility(View.VISIBLE);
		mServiceProjectAdapter = new ServiceProjectAdapter(mContext);
		gvThirdPart.setAdapter(mServiceProjectAdapter);
		mServiceProjectAdapter.setOnCategoryItemClickListener(new ServiceProjectAdapter.OnCategoryItemClickListener() {
			@Override
			public boolean interceptCategoryItemClick() {
				return mPresenter.interceptCategoryItem();
			}
		});
	}

	@OnClick(R.id.tvCarModel)
	void onSelectCarModelClick() {
		mPresenter.clickSelectCarModel();
	}

	@OnClick(R.id.tvNextStep)
	void onNextStepClick() {
		// Selections are appended in grid order: first, second, third. With two picks in the first
		// grid, one in the second and none in the third, the presenter gets three items in that
		// order. The 10 is only the initial capacity; the list grows past it.
		List<ServiceCategory> serviceCategoryList = new ArrayList<>(10);
		serviceCategoryList.addAll(mMaintenanceProjectAdapter.getSelectedServiceCategoryList());
		serviceCategoryList.addAll(mGrooveProjectAdapter.getSelectedServiceCategoryList());
		serviceCategoryList.addAll(mServiceProjectAdapter.getSelectedServiceCategoryList());
		mPresenter.clickNextStep(serviceCategoryList);
	}

	@Override
	public void setAutoName(String autoName) {
		tvCarModel.setText(autoName);
	}

	@Override
	public void setMaintenanceProjectList(List<ServiceCategory> serviceCategoryList) {
		mMaintenanceProjectAdapter.setDataList(serviceCategoryList);
	}

	@Override
	public void setGrooveProjectList(List<ServiceCategory> serviceCategoryList) {
		mGrooveProjectAdapter.setDataList(serviceCategoryList);
	}

	@Override
	public void setServiceProjectList(List<ServiceCategory> serviceCategoryList) {
		mServiceProjectAdapter.setDataList(serviceCategoryList);
	}

	@Override
	public void showSelectCarModelDialog(String title, String content) {
		// Only a positive-button listener is set, so confirming calls selectCarModel on the
		// presenter and no other outcome calls back from here. The tag names the fragment in the
		// support fragment manager.
		AlertDialogFragment.getInstance(title, content)
				.setOnSimpleDialogClickListener(new AlertDialogFragment.OnSimpleDialogClickListener() {
					@Override
					public void onPositiveButtonClickListener() {
						mPresenter.selectCarModel();
					}
				}).show(getSupportFragmentManager(), "selectCarModel");
	}

}
