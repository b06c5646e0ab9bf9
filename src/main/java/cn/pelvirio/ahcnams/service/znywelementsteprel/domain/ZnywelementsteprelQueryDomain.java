/*
 * Adds pageNo and pageSize to the row fields, so one object carries both filters and paging; both
 * ints default to 0, which the field comment takes to mean every row.
 */
package cn.pelvirio.ahcnams.service.znywelementsteprel.domain;

import cn.pelvirio.ahcnams.pojo.Znywelementsteprel;

/**
 * 节点配置查询、导出领域对象：非空字段为查询条件
 */
public class ZnywelementsteprelQueryDomain extends Znywelementsteprel {

	private static final long serialVersionUID = 1L;

	/* 页码，从1开始 */
	private int pageNo;

	/* 每页行数，0或以下为全部 */
	private int pageSize;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return this.pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return this.pageSize;
	}

}
