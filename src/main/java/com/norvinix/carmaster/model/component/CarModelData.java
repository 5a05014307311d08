/*
 * Serializable holder for the parent car model id used when picking a model; id stays 0 until
 * setId is called.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/**
 * @ClassName CarModelData
 * @Description 选择车型时传递的上级车型编号
 */
public class CarModelData implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
