/*
 * Serializable holder for a cosmetic-order confirmation: vehicle, store, total and privilege
 * prices, and the selected project list.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;

import java.io.Serializable;
import java.util.List;

/** 
 * @ClassName CosmeticOrderEnsureActivityData 
 * @Description 美容订单确认信息
 */
public class CosmeticOrderEnsureActivityData implements Serializable{

	private AutoInfo mAutoInfo;
	private StoreInfo mStoreInfo;
	private float mPrivilegePrice;
	private float mTotalPrice;
	/**
	 * Package-private, and the caller's list reference is stored as is, so later changes to that
	 * list show through the getter.
	 */
	List<CosmeticProjectInfo> mSelectedCosmeticProjectInfoList;
	
	/**
	 * The class has no constructor with arguments, so every field stays null or 0 until this
	 * method sets all five at once.
	 */
	public void setmSelectedCosmeticProjectInfoList(AutoInfo autoInfo, StoreInfo storeInfo, float totalPrice,
						float privilegePrice,List<CosmeticProjectInfo> selectedCosmeticProjectInfoList) {
		this.mAutoInfo = autoInfo;
		this.mStoreInfo = storeInfo;
		this.mTotalPrice = totalPrice;
		this.mPrivilegePrice = privilegePrice;
		this.mSelectedCosmeticProjectInfoList = selectedCosmeticProjectInfoList;
	}

	public AutoInfo getAutoInfo() {
		return mAutoInfo;
	}

	public StoreInfo getStoreInfo() {
		return mStoreInfo;
	}

	public float getTotalPrice() {
		return mTotalPrice;
	}

	public float getPrivilegePrice() {
		return mPrivilegePrice;
	}

	public List<CosmeticProjectInfo> getSelectedCosmeticProjectInfoList() {
		return mSelectedCosmeticProjectInfoList;
	}
}
