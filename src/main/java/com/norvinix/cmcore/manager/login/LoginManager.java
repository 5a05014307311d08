/*
 * Sends login requests and relays type-1 replies to ILoginEvent listeners under ID 1, while init
 * and uninit only defer to BaseManager.
 */
package com.norvinix.cmcore.manager.login;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventLogin;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class LoginManager extends BaseManager
  implements LoginManager2
{
  protected void init()
  {
    super.init();
  }

  protected void onReceive(BaseNetEvent event)
  {
    if (event.type == 1)
      EventCenter.notifyEvent(ILoginEvent.class, 1, event);
  }

  public void reqLogin(String userName, String password)
  {
    // Each request carries a fresh LoginCallback bound to this manager, so no callback is shared
    // between two logins.
    sendRequest(new EventLogin(userName, password, new LoginCallback(this)));
  }

  protected void uninit()
  {
    super.uninit();
  }
}
