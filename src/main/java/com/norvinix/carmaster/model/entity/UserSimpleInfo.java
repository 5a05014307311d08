/*
 * Serializable user profile that only exposes getters: nickname, head_img, cell and email, an int
 * gender, float ub and discount, and int level, growing and nextLevel with a level_name.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

public class UserSimpleInfo implements Serializable {

    private String nickname;
    private String head_img;
    private String cell;
    private String email;
    private int gender;
    /**
     * A float here, while UserDataInfo keeps its ub as a String, so moving the value between the
     * two needs a conversion.
     */
    private float ub;
    private int level;
    private int growing;
    private String level_name;
    private float discount;
    private int nextLevel;

    public int getNextLevel() {
        return nextLevel;
    }

    public int getLevel() {
        return level;
    }

    public int getGrowing() {
        return growing;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCell() {
        return cell;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public float getUb() {
        return ub;
    }

    public String getLevel_name() {
        return level_name;
    }

    public float getDiscount() {
        return discount;
    }

}
