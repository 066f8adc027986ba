/*
 * Abstract archive base whose subclasses keep their backing file in a shared protected field.
 */
package com.prisalix.fihuv.ulmwxq.pt.archive;

import java.io.File;

/**
 * メモリ上ではなくファイルベースのアーカイブを扱う
 */
public abstract class FileArchive implements Archive {
	protected File file = null;
	
}
