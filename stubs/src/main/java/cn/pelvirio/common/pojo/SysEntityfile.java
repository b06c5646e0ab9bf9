// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.pojo;

import cn.pelvirio.common.domain.BaseDomain;

/**
 * 文件实体表
 */
public class SysEntityfile extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/* 文件名 */
	private String filename;

	/* 文件内容 */
	private byte[] filecontent;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setFilecontent(byte[] filecontent) {
		this.filecontent = filecontent;
	}

	public byte[] getFilecontent() {
		return this.filecontent;
	}

}
