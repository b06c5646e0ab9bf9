/*
 * Wraps a list of Znywelementsteprel rows so one call can add, update or delete several; setList
 * keeps the caller's list itself, not a copy, and an unset list stays null.
 */
package cn.pelvirio.ahcnams.service.znywelementsteprel.domain;

import java.util.List;

import cn.pelvirio.ahcnams.pojo.Znywelementsteprel;
import cn.pelvirio.common.domain.BaseDomain;

/**
 * 节点配置批量增加、修改、删除领域对象
 */
public class ZnywelementsteprelListDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 节点配置列表 */
	private List<Znywelementsteprel> list;

	public void setList(List<Znywelementsteprel> list) {
		this.list = list;
	}

	public List<Znywelementsteprel> getList() {
		return this.list;
	}

}
