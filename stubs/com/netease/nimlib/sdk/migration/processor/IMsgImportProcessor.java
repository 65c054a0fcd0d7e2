/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message import processor.
 */
package com.netease.nimlib.sdk.migration.processor;

public interface IMsgImportProcessor {
}
