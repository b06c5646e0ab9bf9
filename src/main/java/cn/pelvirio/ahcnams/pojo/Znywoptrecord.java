/*
 * A serializable bean of four strings, recid, optuser, opttime and optcontent, whose accessors
 * store and return them without checks. opttime is a plain String, so no date format is enforced
 * here; the tests' in-memory server keys these rows by recid.
 */
package cn.pelvirio.ahcnams.pojo;

import cn.pelvirio.common.domain.BaseDomain;

/**
 * 操作记录表
 */
public class Znywoptrecord extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 记录ID */
	private String recid;

	/* 操作人 */
	private String optuser;

	/* 操作时间 */
	private String opttime;

	/* 操作内容 */
	private String optcontent;

	public void setRecid(String recid) {
		this.recid = recid;
	}

	public String getRecid() {
		return this.recid;
	}

	public void setOptuser(String optuser) {
		this.optuser = optuser;
	}

	public String getOptuser() {
		return this.optuser;
	}

	public void setOpttime(String opttime) {
		this.opttime = opttime;
	}

	public String getOpttime() {
		return this.opttime;
	}

	public void setOptcontent(String optcontent) {
		this.optcontent = optcontent;
	}

	public String getOptcontent() {
		return this.optcontent;
	}

}
