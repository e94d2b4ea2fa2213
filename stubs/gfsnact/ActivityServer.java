/* Stand-in for the game's activity server, which cannot be had here: a small HTTP server on 127.0.0.1:9448
 * that answers WebViewDialog's three exchanges from activity.properties beside it. */
package gfsnact;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityServer implements HttpHandler {
	private final Properties data = new Properties();
	/** The prizes given and the codes used so far. */
	private final Set<String> used = new HashSet<String>();
	private final HttpServer server;

	public ActivityServer() throws IOException {
		InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/gfsnact/activity.properties"), "UTF-8");
		data.load(in);
		in.close();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		server.createContext("/gfsnAct/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange.getRequestBody());
		String path = exchange.getRequestURI().getPath();
		String answer;
		if (path.equals("/gfsnAct/eggs/isExchange.php")) {
			answer = once("eggs." + form.get("imsi"), "0");
		} else if (path.equals("/gfsnAct/award/isExchange.php")) {
			answer = once("award." + form.get("imsi"), "-1");
		} else if (path.equals("/gfsnAct/Exchange/isExchange.php")) {
			answer = exchangeCode(form.get("awardCode"));
		} else {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The prize under key, the first time only; none after that or where there is none. */
	private synchronized String once(String key, String none) {
		String prize = data.getProperty(key);
		return prize != null && used.add(key) ? prize : none;
	}

	private synchronized String exchangeCode(String code) {
		String type = data.getProperty("code." + code);
		try {
			if (type == null) return new JSONObject().put("status", -1).toString();
			if (!used.add("code." + code)) return new JSONObject().put("status", 0).toString();
			return new JSONObject().put("status", 1).put("type", type).put("note", data.getProperty("note." + code, ""))
					.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(in.readAllBytes(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}
}
