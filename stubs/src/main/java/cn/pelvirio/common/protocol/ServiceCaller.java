// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.protocol;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * 服务调用：把参数以JSON POST到 service.url（默认 http://localhost:8080/）加 uri
 */
public class ServiceCaller {

	private ServiceCaller() {
	}

	public static <T> T call(String uri, Object param, TypeReference<T> type) {
		String url = System.getProperty("service.url", "http://localhost:8080/") + uri;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(JSON.toJSONString(param).getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
			}
			return JSON.parseObject(body.toString("UTF-8"), type);
		} catch (Exception e) {
			throw new IllegalStateException("service call failed: " + url, e);
		}
	}

}
