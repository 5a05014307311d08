/*
 * One garage car record whose toString returns only modelName, so anything that prints it shows
 * just the model name.
 */
package com.norvinix.cmcore.model;

/**
 * 我的车库中的一辆车。id 是车库记录，modelId 是车型；defAuto 为 0 的是默认车（排在最前）。
 */
public class CarModel2 {
	public int id;
	public int modelId;
	public String modelName;
	public String modelDesc;
	public int brandId;
	public int defAuto;

	@Override
	public String toString() {
		return modelName;
	}
}
