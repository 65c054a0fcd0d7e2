package com.zenvidex.dhbplugin.file;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Sort:确保目录存在,返回目录路径
	 */
	public static String getDirPath(String dir) {
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	public static String getDir(String dir) {
		return getDirPath(dir);
	}

	public static String ensureDir(String dir) {
		return getDirPath(dir);
	}

	public static String ensureDirectory(String dir) {
		return getDirPath(dir);
	}

	public static String createDirectory(String dir) {
		return getDirPath(dir);
	}

	/**
	 * Sort:确保父目录存在,返回文件路径
	 */
	public static String buildFilePath(String path) {
		File f = new File(path);
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * Sort:父目录存在的File对象(文件本身不创建)
	 */
	public static File getFile(String path) {
		return new File(buildFilePath(path));
	}

	/**
	 * Sort:创建空文件(已存在时保留),失败时仍返回File对象
	 */
	public static File createFile(String path) {
		File f = getFile(path);
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * Sort:用系统下载器把url下载到外部存储的dir目录,文件名取url最后一段
	 */
	public static long downloadFile(Context context, String url, String dir, boolean showNotification) {
		Uri uri = Uri.parse(url);
		String name = uri.getLastPathSegment();
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDestinationInExternalPublicDir(dir, name);
		request.setNotificationVisibility(showNotification
				? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
				: DownloadManager.Request.VISIBILITY_VISIBLE);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		return dm.enqueue(request);
	}

	/**
	 * Sort:打开系统安装界面安装apk
	 */
	public static void installApk(String path, Context context) {
		File apk = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apk);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
