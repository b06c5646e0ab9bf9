/*
 * Static wrappers that send znywfactoryinfo query, add, update, delete, Excel import and Excel
 * export requests to a remote service through ServiceCaller. Each public method follows the same
 * steps. It reads the current thread's request from Spring's RequestContextHolder and gets the
 * login token through getToken. It appends that token to its service path as a token query
 * parameter, sends its argument as the payload, and decodes the reply with a fastjson
 * TypeReference that matches its return type. The class holds no state and has only a private
 * constructor, so calls need no set order.
 */
package cn.pelvirio.ahcnams.service.znywfactoryinfo;

import cn.pelvirio.ahcnams.pojo.Znywfactoryinfo;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoListDomain;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoQueryDomain;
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
 * Znywfactoryinfo 应用代理类
 */
public class ZnywfactoryinfoServiceAPProxy {

    /**
     * 私有构造函数
     */
    private ZnywfactoryinfoServiceAPProxy() {
        // nothing to do
    }

    /**
     * 获取数据集合
     *
     * @param queryDomain 查询领域对象
     * @return 分页对象
     */
    public static ReturnValueDomain<PageDomain<Znywfactoryinfo>> query(ZnywfactoryinfoQueryDomain queryDomain) {
        // Relative service path; ServiceCaller resolves it, and the token query string is appended
        // below.
        String apuri = "service/pelvirio/znywfactoryinfo/query";

        // Spring returns null here when no request is bound to the current thread, so the null
        // check below keeps the token empty instead of failing.
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        // Starts empty so that calls made outside a web request still go out, as "...?token=" with
        // no value.
        String token = "";
        if (NonUtil.isNotNon(requestAttributes)) {
            // The cast expects the servlet-based request attributes that Spring binds for HTTP
            // requests.
            HttpServletRequest request = ((ServletRequestAttributes)requestAttributes).getRequest();
            token = getToken(request);
        }
        // Building the URL with token "abc" gives
        // "service/pelvirio/znywfactoryinfo/query?token=abc". The anonymous TypeReference subclass
        // keeps the full generic type, so fastjson can build the nested PageDomain of
        // Znywfactoryinfo rather than plain maps.
        ReturnValueDomain<PageDomain<Znywfactoryinfo>> ret = ServiceCaller.call(apuri + "?token=" + token, queryDomain, new TypeReference<ReturnValueDomain<PageDomain<Znywfactoryinfo>>>() {});
        return ret;
    }

    /**
     * add
     * @param listDomain dto
     * @return 操作结果
     */
    public static ReturnValueDomain<String> add(ZnywfactoryinfoListDomain listDomain) {
        // The same token lookup as query, but the request is sent to the add path.
        String apuri = "service/pelvirio/znywfactoryinfo/add";
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        String token = "";
        if (NonUtil.isNotNon(requestAttributes)) {
            HttpServletRequest request = ((ServletRequestAttributes)requestAttributes).getRequest();
            token = getToken(request);
        }
        // The payload is the whole list domain, and the result carries only a String operation
        // message.
        ReturnValueDomain<String> ret = ServiceCaller.call(apuri + "?token=" + token, listDomain, new TypeReference<ReturnValueDomain<String>>() {});
        return ret;
    }

    /**
     * update
     * @param listDomain dto
     * @return 操作结果
     */
    public static ReturnValueDomain<String> update(ZnywfactoryinfoListDomain listDomain) {
        // The update path uses the same payload shape as add.
        String apuri = "service/pelvirio/znywfactoryinfo/update";
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        String token = "";
        if (NonUtil.isNotNon(requestAttributes)) {
            HttpServletRequest request = ((ServletRequestAttributes)requestAttributes).getRequest();
            token = getToken(request);
        }
        ReturnValueDomain<String> ret = ServiceCaller.call(apuri + "?token=" + token, listDomain, new TypeReference<ReturnValueDomain<String>>() {});
        return ret;
    }

    /**
     * delete
     * @param listDomain dto
     * @return 操作结果
     */
    public static ReturnValueDomain<String> delete(ZnywfactoryinfoListDomain listDomain) {
        // The delete path also takes a list domain, so the server receives the same structure as
        // for add and update.
        String apuri = "service/pelvirio/znywfactoryinfo/delete";
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        String token = "";
        if (NonUtil.isNotNon(requestAttributes)) {
            HttpServletRequest request = ((ServletRequestAttributes)requestAttributes).getRequest();
            token = getToken(request);
        }
        ReturnValueDomain<String> ret = ServiceCaller.call(apuri + "?token=" + token, listDomain, new TypeReference<ReturnValueDomain<String>>() {});
        return ret;
    }

    /**
     * Excel导入
     *
     * @param entityFile 上传文件实体类
     * @return 导入结果
     */
    public static ReturnValueDomain<FileImportResultDomain> importexcel(SysEntityfile entityFile) {
        // For the import path, the uploaded file entity is sent as the payload instead of a domain
        // object.
        String apuri = "service/pelvirio/znywfactoryinfo/importexcel";
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        String token = "";
        if (NonUtil.isNotNon(requestAttributes)) {
            HttpServletRequest request = ((ServletRequestAttributes)requestAttributes).getRequest();
            token = getToken(request);
        }
        // The reply is decoded as a FileImportResultDomain wrapped in a ReturnValueDomain.
        ReturnValueDomain<FileImportResultDomain> ret = ServiceCaller.call(apuri + "?token=" + token, entityFile, new TypeReference<ReturnValueDomain<FileImportResultDomain>>() {});
        return ret;
    }

    /**
     * Excel导出
     *
     * @param queryDomain 查询领域对象
     * @return 导出文件实体类
     */
    public static ReturnValueDomain<SysEntityfile> exportexcel(ZnywfactoryinfoQueryDomain queryDomain) {
        // Export reuses the query domain, so the same filters as query apply.
        String apuri = "service/pelvirio/znywfactoryinfo/exportexcel";
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        String token = "";
        if (NonUtil.isNotNon(requestAttributes)) {
            HttpServletRequest request = ((ServletRequestAttributes)requestAttributes).getRequest();
            token = getToken(request);
        }
        // The generated file comes back as a SysEntityfile inside the return wrapper.
        ReturnValueDomain<SysEntityfile> ret = ServiceCaller.call(apuri + "?token=" + token, queryDomain, new TypeReference<ReturnValueDomain<SysEntityfile>>() {});
        return ret;
    }

    /**
     * 获取用户token
     *
     * @param request request对象
     * @return token
     */
    private static String getToken(HttpServletRequest request) {
        // Reads the login information that SessionUtil keeps for this request.
        LoginDomain logindomain = SessionUtil.getLoginDomain(request);
        String token;
        // When no login is present, the empty token is returned, so every caller still builds a
        // URL.
        if (NonUtil.isNotNon(logindomain)) {
            token = logindomain.getToken();
        } else {
            token = "";
        }
        return token;
    }

}
