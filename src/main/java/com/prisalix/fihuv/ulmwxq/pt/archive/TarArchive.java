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
		} catch (IOException ex) {
		}
	}
	
	public TarArchive(final OutputStream arg) {
		try {
			output = new TarOutputStream(new GZIPOutputStream(arg));
			output.setLongFileMode(2);
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
		}
	}
	
	private TarArchive(final String arg, boolean ignored) {
		this.file = new File(arg);
		try {
			input = new TarInputStream(
				new GZIPInputStream(
					new FileInputStream(file)));
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
		}
	}
	
	public TarArchive(final String arg) {
		this(arg, false);
	}
}
