// Stand-in for the maker's framework, which no registry serves: only what this library calls.
package cn.pelvirio.common.non;

/**
 * 非空判断
 */
public class NonUtil {

	private NonUtil() {
	}

	public static boolean isNotNon(Object object) {
		return object != null;
	}

}
