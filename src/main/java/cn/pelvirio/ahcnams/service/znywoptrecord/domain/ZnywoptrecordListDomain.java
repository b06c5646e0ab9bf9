/*
 * Wraps a list of Znywoptrecord rows so one call can add, update or delete several; setList keeps
 * the caller's list, not a copy, and unset stays null.
 */
package cn.pelvirio.ahcnams.service.znywoptrecord.domain;

import java.util.List;

import cn.pelvirio.ahcnams.pojo.Znywoptrecord;
import cn.pelvirio.common.domain.BaseDomain;

/**
 * 操作记录批量增加、修改、删除领域对象
 */
public class ZnywoptrecordListDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 操作记录列表 */
	private List<Znywoptrecord> list;

	public void setList(List<Znywoptrecord> list) {
		this.list = list;
	}

	public List<Znywoptrecord> getList() {
		return this.list;
	}

}
