/*
 * Static client for the record service: every public method joins a fixed service path with
 * "?token=" and the current user's token, then passes the payload to ServiceCaller along with a
 * TypeReference naming the reply type. The token comes from the request bound to the calling
 * thread, through getToken and the session's LoginDomain, and is empty when either is absent.
 * Nothing is shared between calls and no call order is needed; each method repeats the same lookup
 * and differs only in path, payload and reply type.
 */
package cn.pelvirio.ahcnams.service.znywoptrecord;

import cn.pelvirio.ahcnams.pojo.Znywoptrecord;
import cn.pelvirio.ahcnams.service.znywoptrecord.domain.ZnywoptrecordListDomain;
import cn.pelvirio.ahcnams.service.znywoptrecord.domain.ZnywoptrecordQueryDomain;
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

/**
 * 接口代理：调用服务时在URI上附带当前登录用户的token
 */
public class ZnywoptrecordServiceAPProxy{
	
	/**
	 * The private constructor stops instantiation, so callers reach the class only through its
	 * static methods.
	 */
	private ZnywoptrecordServiceAPProxy()
    {
		
    }
	
    /**
     * Sends the query filters and gets back one page of records wrapped in a ReturnValueDomain.
     */
    public static ReturnValueDomain<PageDomain<Znywoptrecord>> query(ZnywoptrecordQueryDomain queryDomain)
    {
    	String apiUri="service/pelvirio/znywoptrecord/query";
    	
    	// RequestContextHolder returns the attributes bound to the current thread, which are null
    	// on threads not serving a web request, so the check below falls back to the empty token.
    	RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
    	String token ="";
    	if(NonUtil.isNotNon(requestAttributes))
    	{
    		// The cast assumes the bound attributes are ServletRequestAttributes; any other
    		// RequestAttributes implementation would throw ClassCastException here.
    		HttpServletRequest request= ((ServletRequestAttributes)requestAttributes).getRequest();
    		token = getToken(request);
    	}
    	// With no request or no login the URI ends in "?token=" with an empty value, e.g.
    	// "service/pelvirio/znywoptrecord/query?token=". The anonymous TypeReference subclass keeps
    	// the full generic type so fastjson can build the nested PageDomain of Znywoptrecord.
    	ReturnValueDomain<PageDomain<Znywoptrecord>>  result = ServiceCaller.call(apiUri+"?token="+token,queryDomain,new TypeReference<ReturnValueDomain<PageDomain<Znywoptrecord>>>(){});
    	return result;
    }
    
    /**
     * Posts the list domain to the add path; the String inside the reply is whatever the service
     * returns.
     */
    public static ReturnValueDomain<String> add(ZnywoptrecordListDomain listDomain)
    {
    	String apiUri="service/pelvirio/znywoptrecord/add";
    	
    	RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
    	String token ="";
    	if(NonUtil.isNotNon(requestAttributes))
    	{
    		HttpServletRequest request= ((ServletRequestAttributes)requestAttributes).getRequest();
    		token = getToken(request);
    	}
    	// The TypeReference is an anonymous subclass so that the generic reply type survives
    	// erasure and fastjson can decode the body into it.
    	ReturnValueDomain<String>  result = ServiceCaller.call(apiUri+"?token="+token,listDomain,new TypeReference<ReturnValueDomain<String>>(){});
    	return result;
    }
    
    /**
     * Same flow as add, but it targets the update path.
     */
    public static ReturnValueDomain<String> update(ZnywoptrecordListDomain listDomain)
    {
    	String apiUri="service/pelvirio/znywoptrecord/update";
    	
    	RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
    	String token ="";
    	if(NonUtil.isNotNon(requestAttributes))
    	{
    		HttpServletRequest request= ((ServletRequestAttributes)requestAttributes).getRequest();
    		token = getToken(request);
    	}
    	ReturnValueDomain<String>  result = ServiceCaller.call(apiUri+"?token="+token,listDomain,new TypeReference<ReturnValueDomain<String>>(){});
    	return result;
    }

    /**
     * Same flow as add, but it targets the delete path, so the payload is again a list domain.
     */
    public static ReturnValueDomain<String> delete(ZnywoptrecordListDomain listDomain)
    {
    	String apiUri="service/pelvirio/znywoptrecord/delete";
    	
    	RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
    	String token ="";
    	if(NonUtil.isNotNon(requestAttributes))
    	{
    		HttpServletRequest request= ((ServletRequestAttributes)requestAttributes).getRequest();
    		token = getToken(request);
    	}
    	ReturnValueDomain<String>  result = ServiceCaller.call(apiUri+"?token="+token,listDomain,new TypeReference<ReturnValueDomain<String>>(){});
    	return result;
    }
    
    /**
     * Sends a stored file's descriptor for import; the reply carries the import outcome as a
     * FileImportResultDomain.
     */
    public static ReturnValueDomain<FileImportResultDomain> importexcel(SysEntityfile entityFile)
    {
    	String apiUri="service/pelvirio/znywoptrecord/importexcel";
    	
    	RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
    	String token ="";
    	if(NonUtil.isNotNon(requestAttributes))
    	{
    		HttpServletRequest request= ((ServletRequestAttributes)requestAttributes).getRequest();
    		token = getToken(request);
    	}
    	ReturnValueDomain<FileImportResultDomain>  result = ServiceCaller.call(apiUri+"?token="+token,entityFile,new TypeReference<ReturnValueDomain<FileImportResultDomain>>(){});
    	return result;
    }
    
    /**
     * Takes the same filters as query, but the reply is a file descriptor rather than a page of
     * rows.
     */
    public static ReturnValueDomain<SysEntityfile> exportexcel(ZnywoptrecordQueryDomain queryDomain)
    {
    	String apiUri="service/pelvirio/znywoptrecord/exportexcel";
    	
    	RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
    	String token ="";
    	if(NonUtil.isNotNon(requestAttributes))
    	{
    		HttpServletRequest request= ((ServletRequestAttributes)requestAttributes).getRequest();
    		token = getToken(request);
    	}
    	ReturnValueDomain<SysEntityfile>  result = ServiceCaller.call(apiUri+"?token="+token,queryDomain,new TypeReference<ReturnValueDomain<SysEntityfile>>(){});
    	return result;
    }
   
    /**
     *从request的session提取登录域LoginDomain，进而提取token作为调用服务的入参
     */
    private static String getToken(HttpServletRequest request)
    {
    	// The login domain is read from the request's session; a request with no login yields
    	// none, and the guard below then leaves the token empty.
    	LoginDomain loginDomain= SessionUtil.getLoginDomain(request);
    	
    	String token="";
    	// Without this check a missing login would throw a NullPointerException on getToken
    	// instead of producing an empty token.
    	if(NonUtil.isNotNon(loginDomain))
    	{
    		token = loginDomain.getToken();
    	}
    	return token;
    }
}
