/*
 * Sends one form-encoded HTTP POST and returns the whole reply as UTF-8 text. The body is built
 * from params, the fixed Content-Type is set, caller headers are added, the body is written, and
 * the response is read into memory before the connection is dropped.
 */
package org.cocos2dx.activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ApiClient {
	/** POSTs params form-encoded in UTF-8 and returns the response body. */
	public static String http_post(String url, Map<String, Object> params, Map<String, String> headers) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			// An & goes before every pair but the first, so {a=1, b=x y} gives "a=1&b=x+y"; an
			// empty map gives an empty body.
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					// A caller header named Content-Type replaces the form type set above, because
					// it is set later.
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// For an error status such as 404, getInputStream throws instead of returning the
			// error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) res.write(buf, 0, n);
			in.close();
			return res.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
