/*
 * Holds a QR-code request: lifetime in seconds, action name and action info.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import lombok.Data;

/**
 * 二维码参数
 */
@Data
public class QrCodeParam {
	/**
	 * Jackson leaves this out of the JSON body.
	 */
	@JsonIgnore
	private String accessToken;
	private Integer expireSeconds;
	private String actionName;
	private Map<String, Object> actionInfo;
}
