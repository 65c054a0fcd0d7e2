package com.rs.dhb.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App storage folders.
 */
public class StorageUtils {

    /**
     * The app's external cache folder when external storage is mounted, else its internal cache
     * folder.
     */
    public static String getCacheDirPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so this also covers
        // that case.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
