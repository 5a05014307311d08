/*
 * Loads the violation-query web page and handles JSON messages passed back from it. The host
 * depends on whether the app base URL contains "test". A message of type 1003 pushes the stored
 * user id and token to the view, and type 1005 opens the URL nested in its param in the web
 * screen.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.app.IViolationOfQueryView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ViolationOfQueryPresenter extends BaseActivityPresenter<IViolationOfQueryView>
    implements IViolationOfQueryPresenter{

    public ViolationOfQueryPresenter(Context context, IViolationOfQueryView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        loadUrl();
    }

    private void setUserAuth() {
        // Read from AppSetting at the moment the page asks, so the page receives whatever login is
        // stored then.
        int userId = AppSetting.getInstance().getInt("userId");
        String token = AppSetting.getInstance().getString("token");

        mView.setUserInfoParams(userId, token);
    }

    private void loadUrl(){
        String violationOfQueryUrl;
        if (MaintainApp.getInstance().getBaseUrl().contains("test")){
            violationOfQueryUrl = "http://m2.test.carshop.example" + "/#/violation/search/showNav/0";
        } else {
            violationOfQueryUrl = "http://m.carshop.example" + "/#/violation/search/showNav/0";
        }
        mView.loadUrl(violationOfQueryUrl);
    }

    @Override
    public void parseResultJson(String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // optInt yields 0 when "type" is absent, so such messages fall through both branches
            // and are ignored, as are any other types.
            int type = jsonObject.optInt("type");
            if (type == 1003){
                //设置用户身份
                setUserAuth();
            } else if (type == 1005){
                //跳转url
                String param = jsonObject.optString("param");
                // param holds a JSON object encoded as a string; if it is missing, optString
                // returns an empty string, the parse throws, and the catch below handles it.
                JSONObject jsonObject2 = new JSONObject(param);
                String url = jsonObject2.optString("url");
                ActivitySkipHelper.toWebActivity(mContext, url);
            }

        } catch (JSONException e) {
            // Malformed messages are only logged; the page gets no reply.
            e.printStackTrace();
        }
    }
}
