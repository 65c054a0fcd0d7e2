/*
 * Resolves, once at class load, the DHBCutPicture folder path under external storage.
 */
package com.rs.dhb.config;

import android.os.Environment;

import com.zenvidex.dhbplugin.file.FileUtils;

public class FileDirs {
	public static final String imageDir =FileUtils.getDirPath(Environment.getExternalStorageDirectory()+ "/DHBCutPicture");
}
