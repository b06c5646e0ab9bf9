// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.fsdp.service.login.domain;

import java.io.Serializable;

/**
 * 登录信息
 */
public class LoginDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/* 用户令牌 */
	private String token;

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return this.token;
	}

}
