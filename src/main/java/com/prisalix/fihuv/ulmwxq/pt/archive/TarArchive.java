/*
 * Reads or writes gzip-compressed tar data through the Apache tar stream classes. Each constructor
 * opens either an input or an output stream, never both, and close shuts whichever one was opened.
 * The path constructor also records the file in the inherited field before opening it for reading.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

import org.apache.tools.tar.TarInputStream;
import org.apache.tools.tar.TarOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * tar
 */
public class TarArchive extends FileArchive {
	private TarInputStream input = null;
	private TarOutputStream output = null;
	
	public TarArchive(final InputStream arg) {
		try {
			input = new TarInputStream(new GZIPInputStream(arg));
		} catch (FileNotFoundException ex) {
			throw new ArchiveException(ex);
		} catch (IOException ex) {
			throw new ArchiveException(ex);
		}
	}
	
	public TarArchive(final OutputStream arg) {
		try {
			output = new TarOutputStream(new GZIPOutputStream(arg));
			// GNU long-file mode lets entry names longer than the classic tar header field be
			// written rather than rejected.
			output.setLongFileMode(TarOutputStream.LONGFILE_GNU);
		} catch (FileNotFoundException ex) {
			throw new ArchiveException(ex);
		} catch (IOException ex) {
			throw new ArchiveException(ex);
		}
	}
	
	private TarArchive(final String arg, boolean ignored) {
		this.file = new File(arg);
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			input = new TarInputStream(
				new GZIPInputStream(stream));
		} catch (FileNotFoundException ex) {
			throw new ArchiveException(ex);
		} catch (IOException ex) {
			// The gzip header could not be read, so the file stream that was already opened is
			// closed before rethrowing to avoid leaking it.
			try {
				stream.close();
			} catch (IOException closeEx) {
			}
			throw new ArchiveException(ex);
		}
	}
	
	public TarArchive(final String arg) {
		this(arg, false);
	}
	
	public void close() throws IOException {
		if (input != null) {
			input.close();
		}
		if (output != null) {
			output.close();
		}
	}
}
