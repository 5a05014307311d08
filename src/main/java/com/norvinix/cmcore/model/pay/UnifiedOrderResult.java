/*
 * Holds a unified-order reply; PayHelper.sendWxPayRequest reads prepayId, nonceStr, timeStamp and
 * paySign from it.
 */
package com.norvinix.cmcore.model.pay;

/**
 * 微信统一下单的返回
 */
public class UnifiedOrderResult {
	public String resultCode;
	public String resultMsg;
	public String appid;
	public String mchId;
	public String nonceStr;
	public String sign;
	public String prepayId;
	public String tradeType;
	/** 调起微信支付用的时间戳和签名（服务器按商户密钥算好） */
	public String timeStamp;
	public String paySign;
}
