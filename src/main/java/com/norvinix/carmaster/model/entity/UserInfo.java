/*
 * Holds the logged-in user's identity, session token, default car and profile values. Nickname,
 * head_img, level, ub and oil_card_id have setters, so the loaded object can change after login.
 * Id, token, auto and cell have only getters and keep the values they were loaded with.
 * Serializable, so the whole object can be written out and read back.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

/**
 * 登录用户信息（登录接口返回，缓存为"userInfo"）
 */
public class UserInfo implements Serializable {

    private int id;
    /**
     * Session token for the logged-in user; it has no setter, so a new token means a new UserInfo.
     */
    private String token;
    private AutoInfo auto;  // 默认车辆
    private String nickname;
    private String cell;
    private String head_img;
    private int level;
    private int ub;
    private String oil_card_id;  // 绑定的油卡

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public AutoInfo getAuto() {
        return auto;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCell() {
        return cell;
    }

    /**
     * Write-only here: the avatar path can be replaced but no getter is shown.
     */
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUb(int ub) {
        this.ub = ub;
    }

    public String getOil_card_id() {
        return oil_card_id;
    }

    public void setOil_card_id(String oil_card_id) {
        this.oil_card_id = oil_card_id;
    }
}
