// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.domain;

/**
 * 服务调用结果
 */
public class ReturnValueDomain<T> extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 是否成功 */
	private boolean success;

	/* 提示信息 */
	private String msg;

	/* 返回对象 */
	private T object;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return this.object;
	}

}
