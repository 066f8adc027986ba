/*
 * Declares an empty abstract class in the archive metadata package.
 */
package com.prisalix.fihuv.ulmwxq.common.archive.meta;

public abstract class ArchiveBase {
}
