/*
 * Starts the shared logger behind LogHelper's static methods, either a CappedFileLogger with fixed
 * limits or a FileLogger with limits the caller passes. Either call replaces the logger set by an
 * earlier call and opens the new one with the given folder, file name, flush mode and listener.
 */
package com.netease.nimlib.log.facade;

import com.netease.nimlib.log.core.CappedFileLogger;
import com.netease.nimlib.log.core.FileLogger;
import com.netease.nimlib.log.core.Logger;

public class FileLogHelper extends LogHelper {

    public static void startDefault(String tagStr, String folder, String filename, boolean autoFlush,
            Logger.LogListener listener) {
        int maxFileSize = 10 * 2 * 1024 * 1024; // 20 MB
        int maxTotalSize = 10 * 1024 * 1024; // 10 MB
        init(new CappedFileLogger(), tagStr, folder, filename, maxFileSize, maxTotalSize, autoFlush, listener);
    }

    public static void startWithLimits(String tagStr, String folder, String filename, int maxFileSize, int maxTotalSize,
            boolean autoFlush, Logger.LogListener listener) {
        init(new FileLogger(), tagStr, folder, filename, maxFileSize, maxTotalSize, autoFlush, listener);
    }
}
