// Stand-in for the maker's framework, which no registry serves: only what this library calls.
// Sign-in is not rebuilt: whoever stands for it puts a LoginDomain in the session under LOGIN_DOMAIN.
package cn.pelvirio.fsdp.server.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import cn.pelvirio.fsdp.service.login.domain.LoginDomain;

/**
 * 会话工具
 */
public class SessionUtil {

	/* 会话中登录信息的属性名 */
	public static final String LOGIN_DOMAIN = "loginDomain";

	private SessionUtil() {
	}

	public static LoginDomain getLoginDomain(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		return session == null ? null : (LoginDomain) session.getAttribute(LOGIN_DOMAIN);
	}

}
