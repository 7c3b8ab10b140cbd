/*
 * Holds WeChat return codes as ints, where REQUEST_SUCCESS is 0, the errcode of a successful
 * reply.
 */
package com.github.valnetro.berry.kiwi.wechat.enumeration;

/**
 * 微信接口返回码
 */
public enum WechatResponseCodeEnum {

	REQUEST_SUCCESS(0);

	private final int code;

	WechatResponseCodeEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
