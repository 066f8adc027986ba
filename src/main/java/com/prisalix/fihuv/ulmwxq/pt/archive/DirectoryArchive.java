/*
 * Archive rooted at a directory path: construction pushes that path as the first Node on a stack
 * and leaves no current node selected.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

import java.io.File;
import java.util.Stack;

public class DirectoryArchive extends FileArchive {
	private Stack<Node> nodes = new Stack<Node>();
	private Node current;
	
	public DirectoryArchive(final String arg) {
		this.file = new File(arg);
		this.nodes.add(new Node(this, file, true));
		this.current = null;
	}
}
