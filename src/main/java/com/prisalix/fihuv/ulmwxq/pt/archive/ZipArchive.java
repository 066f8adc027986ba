/*
 * Opens a zip file at a path for reading, storing it in the inherited file field and wrapping it
 * in a ZipInputStream. A missing file surfaces as an unchecked ArchiveException, and close closes
 * that input stream.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip
 */
public class ZipArchive extends FileArchive {
	private ZipOutputStream output = null;
	private ZipInputStream input = null;
	private ZipArchive(final String arg, boolean ignored) {
		this.file = new File(arg);
		try {
			this.input = new ZipInputStream(new FileInputStream(file));
		} catch (FileNotFoundException ex) {
			throw new ArchiveException(ex);
		}
	}
	
	public ZipArchive(final String arg) {
		this(arg, false);
	}
	
	public void close() throws IOException {
		input.close();
	}
}
