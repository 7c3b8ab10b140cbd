/*
 * Holds the app id and secret that identify the app when requesting tokens.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.core;

import lombok.Data;

/**
 * 公众号配置
 */
@Data
public class WechatConfigInfo {
	private String appId;
	private String appSecret;
}
