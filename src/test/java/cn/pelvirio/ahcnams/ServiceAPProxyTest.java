/*
 * Drives each of the three proxies through add, filtered query, paged query, update, exportexcel,
 * delete and importexcel, checking results against an in-memory server started once for the class
 * on a free loopback port. The server's tables last as long as the class, so rows left by one test
 * method stay for the others; each method works on its own type, so their rows never meet whatever
 * order JUnit picks. Before each test a mock request whose session holds a login is bound to the
 * thread, and it is unbound after.
 */
package cn.pelvirio.ahcnams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.sun.net.httpserver.HttpServer;

import cn.pelvirio.ahcnams.pojo.Znywelementsteprel;
import cn.pelvirio.ahcnams.pojo.Znywfactoryinfo;
import cn.pelvirio.ahcnams.pojo.Znywoptrecord;
import cn.pelvirio.ahcnams.service.znywelementsteprel.ZnywelementsteprelServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywelementsteprel.domain.ZnywelementsteprelListDomain;
import cn.pelvirio.ahcnams.service.znywelementsteprel.domain.ZnywelementsteprelQueryDomain;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.ZnywfactoryinfoServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoListDomain;
import cn.pelvirio.ahcnams.service.znywfactoryinfo.domain.ZnywfactoryinfoQueryDomain;
import cn.pelvirio.ahcnams.service.znywoptrecord.ZnywoptrecordServiceAPProxy;
import cn.pelvirio.ahcnams.service.znywoptrecord.domain.ZnywoptrecordListDomain;
import cn.pelvirio.ahcnams.service.znywoptrecord.domain.ZnywoptrecordQueryDomain;
import cn.pelvirio.common.domain.FileImportResultDomain;
import cn.pelvirio.common.domain.PageDomain;
import cn.pelvirio.common.pojo.SysEntityfile;
import cn.pelvirio.fsdp.server.ServiceServer;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;

/**
 * Each proxy's jobs, called as a web request calls them, against the service stand-in.
 */
public class ServiceAPProxyTest {

	private static HttpServer server;

