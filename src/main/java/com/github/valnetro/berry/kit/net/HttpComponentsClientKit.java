/*
 * Sends HTTP requests through one shared Apache client. execute returns an open response that the
 * caller must close, while doGet reads the body as UTF-8 and closes the response through
 * HttpResponseKit.
 */
package com.github.valnetro.berry.kit.net;

import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * HTTP客户端工具（使用JVM的代理和证书设置）
 */
public class HttpComponentsClientKit {

	/**
	 * createSystem reads the proxy and SSL system properties once, when this class loads, so they
	 * must be set before its first use.
	 */
	private static final CloseableHttpClient client = HttpClients.createSystem();

	public HttpPost createHttpPost(String url, String json) {
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		return httpPost;
	}

	@SneakyThrows
	public CloseableHttpResponse execute(HttpUriRequest request) {
		return client.execute(request);
	}

	public String doGet(String url) {
		return new HttpResponseKit().getStringContent(execute(new HttpGet(url)), StandardCharsets.UTF_8);
	}
}
