/*
 * Handles push-SDK broadcasts. A new registration id is reported to the server for the saved user
 * through the same device-create request the login presenter sends. When a notification is opened,
 * its extra JSON is parsed into a JPushMessage. A message with a URL opens BannerActivity with
 * that URL and title; anything else opens MessageActivity. If no activity is on the stack,
 * MainActivity is started beneath the target so going back lands on the main screen. Other actions
 * are ignored.
 */
package com.norvinix.carmaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.AddDeviceUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.AddDeviceParams;
import com.norvinix.carmaster.model.entity.JPushMessage;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.ui.activity.app.MessageActivity;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.utils.ActivityStackUtils;
import com.norvinix.carmaster.utils.JsonTool;

public class JPushReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
        {
            // 获得RegistrationId
            String registerID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // 上报设备
            executeAddDevice(context, registerID);

        }
        /* 推送通知被打开 */
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
        {
            String resultJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Stays null when the extra is empty, which sends the code below to the message-list
            // branch.
            JPushMessage jPushMessage = null;
            if (!TextUtils.isEmpty(resultJson))
                jPushMessage = JsonTool.json2Obj(resultJson, JPushMessage.class);
            // No top activity means the app has no screen open, so a whole back stack is built.
            if (ActivityStackUtils.getTopActivity() == null)
            {

                Intent[] intents;
                // E.g. extras carrying a non-empty msg_url open the web screen; a missing message
                // or empty URL opens the message list.
                if(jPushMessage!=null&&!TextUtils.isEmpty(jPushMessage.getMsg_url()))
                {
                    intents=new Intent[2];
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because a receiver's context is not an activity.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents[0]=mainIntent;
                    String url=jPushMessage.getMsg_url();
                    String title=jPushMessage.getMsg_title();
                    Intent webIntent=new Intent(context,BannerActivity.class);
                    webIntent.putExtra("url",url);
                    webIntent.putExtra("title",title);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents[1]=webIntent;
                }
                else{
                    intents=new Intent[2];
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents[0]=mainIntent;
                    Intent messageIntent = new Intent(context, MessageActivity.class);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents[1]=messageIntent;
                }
                // The last intent in the array ends up on top, with MainActivity under it.
                context.startActivities(intents);

            }
            else
            {
                // With the app already open, only the target screen is started on top of the
                // existing stack.
                if(jPushMessage!=null&&!TextUtils.isEmpty(jPushMessage.getMsg_url()))
                {
                    String url=jPushMessage.getMsg_url();
                    String title=jPushMessage.getMsg_title();
                    Intent webIntent=new Intent(context,BannerActivity.class);
                    webIntent.putExtra("url",url);
                    webIntent.putExtra("title",title);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                }
                else
                {
                    Intent messageIntent = new Intent(context, MessageActivity.class);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageIntent);
                }

            }
        }
    }

    private void executeAddDevice(Context context, String registerId)
    {
        // An empty registration id sends nothing.
        if (!TextUtils.isEmpty(registerId))
        {
            AddDeviceParams params = new AddDeviceParams("/u/device/create");
            // The id is the one the login presenter saves; 0 means no user has logged in yet, and
            // the presenter reports the device itself after login.
            int userId = AppSetting.getInstance().getInt("userId");
            if (userId != 0)
            {
                params.setUser_id(String.valueOf(userId));
                params.setDevice_token(JPushInterface.getUdid(context));
                params.setThird_id(registerId);
                // Held only in a local, so the request can't be unsubscribed; its result is
                // ignored.
                AddDeviceUseCase mAddDeviceUseCase = new AddDeviceUseCase(params);
                mAddDeviceUseCase.execute(new NetRequestCallback<ObjEntity>()
                {
                    @Override
                    public void onSuccess(ObjEntity objEntity)
                    {

                    }

                    @Override
                    public void onGetDataFail(ErrBundle errBundle)
                    {

                    }
                });
            }
        }
    }
}
