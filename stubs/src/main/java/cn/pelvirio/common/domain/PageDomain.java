// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.domain;

import java.util.List;

/**
 * 分页对象
 */
public class PageDomain<T> extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 页码 */
	private int pageNo;

	/* 每页行数 */
	private int pageSize;

	/* 符合条件的总行数 */
	private int total;

	/* 本页数据 */
	private List<T> list;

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

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return this.total;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public List<T> getList() {
		return this.list;
	}

}
