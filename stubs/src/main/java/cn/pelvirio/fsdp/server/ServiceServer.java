// Stand-in for the remote service, which can't be had here: it keeps the rows in memory, one table
// per type, and answers the proxies' calls on loopback. It prints each call's token and checks none.
package cn.pelvirio.fsdp.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.IOUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpServer;

import cn.pelvirio.common.domain.FileImportResultDomain;
import cn.pelvirio.common.domain.PageDomain;
import cn.pelvirio.common.domain.ReturnValueDomain;
import cn.pelvirio.common.pojo.SysEntityfile;

/**
 * 远程服务替身：POST service/pelvirio/&lt;type&gt;/&lt;operation&gt;
 */
public class ServiceServer {

	/* 各类型的主键字段 */
	private static final Map<String, String> KEYS = new HashMap<>();

	static {
		KEYS.put("znywfactoryinfo", "facid");
		KEYS.put("znywelementsteprel", "relid");
		KEYS.put("znywoptrecord", "recid");
	}

	private ServiceServer() {
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("service stand-in on http://localhost:" + server.getAddress().getPort() + "/");
	}

	/**
	 * 在本机回环地址的端口上启动（0：任一空闲端口），每次启动的数据为空
	 */
	public static HttpServer start(int port) throws IOException {
		Map<String, Map<String, JSONObject>> tables = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/service/pelvirio/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			System.out.println(path + " " + exchange.getRequestURI().getRawQuery());
			String[] parts = path.split("/");
			ReturnValueDomain<Object> ret;
			try {
				String key = parts.length == 5 ? KEYS.get(parts[3]) : null;
				if (key == null || !"POST".equals(exchange.getRequestMethod())) {
					ret = fail("no such service: " + exchange.getRequestMethod() + " " + path);
				} else {
					String body = new String(IOUtils.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8);
					Map<String, JSONObject> table = tables.computeIfAbsent(parts[3], type -> new LinkedHashMap<>());
					ret = handle(parts[3], key, parts[4], JSON.parseObject(body, Feature.OrderedField), table);
				}
			} catch (Exception e) {
				ret = fail(e.toString());
			}
			byte[] out = JSON.toJSONString(ret).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream response = exchange.getResponseBody()) {
				response.write(out);
			}
		});
		server.start();
		return server;
	}

	private static ReturnValueDomain<Object> handle(String type, String key, String operation, JSONObject body,
			Map<String, JSONObject> table) throws IOException {
		int pageNo = body.getIntValue("pageNo");
		int pageSize = body.getIntValue("pageSize");
		body.remove("pageNo");
		body.remove("pageSize");
		JSONArray list = body.getJSONArray("list");
		switch (operation) {
		case "query": {
			List<JSONObject> rows = match(table, body);
			int from = pageSize > 0 ? Math.min(Math.max(pageNo - 1, 0) * pageSize, rows.size()) : 0;
			int to = pageSize > 0 ? Math.min(from + pageSize, rows.size()) : rows.size();
			PageDomain<JSONObject> page = new PageDomain<>();
			page.setPageNo(pageNo);
			page.setPageSize(pageSize);
			page.setTotal(rows.size());
			page.setList(new ArrayList<>(rows.subList(from, to)));
			return ok(page);
		}
		case "add": {
			Map<String, JSONObject> added = new LinkedHashMap<>(table);
			for (int i = 0; i < list.size(); i++) {
				String reason = refuseAdd(added, key, list.getJSONObject(i));
				if (reason != null) {
					return fail("第" + (i + 1) + "行: " + reason);
				}
				added.put(list.getJSONObject(i).getString(key), list.getJSONObject(i));
			}
			table.putAll(added);
			return ok(null);
		}
		case "update":
		case "delete": {
			for (int i = 0; i < list.size(); i++) {
				if (!table.containsKey(list.getJSONObject(i).getString(key))) {
					return fail("第" + (i + 1) + "行: " + key + " " + list.getJSONObject(i).getString(key) + " 不存在");
				}
			}
			for (int i = 0; i < list.size(); i++) {
				String id = list.getJSONObject(i).getString(key);
				if ("update".equals(operation)) {
					table.get(id).putAll(list.getJSONObject(i));
				} else {
					table.remove(id);
				}
			}
			return ok(null);
		}
		case "exportexcel":
			return ok(export(type, key, match(table, body)));
		case "importexcel":
			return ok(importRows(key, body.getBytes("filecontent"), table));
		default:
			return fail("no such operation: " + operation);
		}
	}

	/**
	 * 主键为空或已存在时返回拒绝原因，否则返回null
	 */
	private static String refuseAdd(Map<String, JSONObject> table, String key, JSONObject row) {
		String id = row.getString(key);
		if (id == null || id.isEmpty()) {
			return key + " 为空";
		}
		return table.containsKey(id) ? key + " " + id + " 已存在" : null;
	}

	private static List<JSONObject> match(Map<String, JSONObject> table, JSONObject filter) {
		return table.values().stream().filter(row -> filter.entrySet().stream()
				.allMatch(f -> String.valueOf(f.getValue()).equals(row.getString(f.getKey()))))
				.collect(Collectors.toList());
	}

	private static SysEntityfile export(String type, String key, List<JSONObject> rows) throws IOException {
		Set<String> fields = new LinkedHashSet<>();
		fields.add(key);
		rows.forEach(row -> fields.addAll(row.keySet()));
		List<String> names = new ArrayList<>(fields);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (HSSFWorkbook book = new HSSFWorkbook()) {
			Sheet sheet = book.createSheet(type);
			Row head = sheet.createRow(0);
			for (int c = 0; c < names.size(); c++) {
				head.createCell(c).setCellValue(names.get(c));
			}
			for (int r = 0; r < rows.size(); r++) {
				Row row = sheet.createRow(r + 1);
				for (int c = 0; c < names.size(); c++) {
					String value = rows.get(r).getString(names.get(c));
					if (value != null) {
						row.createCell(c).setCellValue(value);
					}
				}
			}
			book.write(out);
		}
		SysEntityfile file = new SysEntityfile();
		file.setFilename(type + ".xls");
		file.setFilecontent(out.toByteArray());
		return file;
	}

	private static FileImportResultDomain importRows(String key, byte[] content, Map<String, JSONObject> table)
			throws IOException {
		FileImportResultDomain result = new FileImportResultDomain();
		List<String> failMessages = new ArrayList<>();
		DataFormatter format = new DataFormatter();
		try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(content))) {
			Sheet sheet = book.getSheetAt(0);
			Row head = sheet.getRow(0);
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				JSONObject record = new JSONObject(true);
				if (sheet.getRow(r) != null) {
					for (Cell cell : sheet.getRow(r)) {
						record.put(format.formatCellValue(head.getCell(cell.getColumnIndex())), format.formatCellValue(cell));
					}
				}
				String reason = refuseAdd(table, key, record);
				if (reason == null) {
					table.put(record.getString(key), record);
					result.setSuccessCount(result.getSuccessCount() + 1);
				} else {
					failMessages.add("第" + (r + 1) + "行: " + reason);
				}
			}
		}
		result.setFailCount(failMessages.size());
		result.setFailMessages(failMessages);
		return result;
	}

	private static ReturnValueDomain<Object> ok(Object object) {
		ReturnValueDomain<Object> ret = new ReturnValueDomain<>();
		ret.setSuccess(true);
		ret.setObject(object);
		return ret;
	}

	private static ReturnValueDomain<Object> fail(String msg) {
		ReturnValueDomain<Object> ret = new ReturnValueDomain<>();
		ret.setMsg(msg);
		return ret;
	}

}
