/*
 * Holds a template message's recipient, template id and field data.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.message.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import lombok.Data;

/**
 * 模板消息
 */
@Data
public class TemplateMessage {
	/**
	 * Jackson leaves this out of the JSON body.
	 */
	@JsonIgnore
	private String accessToken;
	private String touser;
	private String templateId;
	private Map<String, Object> data;
}
