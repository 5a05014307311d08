/*
 * Public-field holder for an authorization reply; expireIn is kept as a string, not a number.
 */
package com.norvinix.cmcore.model.wechat;

/**
 * 微信授权返回的 access_token 和 openid
 */
public class WxAccessToken {
	public String accessToken;
	public String expireIn;
	public String refreshToken;
	public String openId;
	public String scope;
	public String unionId;
}
