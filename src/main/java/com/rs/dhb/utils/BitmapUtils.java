/*
 * Writes a bitmap to a file path in the given compression format, creating any missing parent
 * folders first, and reports success as a boolean; saveBitmap is a second name that passes
 * straight through to saveImage.
 */
package com.rs.dhb.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files.
 */
public class BitmapUtils {

    /**
     * Sort:把图片按格式写入文件(父目录不存在时创建);成功返回true
     */
    public static boolean saveImage(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        // A bare file name has no parent, so the folder step is skipped; a failed mkdirs is not
        // checked and surfaces as the stream failing to open, which returns false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is fixed at 100; lossless formats such as PNG ignore it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        return saveImage(bitmap, filePath, format);
    }
}
