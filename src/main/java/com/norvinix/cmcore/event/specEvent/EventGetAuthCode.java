/*
 * Requests an authentication code for a phone number; the phone goes into the request URL, and no
 * response parsing is overridden.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.event.BaseNetEvent;

public class EventGetAuthCode extends BaseNetEvent
{
	private String phone;

	public EventGetAuthCode(String phone)
	{
		super(17, null);

		this.phone = phone;
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.authCodeUrl(phone);
	}

}
