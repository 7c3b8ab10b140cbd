package com.github.valnetro.berry.kit.net;

import java.nio.charset.Charset;

import lombok.SneakyThrows;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * HTTP响应工具
 */
public class HttpResponseKit {

	/**
	 * Reads the body in the given charset and closes the response.
	 */
	@SneakyThrows
	public String getStringContent(CloseableHttpResponse response, Charset charset) {
		// The response is closed even when reading the body throws.
		try (response) {
			return EntityUtils.toString(response.getEntity(), charset);
		}
	}
}
