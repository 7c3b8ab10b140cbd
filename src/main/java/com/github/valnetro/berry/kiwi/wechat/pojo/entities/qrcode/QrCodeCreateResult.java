/*
 * Holds a created QR code's ticket, its lifetime in seconds and its URL.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode;

import lombok.Data;

/**
 * 二维码创建结果
 */
@Data
public class QrCodeCreateResult {
	private String ticket;
	private Integer expireSeconds;
	private String url;
}
