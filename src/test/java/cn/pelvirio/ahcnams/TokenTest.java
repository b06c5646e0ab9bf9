/*
 * Checks which URL each proxy call reaches and what token it carries, using a small loopback HTTP
 * server that records every request URI and answers each with a bare success reply. One test binds
 * a request whose session holds a login with token abc and expects ?token=abc on each delete. The
 * other expects an empty token both with no request bound and with a session that holds no login.
 * The recorded list is cleared and the request unbound after each test.
 */
package cn.pelvirio.ahcnams;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.sun.net.httpserver.HttpServer;

import cn.pelvirio.ahcnams.service.znywelementsteprel.ZnywelementsteprelServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywelementsteprel.domain.ZnywelementsteprelListDomain;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.ZnywfactoryinfoServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoListDomain;
import cn.pelvirio.ahcnams.service.znywoptrecord.ZnywoptrecordServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywoptrecord.domain.ZnywoptrecordListDomain;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;

/**
 * The token rule: the bound request's login token reaches the service as ?token=, else an empty one.
 */
public class TokenTest {

	/**
	 * Static and shared with the server's handler; entries arrive in call order, since each call
	 * returns only after its request has been recorded and answered.
	 */
	private static final List<String> RECEIVED = new ArrayList<>();

	private static HttpServer recorder;

	@BeforeClass
	public static void startRecorder() throws IOException {
		// Bound to loopback with port 0, so the system picks a free port; a backlog of 0 means the
		// system default.
		recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		recorder.createContext("/", exchange -> {
			// The URI string keeps the path and the raw query, so the token parameter is part of
			// what the tests compare.
			RECEIVED.add(exchange.getRequestURI().toString());
			// Every path gets the same reply, success true with no object; the tests look only at
			// the recorded URIs, not at what the proxies return.
			byte[] body = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		recorder.start();
		// Set again here because ServiceAPProxyTest points the same property at its own server.
		System.setProperty("service.url", "http://localhost:" + recorder.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopRecorder() {
		recorder.stop(0);
	}

	@After
	public void unbindRequest() {
		RequestContextHolder.resetRequestAttributes();
		// Clearing after each test keeps each expected list to that test's own calls.
		RECEIVED.clear();
	}

	@Test
	public void loginTokenReachesService() {
		LoginDomain login = new LoginDomain();
		login.setToken("abc");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute(SessionUtil.LOGIN_DOMAIN, login);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		// Empty list domains are enough: the recorder answers success whatever the body, and only
		// the URI is checked.
		ZnywfactoryinfoServiceAPProxy.delete(new ZnywfactoryinfoListDomain());
		ZnywelementsteprelServiceAPProxy.delete(new ZnywelementsteprelListDomain());
		ZnywoptrecordServiceAPProxy.delete(new ZnywoptrecordListDomain());
		// The path names the type and then the operation, and the token follows as the only query
		// parameter.
		assertEquals(Arrays.asList("/service/pelvirio/znywfactoryinfo/delete?token=abc",
				"/service/pelvirio/znywelementsteprel/delete?token=abc",
				"/service/pelvirio/znywoptrecord/delete?token=abc"), RECEIVED);
	}

	@Test
	public void withoutRequestOrLoginTheTokenIsEmpty() {
		// Called before this test binds any request, so this call has no login to take a token
		// from.
		ZnywoptrecordServiceAPProxy.add(new ZnywoptrecordListDomain());
		MockHttpServletRequest request = new MockHttpServletRequest();
		// getSession creates a session without the login attribute, covering a session with no
		// login apart from having no request at all.
		request.getSession();
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		ZnywelementsteprelServiceAPProxy.update(new ZnywelementsteprelListDomain());
		// Both cases send token= with an empty value rather than leaving the parameter out.
		assertEquals(Arrays.asList("/service/pelvirio/znywoptrecord/add?token=",
				"/service/pelvirio/znywelementsteprel/update?token="), RECEIVED);
	}

}
