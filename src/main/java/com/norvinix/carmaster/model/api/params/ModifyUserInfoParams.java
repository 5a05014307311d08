/*
 * Updates one profile field per request, choosing between nickname and head_img by type.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 修改用户个人信息
 */
public class ModifyUserInfoParams extends BaseRequestParams {

    private String nickname;
    private String head_img;
    /**
     * 1:nickname
     * 2:head_img
     */
    private int type = 1;

    public ModifyUserInfoParams(String requestApi) {
        super(requestApi);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With the default type 1 only nickname is written, even if head_img was set; type 2 writes
     * only head_img, and any other type adds no entry. The chosen value is put as is, null if its
     * setter was never called.
     */
    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        if (type == 1) {
            signParamsMap.put("nickname", nickname);
        } else if (type == 2) {
            signParamsMap.put("head_img", head_img);
        }
    }
}
