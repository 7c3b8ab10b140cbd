package com.github.valnetro.berry.kiwi.wechat.constant;

/**
 * 
 * 常用配置参数(Keys)
 * 
 */
public class WxKeysConsts {
	/**
	 * 微信验证Token
	 */
	public static final String BASE_KEY_TOKEN = "token";
	/**
	 * 
	 * 微信公众平台AppId
	 */
	public static final String BASE_KEY_APPID = "appId";
	/**
	 * 
	 * 微信公众平台AppSecret
	 */
	public static final String BASE_KEY_APPSECRET = "appSecret";
}
