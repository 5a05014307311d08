/*
 * Declares a single request for car model data based on a given CarModel.
 */
package com.norvinix.cmcore.manager.carmodel;

import com.norvinix.cmcore.model.CarModel;

public interface CarModelManager {
	void reqCarModel(CarModel carModel);
}
