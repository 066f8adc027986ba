/*
 * An unchecked exception that Reflector throws; the test expects a missing class to appear as its
 * ClassNotFoundException cause.
 */
package com.prisalix.fihuv.ulmwxq.common.reflect;

public class AssetException extends RuntimeException {
	public AssetException(String msg) {
		super(msg);
	}
	
	public AssetException(Throwable th) {
		super(th);
	}
}
