/*
 * Public interface in the archive package that declares no methods.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

public interface Sink {
	
}
