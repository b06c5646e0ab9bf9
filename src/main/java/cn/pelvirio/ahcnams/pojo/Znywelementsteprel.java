/*
 * A serializable bean of three strings, relid, elementid and stepid, whose accessors store and
 * return them without checks; the tests' in-memory server keys these rows by relid, and the query
 * domain subclass reuses the fields as filters.
 */
package cn.pelvirio.ahcnams.pojo;

import cn.pelvirio.common.domain.BaseDomain;

/**
 * 节点配置表
 */
public class Znywelementsteprel extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 节点配置ID */
	private String relid;

	/* 网元ID */
	private String elementid;

	/* 步骤ID */
	private String stepid;

	public void setRelid(String relid) {
		this.relid = relid;
	}

	public String getRelid() {
		return this.relid;
	}

	public void setElementid(String elementid) {
		this.elementid = elementid;
	}

	public String getElementid() {
		return this.elementid;
	}

	public void setStepid(String stepid) {
		this.stepid = stepid;
	}

	public String getStepid() {
		return this.stepid;
	}

}
