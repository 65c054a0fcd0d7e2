/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: file logger that starts the file anew past its size limit.
 */
package com.netease.nimlib.log.core;

public class CappedFileLogger extends Logger {
}
