/*
 * Forwards the node-configuration operations (paged query, batch add, update, delete, Excel import
 * and export) to a remote service through ServiceCaller. Every public method takes the same path:
 * it fixes an endpoint path and looks up the Spring request bound to the current thread. It then
 * reads the login token through getToken, appends it as a token query parameter, and sends its
 * argument as the call body. A fastjson TypeReference names the generic reply type. No state is
 * kept between calls, and a call made outside a bound request goes out with an empty token.
 */
package cn.pelvirio.ahcnams.service.znywelementsteprel;

import cn.pelvirio.ahcnams.pojo.Znywelementsteprel;
import cn.pelvirio.ahcnams.service.znywelementsteprel.domain.ZnywelementsteprelListDomain;
import cn.pelvirio.ahcnams.service.znywelementsteprel.domain.ZnywelementsteprelQueryDomain;
import cn.pelvirio.common.domain.FileImportResultDomain;
import cn.pelvirio.common.domain.PageDomain;
import cn.pelvirio.common.domain.ReturnValueDomain;
import cn.pelvirio.common.non.NonUtil;
import cn.pelvirio.common.pojo.SysEntityfile;
import cn.pelvirio.common.protocol.ServiceCaller;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;

import com.alibaba.fastjson.TypeReference;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ZnywelementsteprelServiceAPProxy
{
	/**
	 * Only static methods are offered, so instances are blocked.
	 */
	private ZnywelementsteprelServiceAPProxy()
	{
	}

	/**
	 * 节点配置查询
	 */
	public static ReturnValueDomain<PageDomain<Znywelementsteprel>> query(ZnywelementsteprelQueryDomain queryDomain)
	{
		// Endpoint path; the token is appended below as a query parameter.
		String apuri = "service/pelvirio/znywelementsteprel/query";

		// RequestContextHolder gives null when no request is bound to this thread, for example in
		// a background task, and then the token stays empty.
		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		String token = "";
		if (NonUtil.isNotNon(requestAttributes))
		{
			// The cast assumes servlet-based attributes, which Spring binds for HTTP requests.
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			token = getToken(request);

		}
		// With token abc the target is service/pelvirio/znywelementsteprel/query?token=abc, and
		// with no request it ends in ?token=. The anonymous TypeReference subclass keeps
		// PageDomain<Znywelementsteprel> so fastjson can build the nested page.
		ReturnValueDomain<PageDomain<Znywelementsteprel>> ret = ServiceCaller.call(apuri + "?token=" + token,
				queryDomain, new TypeReference<ReturnValueDomain<PageDomain<Znywelementsteprel>>>() {
				});
		return ret;
	}

	/**
	 * 节点配置批量增加
	 */
	public static ReturnValueDomain<String> add(ZnywelementsteprelListDomain listDomain)
	{
		// The whole list is sent in a single call, and the reply carries a String result.
		String apuri = "service/pelvirio/znywelementsteprel/add";

		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		String token = "";
		if (NonUtil.isNotNon(requestAttributes))
		{
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			token = getToken(request);

		}
		ReturnValueDomain<String> ret = ServiceCaller.call(apuri + "?token=" + token, listDomain,
				new TypeReference<ReturnValueDomain<String>>() {
				});
		return ret;
	}

	/**
	 * 节点配置批量修改
	 */
	public static ReturnValueDomain<String> update(ZnywelementsteprelListDomain listDomain)
	{
		// Same token lookup and single call as add, against the update endpoint.
		String apuri = "service/pelvirio/znywelementsteprel/update";

		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		String token = "";
		if (NonUtil.isNotNon(requestAttributes))
		{
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			token = getToken(request);

		}
		ReturnValueDomain<String> ret = ServiceCaller.call(apuri + "?token=" + token, listDomain,
				new TypeReference<ReturnValueDomain<String>>() {
				});
		return ret;
	}

	/**
	 * 节点配置批量删除
	 */
	public static ReturnValueDomain<String> delete(ZnywelementsteprelListDomain listDomain)
	{
		// Same token lookup and single call as add, against the delete endpoint.
		String apuri = "service/pelvirio/znywelementsteprel/delete";

		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		String token = "";
		if (NonUtil.isNotNon(requestAttributes))
		{
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			token = getToken(request);

		}
		ReturnValueDomain<String> ret = ServiceCaller.call(apuri + "?token=" + token, listDomain,
				new TypeReference<ReturnValueDomain<String>>() {
				});
		return ret;
	}

	/**
	 * 节点配置批量导入
	 */
	public static ReturnValueDomain<FileImportResultDomain> importexcel(SysEntityfile entityFile)
	{
		// Sends the uploaded file record, and the reply describes the import outcome.
		String apuri = "service/pelvirio/znywelementsteprel/importexcel";

		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		String token = "";
		if (NonUtil.isNotNon(requestAttributes))
		{
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			token = getToken(request);

		}
		ReturnValueDomain<FileImportResultDomain> ret = ServiceCaller.call(apuri + "?token=" + token, entityFile,
				new TypeReference<ReturnValueDomain<FileImportResultDomain>>() {
				});
		return ret;
	}

	/**
	 * 节点配置导出
	 */
	public static ReturnValueDomain<SysEntityfile> exportexcel(ZnywelementsteprelQueryDomain queryDomain)
	{
		// Takes the same query domain as query but replies with a generated file record instead of
		// a page.
		String apuri = "service/pelvirio/znywelementsteprel/exportexcel";

		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		String token = "";
		if (NonUtil.isNotNon(requestAttributes))
		{
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			token = getToken(request);

		}
		ReturnValueDomain<SysEntityfile> ret = ServiceCaller.call(apuri + "?token=" + token, queryDomain,
				new TypeReference<ReturnValueDomain<SysEntityfile>>() {
				});
		return ret;
	}

	/************************************* 以下是私有方法 *************************************/

	private static String getToken(HttpServletRequest request)
	{
		// SessionUtil reads the login from the request's session. With no login, the empty default
		// is returned, so callers build ?token= rather than ?token=null in that case.
		LoginDomain logindomain = SessionUtil.getLoginDomain(request);
		String token = "";
		if (NonUtil.isNotNon(logindomain))
		{
			token = logindomain.getToken();
		}

		return token;
	}

}
