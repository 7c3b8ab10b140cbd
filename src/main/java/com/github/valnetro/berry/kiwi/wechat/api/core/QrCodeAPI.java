/*
 * Creates QR codes through the WeChat API and builds the URL that displays one. create POSTs the
 * parameters as JSON and maps the reply to a QrCodeCreateResult. showUrl inserts that result's
 * ticket into the display URL, and the QrCodeParam overload chains the two steps.
 */
package com.github.valnetro.berry.kiwi.wechat.api.core;

import com.github.valnetro.berry.kit.core.JsonKit;
import com.github.valnetro.berry.kit.core.StringKit;
import com.github.valnetro.berry.kit.net.HttpComponentsClientKit;
import com.github.valnetro.berry.kit.net.HttpResponseKit;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode.QrCodeCreateResult;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode.QrCodeParam;

import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;

/**
 * 
 * 二维码接口
 * 
 */
public class QrCodeAPI {

	/**
	 * The access token is taken from the parameter object itself and placed in the query string.
	 * The whole parameter object becomes the JSON body.
	 */
	public static QrCodeCreateResult create(QrCodeParam qrCodeParam) {
		JsonKit jsonKit = new JsonKit();
		HttpComponentsClientKit httpClient = new HttpComponentsClientKit();
		String createQrCodeUrl = new StringKit().formart(
				"https://api.weixin.qq.com/cgi-bin/qrcode/create?access_token={0}",
				qrCodeParam.getAccessToken());
		HttpPost httpPost = httpClient.createHttpPost(createQrCodeUrl, jsonKit.write(qrCodeParam));
		CloseableHttpResponse response = httpClient.execute(httpPost);
		String content = new HttpResponseKit().getStringContent(response, StandardCharsets.UTF_8);
		return jsonKit.read(content, QrCodeCreateResult.class);
	}

	/**
	 * Only formats a string and makes no network call, so it can be reused on a result that is
	 * already stored.
	 */
	public static String showUrl(QrCodeCreateResult qrCodeCreateResult) {
		return new StringKit().formart("https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket={0}",
				qrCodeCreateResult.getTicket());
	}

	/**
	 * Makes a new create request on every call, so each call produces a new ticket rather than
	 * reusing an earlier one.
	 */
	public static String showUrl(QrCodeParam qrCodeParam) {
		return showUrl(create(qrCodeParam));
	}

}
