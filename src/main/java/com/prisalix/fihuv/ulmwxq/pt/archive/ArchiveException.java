/*
 * Unchecked exception the archive classes throw, carrying either a message or an underlying cause.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

public class ArchiveException extends RuntimeException {
	public ArchiveException(String msg) {
		super(msg);
	}
	
	public ArchiveException(Throwable th) {
		super(th);
	}
	
	public ArchiveException() {}
}
