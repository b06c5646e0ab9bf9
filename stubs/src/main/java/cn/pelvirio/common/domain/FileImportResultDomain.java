// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.domain;

import java.util.List;

/**
 * 文件导入结果
 */
public class FileImportResultDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 成功行数 */
	private int successCount;

	/* 失败行数 */
	private int failCount;

	/* 失败信息，每个失败行一条：行号和原因 */
	private List<String> failMessages;

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public int getSuccessCount() {
		return this.successCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public int getFailCount() {
		return this.failCount;
	}

	public void setFailMessages(List<String> failMessages) {
		this.failMessages = failMessages;
	}

	public List<String> getFailMessages() {
		return this.failMessages;
	}

}
