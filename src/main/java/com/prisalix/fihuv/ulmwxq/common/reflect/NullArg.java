/*
 * Marker type that Reflector.typesOf records in place of null arguments.
 */
package com.prisalix.fihuv.ulmwxq.common.reflect;

class NullArg {
	private NullArg() {}
}
