/*
 * Runs each Znywfactoryinfo proxy call once in turn and prints every result as JSON: add two rows,
 * query all, update one, export to an .xls file in the working directory, delete both, import that
 * file back, and query again. A mock request whose session holds a login is bound to the main
 * thread before any call, so the calls carry its token, as TokenTest checks.
 */
package cn.pelvirio.ahcnams;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.alibaba.fastjson.JSON;

import cn.pelvirio.ahcnams.pojo.Znywfactoryinfo;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.ZnywfactoryinfoServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoListDomain;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoQueryDomain;
import cn.pelvirio.common.pojo.SysEntityfile;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;

/**
 * 示例：像一次web请求那样调用服务厂家代理（服务见 README）
 */
public class Example {

	public static void main(String[] args) throws IOException {
		// what sign-in and the web container do: a request whose session holds the login, bound to this thread
		LoginDomain login = new LoginDomain();
		login.setToken("example-token");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute(SessionUtil.LOGIN_DOMAIN, login);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

		ZnywfactoryinfoListDomain both = new ZnywfactoryinfoListDomain();
		// Two rows with different keys, so the add meets no duplicate; this same object is reused
		// for the delete near the end.
		both.setList(Arrays.asList(vendor("F1", "东方厂家", "张三"), vendor("F2", "西方厂家", "李四")));
		print("add", ZnywfactoryinfoServiceAPProxy.add(both));
		print("query", ZnywfactoryinfoServiceAPProxy.query(new ZnywfactoryinfoQueryDomain()));
		ZnywfactoryinfoListDomain one = new ZnywfactoryinfoListDomain();
		// Only F1 is sent, with facname left null and contactor given a new value.
		one.setList(Arrays.asList(vendor("F1", null, "王五")));
		print("update", ZnywfactoryinfoServiceAPProxy.update(one));
		// The file is written under the name the service returns, relative to the working
		// directory; the import below reads znywfactoryinfo.xls from there, so it picks up this
		// export when the service uses that name.
		SysEntityfile file = ZnywfactoryinfoServiceAPProxy.exportexcel(new ZnywfactoryinfoQueryDomain()).getObject();
		try (OutputStream out = new FileOutputStream(file.getFilename())) {
			out.write(file.getFilecontent());
		}
		System.out.println("exportexcel: wrote " + file.getFilename());
		// Deleting before the import means the imported keys are not already held, which
		// ServiceAPProxyTest shows would be refused row by row.
		print("delete", ZnywfactoryinfoServiceAPProxy.delete(both));
		SysEntityfile upload = new SysEntityfile();
		upload.setFilename("znywfactoryinfo.xls");
		// readAllBytes throws NoSuchFileException when the file is absent, and main passes it on
		// as an IOException.
		upload.setFilecontent(Files.readAllBytes(Paths.get("znywfactoryinfo.xls")));
		print("importexcel", ZnywfactoryinfoServiceAPProxy.importexcel(upload));
		print("query", ZnywfactoryinfoServiceAPProxy.query(new ZnywfactoryinfoQueryDomain()));
	}

	/**
	 * Sets only the key, name and contactor; every other field stays null.
	 */
	private static Znywfactoryinfo vendor(String facid, String facname, String contactor) {
		Znywfactoryinfo vendor = new Znywfactoryinfo();
		vendor.setFacid(facid);
		vendor.setFacname(facname);
		vendor.setContactor(contactor);
		return vendor;
	}

	/**
	 * Serializes the whole result object with fastjson, so its flag, message and returned object
	 * all show on one line.
	 */
	private static void print(String call, Object result) {
		System.out.println(call + ": " + JSON.toJSONString(result));
	}

}
