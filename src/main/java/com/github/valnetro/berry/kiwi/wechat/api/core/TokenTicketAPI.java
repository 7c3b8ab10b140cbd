/*
 * Fetches three credentials with HTTP GET and copies fields from the JSON reply into entity
 * objects. It returns null when the reply signals an error. accessToken and webAccessToken need
 * the app id and secret from WechatConfigInfo, while ticket needs an access token string, such as
 * the one accessToken returns. The first two detect errors by searching the raw text for
 * "errcode". ticket instead parses errcode and compares it with the success code, so a reply
 * carrying the success errcode still yields a ticket.
 */
package com.github.valnetro.berry.kiwi.wechat.api.core;

import com.github.valnetro.berry.kit.core.JsonKit;
import com.github.valnetro.berry.kit.core.StringKit;
import com.github.valnetro.berry.kit.net.HttpComponentsClientKit;
import com.github.valnetro.berry.kiwi.wechat.enumeration.WechatResponseCodeEnum;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.core.AccessToken;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.core.JsApiTicket;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.core.WebAccessToken;
import com.github.valnetro.berry.kiwi.wechat.pojo.entities.core.WechatConfigInfo;

import java.util.Map;

/**
 * 
 * 获取AccessToken和jsapi ticket
 * 
 */
public class TokenTicketAPI {

	public static AccessToken accessToken(WechatConfigInfo wechatConfigInfo) {
		String accessTokenUrl = new StringKit().formart(
				"https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid={0}&secret={1}",
				wechatConfigInfo.getAppId(), wechatConfigInfo.getAppSecret());
		String content = new HttpComponentsClientKit().doGet(accessTokenUrl);
		// Any occurrence of the text "errcode" in the body, not only as a field name, makes the
		// method return null.
		if (content.contains("errcode")) {
			return null;
		}
		Map<String, Object> result = new JsonKit().readAsMap(content);
		AccessToken accessToken = new AccessToken();
		// String.valueOf turns a missing key into the text "null" rather than a null reference, so
		// callers cannot tell an absent field by a null check.
		accessToken.setAccessToken(String.valueOf(result.get("access_token")));
		accessToken.setExpires(String.valueOf(result.get("expires_in")));
		return accessToken;
	}

	/**
	 * code is put into the URL unchanged as the authorization code, together with the app id and
	 * secret.
	 */
	public static WebAccessToken webAccessToken(WechatConfigInfo wechatConfigInfo, String code) {
		String oauth2AccessTokenUrl = new StringKit().formart(
				"https://api.weixin.qq.com/sns/oauth2/access_token?appid={0}&secret={1}&code={2}&grant_type=authorization_code",
				wechatConfigInfo.getAppId(), wechatConfigInfo.getAppSecret(), code);
		String content = new HttpComponentsClientKit().doGet(oauth2AccessTokenUrl);
		if (content.contains("errcode")) {
			return null;
		}
		Map<String, Object> result = new JsonKit().readAsMap(content);
		WebAccessToken webAccessToken = new WebAccessToken();
		webAccessToken.setAccessToken(String.valueOf(result.get("access_token")));
		webAccessToken.setExpires(String.valueOf(result.get("expires_in")));
		webAccessToken.setRefreshToken(String.valueOf(result.get("refresh_token")));
		webAccessToken.setOpenId(String.valueOf(result.get("openid")));
		webAccessToken.setScope(String.valueOf(result.get("scope")));
		return webAccessToken;
	}

	/**
	 * 获取JSAPI Ticket
	 */
	public static JsApiTicket ticket(String accessToken) {
		String jsApiTicketUrl = new StringKit().formart(
				"https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token={0}&type=jsapi",
				accessToken);
		String content = new HttpComponentsClientKit().doGet(jsApiTicketUrl);
		Map<String, Object> result = new JsonKit().readAsMap(content);
		// If the reply has no errcode, String.valueOf gives "null" and Integer.parseInt throws
		// NumberFormatException. In that case the method throws instead of returning null.
		if (Integer.parseInt(String.valueOf(result.get("errcode"))) != WechatResponseCodeEnum.REQUEST_SUCCESS.getCode()) {
			return null;
		}
		JsApiTicket ticket = new JsApiTicket();
		// Past the check above, this always stores the success code.
		ticket.setErrCode(Integer.valueOf(String.valueOf(result.get("errcode"))));
		ticket.setErrMsg(String.valueOf(result.get("errmsg")));
		ticket.setTicket(String.valueOf(result.get("ticket")));
		ticket.setExpires(String.valueOf(result.get("expires_in")));
		return ticket;
	}
}
