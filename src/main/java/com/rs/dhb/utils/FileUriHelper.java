/*
 * Turns files into Uris that other apps can open, and turns picture Uris back into file paths. On
 * Android 7 and above a file becomes a content Uri of this app's FileProvider, and on older
 * versions a plain file Uri. The reverse direction reads file Uris directly and asks the content
 * resolver for the media DATA column of any other Uri. The remaining methods only delegate to
 * these two.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * File and content Uris for sharing pictures with the camera, the gallery and the crop screen.
 */
public class FileUriHelper {

    /**
     * Sort:文件的Uri;Android 7以上用本应用的FileProvider(authority为"包名.fileprovider")
     */
    public static Uri getUriForFile(Context context, File file) {
        // From Android 7 the platform rejects file Uris handed to other apps, so a content Uri is
        // built instead; the authority has to match the provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /**
     * Sort:Uri对应的文件路径:file:// 直接取路径,content:// 查询媒体库的DATA列;查不到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read; a null cursor or an empty result falls through to the
            // final null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }
}
