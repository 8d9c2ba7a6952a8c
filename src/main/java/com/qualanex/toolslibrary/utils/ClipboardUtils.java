package com.qualanex.toolslibrary.utils;

/**
 * Same as ClipboardUtil: copy(String).
 */
public class ClipboardUtils extends ClipboardUtil {
}
