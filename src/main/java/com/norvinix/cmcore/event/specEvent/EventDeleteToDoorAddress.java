/*
 * Deletes one on-site service address by POSTing a URL-encoded form with the current session's
 * user id and the address id to a fixed endpoint. The constructor marks the request as POST,
 * getPostEntity supplies the body, and parse adds nothing beyond the base parsing.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 上门地址删除
 */
public class EventDeleteToDoorAddress extends BaseNetEvent {
	/**
	 * Server-side id of the address to delete, sent as the "id" form field.
	 */
	private int addressId;
	public EventDeleteToDoorAddress(int addressId) {
		super(32, null);
		this.addressId=addressId;
		setReqByPost(true);
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException {
		super.parse(netData);
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.deleteToDoorAddressUrl();
	}

	@Override
	public HttpEntity getPostEntity() {
		UrlEncodedFormEntity en=null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Logger.d("devtag", "userId=" + UserSession.getInstance().userId);

			// The user id is read from the UserSession singleton when the body is built, not at
			// construction, so it reflects whichever user is logged in at that moment.
			params.add(new BasicNameValuePair("userid", UserSession.getInstance().userId + ""));

			params.add(new BasicNameValuePair("id", addressId + ""));
			Logger.d("devtagggg", "userId" + UserSession.getInstance().userId);
			Logger.d("devtagggg", "userId" + addressId );

			// If UTF-8 is reported unsupported, the exception is only printed and null is returned
			// as the entity.
			en = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return  en;
	}
}
