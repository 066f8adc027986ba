package com.prisalix.fihuv.ulmwxq.pt.archive;

/**
 * zip、tarなどを包括して扱う
 */
public interface Archive {
}
