/*
 * Calls the token, ticket, template-message and QR-code APIs once each against the local stub,
 * which is started with the same app id and secret as the config, and prints each result. The
 * access token from the first call feeds the ticket, message and QR-code calls. The openId from
 * the web token becomes the message recipient, so both token calls must come first.
 */
import com.github.valnetro.berry.kiwi.wechat.api.core.*;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.core.WechatConfigInfo;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.message.template.TemplateMessage;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.qrcode.*;

import java.util.Map;

import wechat.WechatStub;

/**
 * 示例：对微信替身服务器调用每个接口
 */
public class Example {

	public static void main(String[] args) throws Exception {
		WechatStub.start("app", "secret");
		WechatConfigInfo config = new WechatConfigInfo();
		config.setAppId("app");
		config.setAppSecret("secret");
		String accessToken = TokenTicketAPI.accessToken(config).getAccessToken();
		String openId = TokenTicketAPI.webAccessToken(config, "code").getOpenId();
		System.out.println("access token: " + accessToken + "\nopenid: " + openId);
		System.out.println("JSAPI ticket: " + TokenTicketAPI.ticket(accessToken).getTicket());
		TemplateMessage message = new TemplateMessage();
		message.setAccessToken(accessToken);
		message.setTouser(openId);
		message.setTemplateId("template");
		message.setData(Map.of("first", Map.of("value", "hello", "color", "#173177")));
		System.out.println("template message sent: " + MessageAPI.sendTemplateMessage(message));
		QrCodeParam param = new QrCodeParam();
		param.setAccessToken(accessToken);
		param.setExpireSeconds(600);
		param.setActionName("QR_SCENE");
		param.setActionInfo(Map.of("scene", Map.of("scene_id", 1)));
		QrCodeCreateResult qrCode = QrCodeAPI.create(param);
		System.out.println("QR code ticket: " + qrCode.getTicket() + "\nshow URL: " + QrCodeAPI.showUrl(qrCode));
		// WechatStub.start leaves its HTTPS server running with no stop call, so the JVM is ended
		// here.
		System.exit(0);
	}
}
