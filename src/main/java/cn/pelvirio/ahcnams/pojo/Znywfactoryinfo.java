/*
 * Holds one service-vendor record (vendor id, name, contact person and remark) as a plain bean
 * with one getter and setter per field, and inherits whatever shared fields and behaviour
 * BaseDomain provides.
 */
package cn.pelvirio.ahcnams.pojo;

import cn.pelvirio.common.domain.BaseDomain;

/**
 * 服务厂家表
 */
public class Znywfactoryinfo extends BaseDomain {

	/**
	 * Fixed serialization version, so serialized copies still read back after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	/* 服务厂商ID */
	private String facid;

	/* 服务厂商名称 */
	private String facname;

	/* 联系人 */
	private String contactor;

	/* 备注 */
	private String remark;

	public void setFacid(String facid) {
		this.facid = facid;
	}

	public String getFacid() {
		return this.facid;
	}

	public void setFacname(String facname) {
		this.facname = facname;
	}

	public String getFacname() {
		return this.facname;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getContactor() {
		return this.contactor;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

}
