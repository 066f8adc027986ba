/*
 * Archive entry tying a file to its owning DirectoryArchive; each new node starts unvisited and
 * enabled.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

import java.io.File;

class Node implements ArchiveEntry {
	final DirectoryArchive owner;
	public File file;
	public boolean visited;
	public boolean enabled;
	
	public Node(final DirectoryArchive in_owner, File in_file, boolean root) {
		owner = in_owner;
		file = in_file;
		visited = false;
		enabled = true;
	}
}
