/*
 * One node of the car model tree from the catalog reply. The server fields are read-only, while
 * sortLetters is local state for A-Z grouping.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 品牌车型（品牌、车系、排量、变速箱）
 */
public class CarModelInfo {

    private int id;
    private int parent_id;  // 上级编号，0 为品牌
    private String title;
    private String spell;  // 拼音
    /**
     * Null until setSortLetters is called, so grouping code must set it before sorting or building
     * sections.
     */
    private String sortLetters;  // 本地使用：A-Z分组字母

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSpell() {
        return spell;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
