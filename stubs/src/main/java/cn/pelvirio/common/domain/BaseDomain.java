// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.domain;

import java.io.Serializable;

/**
 * 领域对象基类
 */
public class BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;

}
