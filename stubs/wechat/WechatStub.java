/*
 * Plays the WeChat API server for one app id and secret. It runs an HTTPS server on the loopback
 * address behind a local proxy, set as https.proxyHost, which pipes each CONNECT to that server
 * whatever host was asked for.
 */
package wechat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.*;
import java.util.*;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the WeChat API server, for the tests and the example only: an HTTPS server on
 * localhost for one app, reached through a CONNECT proxy that the JVM's https.proxyHost points at.
 */
public class WechatStub {

	private static final ObjectMapper mapper = new ObjectMapper();

	private static final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());

	public static void start(String appId, String appSecret) throws Exception {
		for (String kind : new String[] { "keyStore", "trustStore" }) {
			System.setProperty("javax.net.ssl." + kind, "stubs/wechat.p12");
			System.setProperty("javax.net.ssl." + kind + "Password", "changeit");
		}
		InetAddress localhost = InetAddress.getLoopbackAddress();
		HttpsServer server = HttpsServer.create(new InetSocketAddress(localhost, 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
				query.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=?", ""));
			}
			byte[] reply = mapper.writeValueAsBytes(answer(exchange.getRequestURI().getPath(), query,
					mapper.readTree(exchange.getRequestBody()), appId, appSecret));
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		ServerSocket proxy = new ServerSocket(0, 50, localhost);
		System.setProperty("https.proxyHost", "localhost");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
		daemon(() -> {
			while (true) {
				Socket client = proxy.accept();
				daemon(() -> {
					InputStream in = client.getInputStream();
					// The CONNECT request ends at its first blank line.
					for (int c = in.read(), last = 0; c >= 0 && !(c == '\n' && last == '\n'); c = in.read()) {
						last = c == '\r' ? last : c;
					}
					Socket target = new Socket(localhost, server.getAddress().getPort());
					client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
					daemon(() -> in.transferTo(target.getOutputStream()));
					return target.getInputStream().transferTo(client.getOutputStream());
				});
			}
		});
	}

	private static Map<String, Object> answer(String path, Map<String, String> query, JsonNode body, String appId,
			String appSecret) {
		String next = UUID.randomUUID().toString();
		boolean app = appId.equals(query.get("appid")) && appSecret.equals(query.get("secret"));
		boolean token = tokens.contains(query.get("access_token"));
		String code = query.getOrDefault("code", "");
		// grant_type is not checked here, whereas WeChat requires grant_type=client_credential on
		// this path.
		if (path.equals("/cgi-bin/token") && app) {
			// Issued tokens stay valid until the JVM ends, unlike WeChat, where an access token
			// expires after its expires_in seconds.
			tokens.add(next);
			return Map.of("access_token", next, "expires_in", 7200);
		} else if (path.equals("/sns/oauth2/access_token") && app) {
			return code.isEmpty() ? error(40029, "invalid code")
					: Map.of("access_token", next, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
							"openid", UUID.nameUUIDFromBytes(code.getBytes()).toString(), "scope", "snsapi_base");
		} else if (path.equals("/cgi-bin/ticket/getticket") && token) {
			return Map.of("errcode", 0, "errmsg", "ok", "ticket", next, "expires_in", 7200);
		} else if (path.equals("/cgi-bin/message/template/send") && token) {
			return !body.hasNonNull("touser") || !body.hasNonNull("template_id") ? error(40003, "invalid message")
					: Map.of("errcode", 0, "errmsg", "ok", "msgid", System.nanoTime());
		} else if (path.equals("/cgi-bin/qrcode/create") && token) {
			return Map.of("ticket", next, "expire_seconds", body.path("expire_seconds"), "url",
					"https://weixin.qq.com/q/" + next);
		}
		return error(40001, "invalid credential");
	}

	private static Map<String, Object> error(int errcode, String errmsg) {
		return Map.of("errcode", errcode, "errmsg", errmsg);
	}

	private static void daemon(Callable<?> job) {
		Thread thread = new Thread(() -> {
			try {
				job.call();
			} catch (Exception e) {
				// The connection ended.
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
