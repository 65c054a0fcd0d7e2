/*
 * Storage and file helpers. They check that external storage is mounted, test extensions, make
 * directories and files, save bitmaps as JPEG, open or install files through content Uris, queue
 * system downloads and upload a file as a multipart form. Many public methods are plain aliases of
 * one another. Uploads share one lazily built OkHttp client, and every result reaches the
 * NetworkCallback on the main thread with code REQUEST_UPLOAD.
 */
package com.zenvidex.dhbplugin.file;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUtils {

	/** Request code of uploadFile answers. */
	public static final int REQUEST_UPLOAD = 9527;

	/**
	 * Stored lower-case and without the dot; isImage normalises its input to this form.
	 */
	private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

	/**
	 * Built on the first upload by client() and reused by every later upload.
	 */
	private static OkHttpClient uploadClient;

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isExternalStorageAvailable() {
		return hasSdcard();
	}

	public static boolean isExternalStorageReady() {
		return hasSdcard();
	}

	public static boolean isSdCardAvailable() {
		return hasSdcard();
	}

	public static boolean isSdCardMounted() {
		return hasSdcard();
	}

	public static boolean isStorageReady() {
		return hasSdcard();
	}

	public static String getStorageDir(String dir) {
		return getDirPath(dir);
	}

	/**
	 * Sort:扩展名(可带点,不分大小写)是否为图片
	 */
	public static boolean isImage(String extension) {
		if (extension == null) {
			return false;
		}
		// Only one leading dot is stripped and case is ignored: ".PNG" becomes "png", which is
		// true, while "" is false.
		String ext = extension.startsWith(".") ? extension.substring(1) : extension;
		return IMAGE_TYPES.contains(ext.toLowerCase(Locale.US));
	}

	public static boolean isPreviewable(String extension) {
		return isImage(extension);
	}

	public static boolean isSupportedType(String extension) {
		return isImage(extension);
	}

	/**
	 * Sort:用能打开该类型的应用打开文件
	 */
	public static void openFile(Context context, File file) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase(Locale.US));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
		// viewer open the content Uri.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uriOf(context, file), mime == null ? "*/*" : mime);
		context.startActivity(intent);
	}

	/**
	 * Sort:把图片存为外部存储 DHBDldPicture 目录下的JPEG,返回路径;失败返回null
	 */
	public static String saveImage(Context context, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The directory is created before the file is opened; an existing file with the same name
		// is overwritten.
		File file = new File(getDirPath(Environment.getExternalStorageDirectory() + "/DHBDldPicture"), fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100. When compress returns false the caller gets null, not a path, even
			// though the file may already exist.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getAbsolutePath() : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Sort:以multipart表单上传文件(字段"file",文件名为name)和参数;结果在主线程回调,
	 * 请求码 REQUEST_UPLOAD,结果为 String[]{name, 应答正文或错误信息}
	 */
	public static void uploadFile(String url, final String name, File file, Map<String, String> params,
			final NetworkCallback callback) {
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Null parameter values are sent as empty strings instead of failing the build.
				body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		}
		// The file goes in the part named "file" with name as its file name; name also comes back
		// as the first element of the result, so callers can tell concurrent uploads apart.
		body.addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), file));
		Request request = new Request.Builder().url(url).post(body.build()).build();
		// OkHttp calls back on its own thread, so both outcomes are reposted here before the
		// callback runs.
		final Handler main = new Handler(Looper.getMainLooper());
		client().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						// String.valueOf turns a null message into the text "null" instead of a
						// null element.
						callback.networkFailure(REQUEST_UPLOAD, new String[]{name, String.valueOf(e.getMessage())});
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read on the background thread, before posting, because string() does
				// IO and can be called only once. A non-2xx answer still passes its body text,
				// through networkFailure.
				final boolean ok = response.isSuccessful();
				final String text = response.body() != null ? response.body().string() : "";
				main.post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							callback.networkSuccess(REQUEST_UPLOAD, new String[]{name, text});
						} else {
							callback.networkFailure(REQUEST_UPLOAD, new String[]{name, text});
						}
					}
				});
			}
		});
	}

	/**
	 * synchronized so that two first uploads at the same moment build only one client; all
	 * timeouts are 60 seconds.
	 */
	private static synchronized OkHttpClient client() {
		if (uploadClient == null) {
			uploadClient = new OkHttpClient.Builder()
					.connectTimeout(60, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS)
					.writeTimeout(60, TimeUnit.SECONDS)
					.build();
		}
		return uploadClient;
	}

	/**
	 * Same rule as FileUriHelper.getUriForFile: a FileProvider content Uri from Android 7 on, a
	 * file Uri before.
	 */
	private static Uri uriOf(Context context, File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Sort:确保目录存在,返回目录路径
	 */
	public static String getDirPath(String dir) {
		File f = new File(dir);
		if (!f.exists()) {
			// The result of mkdirs is not checked, so the path is returned even when the directory
			// could not be made.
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
		// A bare name such as "a.txt" has no parent, and then nothing is created.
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
			// createNewFile returns false for an existing file and leaves its content untouched.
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
		// The file name is the last path segment: a URL ending in "/a/app.apk" saves as "app.apk".
		String name = uri.getLastPathSegment();
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// dir names a folder directly under the public external storage root.
		request.setDestinationInExternalPublicDir(dir, name);
		// true keeps the notification after completion; false shows it only while the download
		// runs.
		request.setNotificationVisibility(showNotification
				? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
				: DownloadManager.Request.VISIBILITY_VISIBLE);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// The returned id is the DownloadManager's handle for this download.
		return dm.enqueue(request);
	}

	/**
	 * Sort:打开系统安装界面安装apk
	 */
	public static void installApk(String path, Context context) {
		File apk = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uriOf(context, apk), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
