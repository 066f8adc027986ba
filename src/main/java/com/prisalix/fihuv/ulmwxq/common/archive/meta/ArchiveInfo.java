/*
 * Declares a public class with no fields or methods yet.
 */
package com.prisalix.fihuv.ulmwxq.common.archive.meta;

public class ArchiveInfo {
}
