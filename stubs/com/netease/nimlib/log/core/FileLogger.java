/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: plain file logger.
 */
package com.netease.nimlib.log.core;

public class FileLogger extends Logger {
}
