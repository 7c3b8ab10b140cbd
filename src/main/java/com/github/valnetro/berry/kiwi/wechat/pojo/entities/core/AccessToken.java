/*
 * Holds an access token reply, with accessors generated by Lombok @Data.
 */
package com.github.valnetro.berry.kiwi.wechat.pojo.entities.core;

import lombok.Data;

/**
 * 接口调用凭证AccessToken
 */
@Data
public class AccessToken {
	private String accessToken;
	private String expires;
}
