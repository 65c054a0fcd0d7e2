/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: file logger: appends "time level tag: text" lines to folder/filename.
 */
package com.netease.nimlib.log.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class Logger {

    public interface LogListener {
        void onLog(String line);
    }

    private File file;
    private int maxFileSize;
    private boolean autoFlush;
    private LogListener listener;
    private Writer writer;

    public synchronized void open(String folder, String filename, int maxFileSize, int maxTotalSize, boolean autoFlush,
            LogListener listener) {
        this.file = new File(folder, filename);
        this.maxFileSize = maxFileSize;
        this.autoFlush = autoFlush;
        this.listener = listener;
        file.getParentFile().mkdirs();
    }

    public synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    public void verbose(String tag, String msg) { write("V", tag, msg, null); }
    public void debug(String tag, String msg) { write("D", tag, msg, null); }
    public void info(String tag, String msg) { write("I", tag, msg, null); }
    public void notice(String tag, String msg) { write("N", tag, msg, null); }
    public void error(String tag, String msg) { write("E", tag, msg, null); }
    public void warn(String tag, String msg, Throwable t) { write("W", tag, msg, t); }
    public void trace(String tag, String msg, Throwable t) { write("T", tag, msg, t); }
    public void fatal(String tag, String msg, Throwable t) { write("F", tag, msg, t); }
    public void severe(String tag, String msg, Throwable t) { write("S", tag, msg, t); }

    private synchronized void write(String level, String tag, String msg, Throwable t) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + level + " " + tag + ": " + msg + (t != null ? " " + Log.getStackTraceString(t) : "");
        if (listener != null) {
            listener.onLog(line);
        }
        if (file == null) {
            return;
        }
        try {
            if (writer == null || (maxFileSize > 0 && file.length() > maxFileSize)) {
                close();
                boolean append = !(maxFileSize > 0 && file.length() > maxFileSize);
                writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            }
            writer.write(line);
            writer.write('\n');
            if (autoFlush) {
                writer.flush();
            }
        } catch (IOException e) {
            Log.w("NIM-log", e);
        }
    }
}
