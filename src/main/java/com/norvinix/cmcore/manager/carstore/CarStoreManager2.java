/*
 * Declares garage requests: list cars, add by model id, delete by model id, and change the default
 * car.
 */
package com.norvinix.cmcore.manager.carstore;

public interface CarStoreManager2 {
	void reqCarStore();

	void submitCarModel(int carModelId);

	void deleteCarModel(int carModelId);

	void changeDefAuto(String id);
}
