/*
 * Holds a send reply, where errcode 0 means success, as in REQUEST_SUCCESS.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.message.template;

import lombok.Data;

/**
 * 模板消息发送结果
 */
@Data
public class TemplateMessageResult {
	private Integer errcode;
	private String errmsg;
}
