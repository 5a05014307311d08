package com.norvinix.cmcore.model;

/**
 * 网络响应包：code 取自返回 JSON 的 "code"（1 成功，2 失败），data 与 body 都是返回的原文。
 */
public class NetResponse {
	/**
	 * Public field with no default: code is 0 until set, which is neither success nor failure.
	 */
	public int code;
	public String data;
	public String body;
}
