/*
 * Catalog reply holding the model list for one parent level, plus the hot brands given at brand
 * level; either can be null.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 品牌车型列表，品牌一级带热门品牌
 */
public class CarModelResult {

    private List<CarModelInfo> list;
    private HotCarModeRssult hot;

    public List<CarModelInfo> getList() {
        return list;
    }

    public HotCarModeRssult getHot() {
        return hot;
    }
}
