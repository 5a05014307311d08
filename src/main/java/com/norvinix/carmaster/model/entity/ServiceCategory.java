/*
 * Serializable entry of the service catalogue, holding the fields it is given plus a selection
 * flag that exists only locally. The title getter prefers the short title, and two entries are
 * equal whenever their ids match.
 */
package com.norvinix.carmaster.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 服务目录
 */

public class ServiceCategory implements Serializable {

    /*服务类别*/
    private int id;
    /*服务名称*/
    private String title;
    /*短名称*/
    private String short_title;
    /*子服务id*/
    private String children_ids;
    /*服务类别*/
    private int type;
    /*是否提供服务*/
    private int service;
    /*分享路径*/
    private String path;
    /*服务备注说明*/
    private String remark;
    /*是否有活动，0没有，1有*/
    private int if_activity;
    /**
     * UI selection state changed through setSelected; equals ignores it, so a selected and an
     * unselected copy with the same id are still equal.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        // Falls back to the full title when short_title is null or empty; for example short_title
        // "Wash" with title "Car Wash" returns "Wash".
        return TextUtils.isEmpty(short_title) ? title : short_title;
    }

    public String getChildren_ids() {
        return children_ids;
    }

    public int getType() {
        return type;
    }

    public int getService() {
        return service;
    }

    public String getPath() {
        return path;
    }

    public int getIf_activity() {
        return if_activity;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj instanceof ServiceCategory){
            ServiceCategory tmpServiceCategory = (ServiceCategory) obj;
            // Only the id is compared, so two entries with the same id but different titles, types
            // or selection are equal.
            result = (tmpServiceCategory.getId()==getId());
        }else{
            // Any other type falls to Object.equals, which is true only for this same instance, so
            // a non-ServiceCategory argument always gives false.
            result = super.equals(obj);
        }

        return result;
    }
}
