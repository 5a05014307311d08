/*
 * Listener for the card list, with onReceiveOilCardList tagged by event ID 85.
 */
package com.norvinix.cmcore.manager.oilcard.card;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ICardEvent extends IEventListener {
  @EventID(id = 85)
  public void onReceiveOilCardList(BaseNetEvent event);
}
