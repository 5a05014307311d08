/*
 * Carries one page of shop results: the shops on that page and the total page count.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 门店列表
 */
public class StoreListResult {

    private List<StoreInfo> list;
    private int pages;

    public List<StoreInfo> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
