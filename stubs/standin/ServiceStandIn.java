/*
 * Stand-in for the IPTV service, which can't be had here: a small HTTP server on loopback
 * that answers the requests KartinaService sends. Sign-in is a plain stand-in: it accepts
 * the accounts it is started with (login, password and the account's package) and refuses
 * others; every other request needs the session cookie of a sign-in. It answers only what
 * KartinaService's own code reads: the fields that only the program's parsers read sit
 * under hidden (blank) keys and can't be served, so those answers are empty objects.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServiceStandIn {

	private static final String PREFIX = "/api/json/";

	private final HttpServer server;
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private final Set<String> sessions = new HashSet<String>();
	private final List<String> requests = new ArrayList<String>();

	/**
	 * Starts the stand-in on a loopback port.
	 * @param accounts JSON array of accounts: login, password, packet_name, packet_expire, vod
	 */
	public ServiceStandIn(int port, String accounts) throws IOException, JSONException {
		JSONArray list = new JSONArray(accounts);
		for (int i = 0; i < list.length(); i++) {
			JSONObject account = list.getJSONObject(i);
			this.accounts.put(account.getString("login"), account);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PREFIX, this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The requests answered so far, as path and query. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		synchronized (this) {
			requests.add(path + "?" + exchange.getRequestURI().getQuery());
		}
		int status = 200;
		JSONObject answer = new JSONObject();
		try {
			if (path.equals("login")) {
				JSONObject account = accounts.get(params.get("login"));
				if (account != null && account.getString("password").equals(params.get("pass"))) {
					String session = UUID.randomUUID().toString();
					synchronized (sessions) {
						sessions.add(session);
					}
					exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
					JSONObject copy = new JSONObject(account.toString());
					copy.remove("password");
					answer.put("account", copy);
				} else {
					status = 401;
					answer.put("message", "Wrong login or password");
				}
			} else if (!hasSession(exchange)) {
				status = 401;
				answer.put("message", "Not signed in");
			}
		} catch (JSONException e) {
			status = 500;
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private boolean hasSession(HttpExchange exchange) {
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies == null)
			return false;
		synchronized (sessions) {
			for (String header : cookies)
				for (String cookie : header.split(";"))
					if (cookie.trim().startsWith("session=") && sessions.contains(cookie.trim().substring(8)))
						return true;
		}
		return false;
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null)
			return params;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}
}
