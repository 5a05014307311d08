/*
 * Forwards each location fix from the Baidu location SDK onto the app's RxBus as an
 * ELocatingFinish event, so subscribers get results without registering a listener.
 */
package com.norvinix.carmaster.receiver;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.rxbus.event.ELocatingFinish;

public class NorvinixLocationListener implements BDLocationListener
{
    @Override
    public void onReceiveLocation(BDLocation bdLocation)
    {
        MaintainApp.getInstance().getRxBus().sendNormalEvent(new ELocatingFinish(bdLocation));
    }
}
