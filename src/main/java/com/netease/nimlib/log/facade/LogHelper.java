/*
 * Routes module-tagged log calls to one static Logger, prefixing each module with the bracketed
 * tag stored at init. init must run first, because every log method calls the logger without a
 * null check. The subclass chooses the Logger implementation, and its open arguments pass through
 * unchanged.
 */
package com.netease.nimlib.log.facade;

import android.text.TextUtils;

import com.netease.nimlib.log.core.Logger;

public abstract class LogHelper {

    private static Logger logger;
    private static String tag;

    protected static void init(Logger l, String tagStr, String folder, String filename, int maxFileSize, int maxTotalSize,
            boolean autoFlush, Logger.LogListener listener) {
        logger = l;
        tag = tagStr;
        logger.open(folder, filename, maxFileSize, maxTotalSize, autoFlush, listener);
    }

    /**
     * Does nothing when init has never run.
     */
    public static void release() {
        if (logger != null) {
            logger.close();
        }
    }

    protected static Logger getLogger() {
        return logger;
    }

    public static void logInfo(String module, String content) {
        logger.info(prefixTag(module), content);
    }

    public static void logDebug(String module, String content) {
        logger.debug(prefixTag(module), content);
    }

    public static void logWarn(String module, String content, Throwable t) {
        logger.warn(prefixTag(module), content, t);
    }

    public static void logVerbose(String module, String content) {
        logger.verbose(prefixTag(module), content);
    }

    public static void logTrace(String module, String content, Throwable t) {
        logger.trace(prefixTag(module), content, t);
    }

    public static void logError(String module, String content) {
        logger.error(prefixTag(module), content);
    }

    public static void logFatal(String module, String content, Throwable t) {
        logger.fatal(prefixTag(module), content, t);
    }

    public static void logNotice(String module, String content) {
        logger.notice(prefixTag(module), content);
    }

    public static void logSevere(String module, String content, Throwable t) {
        logger.severe(prefixTag(module), content, t);
    }

    /**
     * logUi and logCore both log at verbose level under the fixed module names "ui" and "core".
     */
    public static void logUi(String content) {
        logger.verbose(prefixTag("ui"), content);
    }

    public static void logCore(String content) {
        logger.verbose(prefixTag("core"), content);
    }

    /**
     * With tag "NIM" and module "core" this returns "[NIM]core"; a null or empty tag leaves the
     * module as it is.
     */
    protected static String prefixTag(String module) {
        if (TextUtils.isEmpty(tag)) {
            return module;
        }
        return "[" + tag + "]" + module;
    }
}
