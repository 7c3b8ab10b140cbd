/*
 * Runs the API classes against the local stub, which is started once per class with the app id and
 * secret that the shared static config uses. accessTokenNeedsTheAppSecret leaves a wrong secret in
 * that config. For that reason, accessToken() and the web-token test set the secret again first,
 * so results do not depend on test order.
 */
package com.github.valnetro.berry.kiwi.wechat.api.core;

import static org.junit.Assert.*;

import com.github.valnetro.berry.kiwi.wechat.pojo.entities.core.WechatConfigInfo;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.message.template.TemplateMessage;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode.QrCodeCreateResult;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode.QrCodeParam;

import org.junit.BeforeClass;
import org.junit.Test;

import wechat.WechatStub;

/**
 * 各接口对微信替身服务器的调用
 */
public class WechatAPITest {

	private static final String SHOW_URL = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=";

	private static final WechatConfigInfo config = new WechatConfigInfo();

	@BeforeClass
	public static void startStub() throws Exception {
		WechatStub.start("app", "secret");
		config.setAppId("app");
	}

	private static String accessToken() {
		config.setAppSecret("secret");
		return TokenTicketAPI.accessToken(config).getAccessToken();
	}

	private static QrCodeParam qrCodeParam() {
		QrCodeParam param = new QrCodeParam();
		param.setAccessToken(accessToken());
		param.setExpireSeconds(600);
		return param;
	}

	@Test
	public void accessTokenNeedsTheAppSecret() {
		assertFalse(accessToken().isEmpty());
		config.setAppSecret("wrong");
		// The stub answers a wrong secret with errcode 40001, and the call must then give null.
		assertNull(TokenTicketAPI.accessToken(config));
	}

	@Test
	public void webAccessTokenGivesEachCodeItsUser() {
		config.setAppSecret("secret");
		assertNotEquals(TokenTicketAPI.webAccessToken(config, "one").getOpenId(),
				TokenTicketAPI.webAccessToken(config, "two").getOpenId());
		// An empty code gets errcode 40029 from the stub, which is expected as null.
		assertNull(TokenTicketAPI.webAccessToken(config, ""));
	}

	@Test
	public void ticketNeedsAnIssuedToken() {
		assertFalse(TokenTicketAPI.ticket(accessToken()).getTicket().isEmpty());
		assertNull(TokenTicketAPI.ticket("unknown"));
	}

	@Test
	public void sendTemplateMessageNeedsATemplateId() {
		TemplateMessage message = new TemplateMessage();
		message.setAccessToken(accessToken());
		message.setTouser("user");
		// Without a template id the stub replies with errcode 40003, so sending gives false.
		assertFalse(MessageAPI.sendTemplateMessage(message));
		message.setTemplateId("template");
		assertTrue(MessageAPI.sendTemplateMessage(message));
	}

	@Test
	public void createdQrCodeShowsItsTicket() {
		QrCodeCreateResult result = QrCodeAPI.create(qrCodeParam());
		// The stub echoes the request's expire_seconds, so the 600 set in qrCodeParam comes back.
		assertEquals(600, result.getExpireSeconds().intValue());
		assertEquals(SHOW_URL + result.getTicket(), QrCodeAPI.showUrl(result));
	}

	@Test
	public void showUrlOfParamCreatesANewCode() {
		QrCodeParam param = qrCodeParam();
		String url = QrCodeAPI.showUrl(param);
		assertTrue(url.startsWith(SHOW_URL));
		// The two URLs must differ, as the stub gives every created code a new random ticket.
		assertNotEquals(url, QrCodeAPI.showUrl(param));
	}
}
