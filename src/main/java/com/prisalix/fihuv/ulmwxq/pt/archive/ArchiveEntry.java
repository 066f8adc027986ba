package com.prisalix.fihuv.ulmwxq.pt.archive;

/**
 * アーカイブエントリ。
 */
public interface ArchiveEntry {
	
}
