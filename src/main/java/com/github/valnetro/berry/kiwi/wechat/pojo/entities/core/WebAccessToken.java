/*
 * Holds a web-authorization reply: token, refresh token, the user's openId and granted scope.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.core;

import lombok.Data;

/**
 * 网页授权AccessToken
 */
@Data
public class WebAccessToken {
	private String accessToken;
	private String expires;
	private String refreshToken;
	private String openId;
	private String scope;
}