	@BeforeClass
	public static void startService() throws IOException {
		// Port 0 lets the system choose a free port; the port actually bound is read back on the
		// next line to build the URL.
		server = ServiceServer.start(0);
		// Points the proxies at this server; TokenTest sets the same property to its own recorder,
		// so each class sets it again in its own @BeforeClass.
		System.setProperty("service.url", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopService() {
		server.stop(0);
	}

	@Before
	public void bindLoggedInRequest() {
		// The token value does not matter here, since this server prints tokens but checks none;
		// the login only has to be present in the session.
		MockHttpServletRequest request = new MockHttpServletRequest();
		LoginDomain login = new LoginDomain();
		login.setToken("t");
		request.getSession().setAttribute(SessionUtil.LOGIN_DOMAIN, login);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	@After
	public void unbindRequest() {
		// Unbinding keeps this request from leaking into later classes on the same thread, such as
		// TokenTest, whose no-request case expects an empty token.
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	public void factoryinfo() {
		ZnywfactoryinfoListDomain both = new ZnywfactoryinfoListDomain();
		// F1 and F2 are added in that order; the server's table keeps insertion order, which the
		// paging and import checks below rely on.
		both.setList(Arrays.asList(factory("F1", "甲厂"), factory("F2", "乙厂")));
		assertTrue(ZnywfactoryinfoServiceAPProxy.add(both).isSuccess());
		ZnywfactoryinfoQueryDomain filter = new ZnywfactoryinfoQueryDomain();
		filter.setFacname("乙厂");
		// Only fields set on the query domain act as filters, so facname 乙厂 matches F2 alone and
		// total counts just that row.
		PageDomain<Znywfactoryinfo> page = ZnywfactoryinfoServiceAPProxy.query(filter).getObject();
		assertEquals(1, page.getTotal());
		ZnywfactoryinfoQueryDomain second = new ZnywfactoryinfoQueryDomain();
		// With pageSize 1, pageNo 2 starts at row (2-1)*1 = 1, the second row, F2; total still
		// counts both because paging only slices the matches.
		second.setPageNo(2);
		second.setPageSize(1);
		page = ZnywfactoryinfoServiceAPProxy.query(second).getObject();
		assertEquals(2, page.getTotal());
		assertEquals("乙厂", page.getList().get(0).getFacname());
		ZnywfactoryinfoListDomain one = new ZnywfactoryinfoListDomain();
		one.setList(Arrays.asList(factory("F1", "丙厂")));
		// update first checks that every sent key exists, then merges the sent fields into the
		// stored row, so F1's name becomes 丙厂.
		assertTrue(ZnywfactoryinfoServiceAPProxy.update(one).isSuccess());
		// An empty query exports every row, F1 now named 丙厂 and F2, into one file; both imports
		// below reuse it.
		SysEntityfile file = ZnywfactoryinfoServiceAPProxy.exportexcel(new ZnywfactoryinfoQueryDomain()).getObject();
		// while both rows are held, adding or importing them again is refused row by row
		assertFalse(ZnywfactoryinfoServiceAPProxy.add(both).isSuccess());
		FileImportResultDomain refused = ZnywfactoryinfoServiceAPProxy.importexcel(file).getObject();
		assertEquals(0, refused.getSuccessCount());
		// Import numbers rows by sheet row counted from 1 with the header as row 1, so the two
		// data rows are 第2行 and 第3行, and the count of 0 shows neither was taken.
		assertEquals(Arrays.asList("第2行: facid F1 已存在", "第3行: facid F2 已存在"), refused.getFailMessages());
		// delete looks only at facid, so the original rows still in both remove F1 although its
		// name has changed.
		assertTrue(ZnywfactoryinfoServiceAPProxy.delete(both).isSuccess());
		// With the table emptied, both rows of the file pass the duplicate check and are inserted
		// in sheet order.
		assertEquals(2, ZnywfactoryinfoServiceAPProxy.importexcel(file).getObject().getSuccessCount());
		page = ZnywfactoryinfoServiceAPProxy.query(new ZnywfactoryinfoQueryDomain()).getObject();
		// F1 comes first because import keeps sheet order, and it carries the updated name, so the
		// update survived export and import.
		assertEquals("丙厂", page.getList().get(0).getFacname());
	}

	@Test
	public void elementsteprel() {
		ZnywelementsteprelListDomain both = new ZnywelementsteprelListDomain();
		// Both rows get elementid E from the helper and differ in relid and stepid.
		both.setList(Arrays.asList(elementstep("R1", "S1"), elementstep("R2", "S2")));
		assertTrue(ZnywelementsteprelServiceAPProxy.add(both).isSuccess());
		ZnywelementsteprelQueryDomain filter = new ZnywelementsteprelQueryDomain();
		filter.setStepid("S2");
		// stepid S2 matches only R2; get(0) would throw IndexOutOfBoundsException if the filter
		// matched nothing.
		assertEquals("R2", ZnywelementsteprelServiceAPProxy.query(filter).getObject().getList().get(0).getRelid());
		ZnywelementsteprelQueryDomain first = new ZnywelementsteprelQueryDomain();
		// Page 1 of size 1 covers rows 0 to 1, the first one added, R1 with S1, while total still
		// counts 2.
		first.setPageNo(1);
		first.setPageSize(1);
		PageDomain<Znywelementsteprel> page = ZnywelementsteprelServiceAPProxy.query(first).getObject();
		assertEquals(2, page.getTotal());
		assertEquals("S1", page.getList().get(0).getStepid());
		ZnywelementsteprelListDomain one = new ZnywelementsteprelListDomain();
		one.setList(Arrays.asList(elementstep("R2", "S3")));
		// Only R2 is sent; its stepid S3 is merged over S2.
		assertTrue(ZnywelementsteprelServiceAPProxy.update(one).isSuccess());
		SysEntityfile file = ZnywelementsteprelServiceAPProxy.exportexcel(new ZnywelementsteprelQueryDomain()).getObject();
		assertTrue(ZnywelementsteprelServiceAPProxy.delete(both).isSuccess());
		// Export, delete, then import of the same file, as in factoryinfo; 2 means both rows came
		// back.
		assertEquals(2, ZnywelementsteprelServiceAPProxy.importexcel(file).getObject().getSuccessCount());
		page = ZnywelementsteprelServiceAPProxy.query(new ZnywelementsteprelQueryDomain()).getObject();
		// Index 1 is R2 because the sheet follows the table's insertion order, R1 then R2; the
		// elementid check shows that column is exported and read back too.
		assertEquals("S3", page.getList().get(1).getStepid());
		assertEquals("E", page.getList().get(1).getElementid());
	}

	@Test
	public void optrecord() {
		ZnywoptrecordListDomain both = new ZnywoptrecordListDomain();
		both.setList(Arrays.asList(optrecord("O1", "张三"), optrecord("O2", "李四")));
		// Each row also carries optcontent 删除, set by the helper.
		assertTrue(ZnywoptrecordServiceAPProxy.add(both).isSuccess());
		ZnywoptrecordQueryDomain filter = new ZnywoptrecordQueryDomain();
		filter.setOptuser("张三");
		// optuser 张三 matches only O1.
		assertEquals("O1", ZnywoptrecordServiceAPProxy.query(filter).getObject().getList().get(0).getRecid());
		ZnywoptrecordQueryDomain second = new ZnywoptrecordQueryDomain();
		second.setPageNo(2);
		second.setPageSize(1);
		// Page 2 of size 1 starts at (2-1)*1 = 1, giving O2, with total still 2.
		PageDomain<Znywoptrecord> page = ZnywoptrecordServiceAPProxy.query(second).getObject();
		assertEquals(2, page.getTotal());
		assertEquals("O2", page.getList().get(0).getRecid());
		ZnywoptrecordListDomain one = new ZnywoptrecordListDomain();
		one.setList(Arrays.asList(optrecord("O1", "王五")));
		// O1's optuser becomes 王五; optcontent is sent again as 删除, so it is unchanged.
		assertTrue(ZnywoptrecordServiceAPProxy.update(one).isSuccess());
		SysEntityfile file = ZnywoptrecordServiceAPProxy.exportexcel(new ZnywoptrecordQueryDomain()).getObject();
		assertTrue(ZnywoptrecordServiceAPProxy.delete(both).isSuccess());
		assertEquals(2, ZnywoptrecordServiceAPProxy.importexcel(file).getObject().getSuccessCount());
		page = ZnywoptrecordServiceAPProxy.query(new ZnywoptrecordQueryDomain()).getObject();
		// O1 is first by sheet order; its updated optuser and its optcontent column both came back
		// through the file.
		assertEquals("王五", page.getList().get(0).getOptuser());
		assertEquals("删除", page.getList().get(0).getOptcontent());
	}

	/**
	 * Sets only facid, the key, and facname; the other fields stay null.
	 */
	private static Znywfactoryinfo factory(String facid, String facname) {
		Znywfactoryinfo factory = new Znywfactoryinfo();
		factory.setFacid(facid);
		factory.setFacname(facname);
		return factory;
	}

	private static Znywelementsteprel elementstep(String relid, String stepid) {
		Znywelementsteprel elementstep = new Znywelementsteprel();
		elementstep.setRelid(relid);
		// elementid is fixed at E for every row, which the last check of elementsteprel relies on.
		elementstep.setElementid("E");
		elementstep.setStepid(stepid);
		return elementstep;
	}

	private static Znywoptrecord optrecord(String recid, String optuser) {
		Znywoptrecord optrecord = new Znywoptrecord();
		optrecord.setRecid(recid);
		optrecord.setOptuser(optuser);
		// optcontent is always 删除, which optrecord checks after the export and import.
		optrecord.setOptcontent("删除");
		return optrecord;
	}

}
