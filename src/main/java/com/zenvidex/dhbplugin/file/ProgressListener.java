/*
 * Receives progress updates as one integer percentage.
 */
package com.zenvidex.dhbplugin.file;

public interface ProgressListener {
    //进度更新
    public abstract void updateProgress(int percent);
}
