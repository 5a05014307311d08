/*
 * Pager adapter for the vehicle selection screen. It returns fragments and tab titles from
 * ModelSelectActivity's arrays by position.
 */
package com.norvinix.carmaster.activity.brand;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 选车型的两个页签：按品牌车型、按VIN码
 */
class ModelPagerAdapter extends FragmentPagerAdapter {

	final ModelSelectActivity activity;

	ModelPagerAdapter(ModelSelectActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments[position];
	}

	@Override
	public int getCount() {
		// The page count comes from the fragments array, so TAB_TITLES must have at least as many
		// entries.
		return activity.fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ModelSelectActivity.TAB_TITLES[position];
	}
}
