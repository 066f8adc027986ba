/*
 * Package-private archive entry type that declares no members of its own.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

class PlaceholderEntry implements ArchiveEntry {
}
