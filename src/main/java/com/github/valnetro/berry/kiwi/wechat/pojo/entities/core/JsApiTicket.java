/*
 * Holds a JSAPI ticket reply, with errCode and errMsg giving its result.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.core;

import lombok.Data;

/**
 * JSAPI Ticket
 */
@Data
public class JsApiTicket {
	private Integer errCode;
	private String errMsg;
	private String ticket;
	private String expires;
}
