/*
 * Wraps a list of Znywfactoryinfo rows so one call can add, update or delete several; setList
 * keeps the caller's list, not a copy, and unset stays null.
 */
package cn.pelvirio.ahcnams.service.znywfactoryinfo.domain;

import java.util.List;

import cn.pelvirio.ahcnams.pojo.Znywfactoryinfo;
import cn.pelvirio.common.domain.BaseDomain;

/**
 * 服务厂家批量增加、修改、删除领域对象
 */
public class ZnywfactoryinfoListDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 服务厂家列表 */
	private List<Znywfactoryinfo> list;

	public void setList(List<Znywfactoryinfo> list) {
		this.list = list;
	}

	public List<Znywfactoryinfo> getList() {
		return this.list;
	}

}
