/*
 * Sends a template message: the message is serialized to JSON and POSTed to the WeChat
 * template-send endpoint, with the message's own access token in the query string. The JSON reply
 * is then read into a result object, and success is reported as a boolean. Each call builds fresh
 * JSON, HTTP and response helpers, so the class keeps no state besides its logger.
 */
package com.github.valnetro.berry.kiwi.wechat.api.core;

import com.github.valnetro.berry.kit.core.JsonKit;
import com.github.valnetro.berry.kit.core.StringKit;
import com.github.valnetro.berry.kit.net.HttpComponentsClientKit;
import com.github.valnetro.berry.kit.net.HttpResponseKit;
import com.github.valnetro.berry.kiwi.wechat.enumeration.WechatResponseCodeEnum;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.message.template.TemplateMessage;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.message.template.TemplateMessageResult;

import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;

/**
 * 消息接口（模板消息）
 * 
 */
public class MessageAPI {

	private static final Logger log = Logger.getLogger(MessageAPI.class.getName()); 
	
	/**
	 * Returns true only when the reply's errcode equals the success code in
	 * WechatResponseCodeEnum. Any other code gives false, after the code has been logged.
	 */
	public static boolean sendTemplateMessage(TemplateMessage templateMessage) {
		JsonKit jsonKit = new JsonKit();
		HttpComponentsClientKit httpClient = new HttpComponentsClientKit();
		HttpResponseKit httpResponseKit = new HttpResponseKit();
		String templateMessageUrl = new StringKit().formart(
				"https://api.weixin.qq.com/cgi-bin/message/template/send?access_token={0}",
				templateMessage.getAccessToken());
		HttpPost httpPost = httpClient.createHttpPost(templateMessageUrl, jsonKit.write(templateMessage));
		CloseableHttpResponse response = httpClient.execute(httpPost);
		// The response body is decoded as UTF-8 before being parsed into a TemplateMessageResult.
		String content = httpResponseKit.getStringContent(response, StandardCharsets.UTF_8);
		TemplateMessageResult result = jsonKit.read(content, TemplateMessageResult.class);
		// Logs the template id with the returned errcode, so the logs show which template any
		// failure belongs to.
		log.info("发送消息模板：" + templateMessage.getTemplateId() + "，结果返回码：" + result.getErrcode());
		return result.getErrcode() == WechatResponseCodeEnum.REQUEST_SUCCESS.getCode();
	}

}
