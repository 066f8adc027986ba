/*
 * Maps each name to itself. The key is ignored, so any name passed through comes back unchanged.
 */
package com.prisalix.fihuv.ulmwxq.common.text;

/**
 * Stands where Reflector's own strings are hidden. It decodes nothing: resolve hands back its
 * first argument as it is.
 */
public class NameResolver {
	public static String resolve(String name, String key) {
		return name;
	}
}
