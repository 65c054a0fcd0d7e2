/*
 * Shows a store web page in a WebView and lets that page drive native features through a
 * JavaScript bridge registered as backapp. When the page asks for a file, the chrome client stores
 * its callback and opens a camera/gallery chooser. The captured or picked image comes back through
 * onActivityResult, is decoded and saved again, and deliverFileResult hands it to the stored
 * callback. Bridge calls arrive off the main thread; UI work is posted to the handler, while
 * printer calls go straight to the Bluetooth printer manager. Printer search events and found
 * devices reach the page as JavaScript calls loaded into the WebView. A non-cancelable error
 * dialog covers load failures and lost network, and its confirm text closes the activity.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.coupon.BluetoothPrinter;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.BitmapUtils;
import com.rs.dhb.utils.JsCallUtils;
import com.rs.dhb.utils.ShareUtils;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 加载店铺页面
 */
public class StoreActivity extends DHBActivity {

    public static final String TAG = "StoreActivity";
    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    /**
     * Covers the web view from setup until a page finishes loading with network present.
     */
    @BindView(R.id.xiaodian_loading)
    RelativeLayout loadingBackground;
    /**
     * Start URL from the launching intent's adUrl extra; its host also decides which later pages
     * keep the bridge.
     */
    private String adUrl;

    /**
     * Pending callback from the single-file openFileChooser path; deliverFileResult answers it
     * once and clears it.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback from onShowFileChooser; it receives an array holding one Uri, or null.
     */
    private ValueCallback<Uri[]> fileUploadCallbackArray;
    private PictureChoiseDialog pictureChoiseDialog;
    /**
     * Request codes let onActivityResult tell a camera result (1) from a gallery pick (2).
     */
    private final int captureRequestCode = 1;
    private final int pickRequestCode = 2;
    /**
     * File the camera was told to write to; the capture result is read from this path, not from
     * the returned intent.
     */
    private String capturePath = "";
    /**
     * Created on the main thread during construction, so runnables that bridge methods post to it
     * run on the UI thread.
     */
    private Handler handler = new Handler();
    String savedImagePath;

    private AlertDialog loadErrorDialog;
    /**
     * Set once scanBlueToothPrinters registers the receiver, so onDestroy only unregisters a
     * registered receiver; unregistering one that was never registered throws.
     */
    private boolean receiverRegistered = false;

    /**
     * 蓝牙打印机
     **/
    private BluetoothPrinter printerManager;
    /**
     * Printer manager events forwarded to the page: a search start calls
     * handlePrinterConnectedNotification and a stop calls handlePrinterDisconnectedNotification.
     */
    BluetoothPrinter.PrinterCallback printerCallback;

    {
        // Instance initializer runs at construction, before onCreate, so the callback exists when
        // setupViews passes it to BluetoothPrinter.
        printerCallback = new BluetoothPrinter.PrinterCallback() {
            @Override
            public void onSearchStarted() {
                String jsCommand = JsCallUtils.buildCall("handlePrinterConnectedNotification");
                mWebView.loadUrl(jsCommand);
            }

            @Override
            public void onSearchStopped() {
                String jsCommand = JsCallUtils.buildCall("handlePrinterDisconnectedNotification");
                mWebView.loadUrl(jsCommand);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_su_dai);
        // The @BindView fields are null until this bind, so setupViews must come after it.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Reads the start URL, shows the loading cover, builds the printer manager and picture
     * chooser, configures the web view, starts the load and prepares the error dialog.
     */
    private void setupViews() {
        adUrl = getIntent().getStringExtra("adUrl");
        loadingBackground.setVisibility(View.VISIBLE);

        printerManager = new BluetoothPrinter(this, printerCallback);

        {
            // Keeps the cover above the web view so a half-loaded page is hidden.
            loadingBackground.bringToFront();

            pictureChoiseDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle,
                    new TimedCallback() {
                        @Override
                        public void callBack(int jobId, Object result) {
                            // Only the camera and gallery button ids act; any other id does
                            // nothing.
                            switch (jobId) {
                                case R.id.pic_choise_btn_xj:
                                    openCamera();
                                    break;
                                case R.id.pic_choise_btn_tk:
                                    openGallery();
                                    break;
                            }
                        }
                    });
            // Back and outside touches can't dismiss the chooser; if it is cancelled anyway, the
            // listener answers the pending callback with null so the page isn't left waiting.
            pictureChoiseDialog.setCancelable(false);
            pictureChoiseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    deliverFileResult(null);
                }
            });
            // Settings, bridge and clients must be in place before the first load; the load is
            // asynchronous, so its callbacks run after this method has built the error dialog
            // below.
            configureWebView();
            loadAdUrl();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LinearLayout loadErrorView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_load_error, null);
            TextView confirmTV = (TextView) loadErrorView.findViewById(R.id.loadError_confirm_tv);
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            builder.setView(loadErrorView);
            loadErrorDialog = builder.create();
            // Not cancelable, so the user can only leave through the confirm text, which finishes
            // the activity.
            loadErrorDialog.setCancelable(false);
        }
    }

    /**
     * Answers whichever file callback is pending and clears it, so each gets at most one value.
     * Example: a content Uri goes as-is to the single callback and as a one-element array to the
     * array callback; null goes as null to both.
     */
    private void deliverFileResult(Uri uri) {
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(uri);
            fileUploadCallback = null;
        }
        if (fileUploadCallbackArray != null) {
            fileUploadCallbackArray.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            fileUploadCallbackArray = null;
        }
    }

    private void configureWebView() {
        // setWebContentsDebuggingEnabled exists only from KitKat on, hence the version check.
        if (com.orhanobut.logger.d.a && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        // Required for the page's scripts and for the backapp bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page calls the @JavascriptInterface methods of JsBridge as backapp.back(),
        // backapp.print(...) and so on.
        mWebView.addJavascriptInterface(new JsBridge(), "backapp");
        mWebView.setWebViewClient(new WebViewClient() {

            // Returns true for every non-null URL, meaning the app handles it (by launching
            // another app or loading it itself); only a null URL is left to the web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handler = true;
                if (url == null) {
                    handler = false;
                } else {
                    try {
                        // These schemes open another app through ACTION_VIEW, e.g. "tel:123" opens
                        // the dialer. If no app takes it, the exception is swallowed and true is
                        // still returned, so the web view stays where it was.
                        if (url.startsWith("weixin://") || url.startsWith("alipays://")
                                || url.startsWith("mailto:") || url.startsWith("tel:")
                                || url.startsWith("dianping://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return handler;
                        }
                    } catch (Exception e) {
                        return handler;
                    }
                    // Only the store's own pages get the backapp bridge; another host's page (a payment page) loads without it.
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(adUrl).getHost())) {
                        view.addJavascriptInterface(new JsBridge(), "backapp");
                    } else {
                        view.removeJavascriptInterface("backapp");
                    }
                    // Each in-app navigation is loaded again with a Referer header taken from
                    // C.WeChatPayUrl.
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", C.WeChatPayUrl);
                    view.loadUrl(url, header);
                }
                return handler;
            }

            // With no network the error dialog covers the page; otherwise the loading cover is
            // removed unless an error dialog is already up, so a failed load stays covered.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("webViewLog", "onPageFinished: ");
                if (!HttpHelper.isNetworkAvailable(StoreActivity.this)) {
                    loadErrorDialog.show();
                } else {
                    if (!loadErrorDialog.isShowing()) {
                        loadingBackground.setVisibility(View.GONE);
                    }
                }
            }

            // Both error overloads show the same dialog; the int/String form is the older callback
            // signature.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                loadErrorDialog.show();

            }

            @Override
            public void onReceivedError(WebView webView, int i, String errMsg, String errUrl) {
                super.onReceivedError(webView, i, errMsg, errUrl);
                loadErrorDialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("webViewLog", "onPageStarted: ");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                try {
                    // An earlier request still waiting is answered with null before the new
                    // callback replaces it.
                    if (fileUploadCallbackArray != null) {
                        fileUploadCallbackArray.onReceiveValue(null);
                    }
                    fileUploadCallbackArray = filePathCallback;
                    pictureChoiseDialog.show();
                } catch (Exception e) {
                }

                // Returning true means the app will supply the result through the stored callback.
                return true;
            }

            // The accept type and capture hint don't change what the chooser offers; openChooser
            // ignores the type.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openChooser(uploadFile, acceptType);
            }

            public void openChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                fileUploadCallback = uploadFile;
                pictureChoiseDialog.show();
            }

            public void openChooser(ValueCallback<Uri> uploadFile) {
                openChooser(uploadFile, "");
            }
        });
    }

    /**
     * If the app name or URL is missing, only a toast is shown and nothing loads, so the loading
     * cover stays up.
     */
    private void loadAdUrl() {
        if (AppHelper.appName == null || adUrl == null) {
            ToastUtils.show(this, "加载失败");
            return;
        }

        mWebView.loadUrl(com.orhanobut.logger.d.a(adUrl));
    }

    /**
     * Back first walks the web view's history; only when there is none does it fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Methods exposed to page JavaScript; they run on a background bridge thread, so those
     * touching the activity or dialogs post to the handler.
     */
    private class JsBridge {
        @JavascriptInterface
        public void back() {
            // Closing needs network; offline, the error dialog is shown instead, and its confirm
            // text then finishes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (HttpHelper.isNetworkAvailable(StoreActivity.this)) {
                        finish();
                    } else {
                        loadErrorDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void finishReg(final String str) {
            // Returns the page's string to the caller as the "finishReg" extra with RESULT_OK,
            // then closes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent();
                    i.putExtra("finishReg", str);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }

        /**
         * 保存bitmap到文件
         *
         * @param bitmap
         * @param filePath
         */
        private void saveBitmap(Bitmap bitmap, String filePath) {
            // The media scan broadcast and the toast happen only when the save succeeded; a failed
            // save is silent.
            if (BitmapUtils.saveImage(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                Uri contentUri = FileUriHelper.getUri(StoreActivity.this, new File(filePath));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                StoreActivity.this.sendBroadcast(mediaScanIntent);
                Toast.makeText(StoreActivity.this, getString(R.string.picture_save_to), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 保存图片功能  不带名字参数
         * 图片名字使用默认
         *
         * @param fileUrl  路徑
         */
        @JavascriptInterface
        public void getExpandAndroid(String fileUrl) {
            // Saves under the default name, i.e. DHBCutPicture/xd_img.jpg on external storage.
            getExpandAndroid(fileUrl, "xd_img");
        }

        /**
         * 保存图片功能
         *
         * @param fileUrl  路徑
         * @param fileName 名字
         */
        @JavascriptInterface
        public void getExpandAndroid(String fileUrl, String fileName) {
            // Rejects names that resolve outside DHBCutPicture before any download, e.g. fileName
            // "../x" resolves to the storage root and returns here; "a" passes as
            // DHBCutPicture/a.jpg.
            File baseDir = new File(Environment.getExternalStorageDirectory(), "DHBCutPicture");
            if (!isInsideDir(baseDir, new File(baseDir, fileName + ".jpg"))) {
                return;
            }
            final String filePath = FileUtils.buildFilePath(Environment.getExternalStorageDirectory() + "/DHBCutPicture/" + fileName + ".jpg");
            HttpHelper.loadBitmap(fileUrl, new BitmapCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(StoreActivity.this, getString(R.string.picture_save_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Bitmap response, int id) {
                    Bitmap bitmap = response;
                    handleBitmap(bitmap, id);
                }

                public void handleBitmap(Bitmap bitmap, int id) {
                    saveBitmap(bitmap, filePath);
                }
            });
        }

        /**
         * Compares canonical paths, so ".." and links are resolved first; the trailing separator
         * stops a sibling such as DHBCutPictureX from passing. A path that can't be resolved
         * counts as outside.
         */
        private boolean isInsideDir(File baseDir, File file) {
            try {
                String basePath = baseDir.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Downloads the image, then shares it by type; the error toast reuses the save-failure
         * text.
         */
        @JavascriptInterface
        public void shareImageAndroid(final String fileUrl, final String shareType) {
            HttpHelper.loadBitmap(fileUrl, new BitmapCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(StoreActivity.this, getString(R.string.picture_save_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Bitmap response, int id) {
                    Bitmap bitmap = response;
                    handleBitmap(bitmap, id);
                }

                public void handleBitmap(Bitmap bitmap, int id) {
                    // Only "weixin" and "weixin_circle" share; any other type downloads the image
                    // and does nothing with it.
                    if ("weixin".equals(shareType)) {
                        ShareUtils.getInstance().shareToWeixin(StoreActivity.this, bitmap);
                    } else if ("weixin_circle".equals(shareType)) {
                        ShareUtils.getInstance().shareToWeixinCircle(StoreActivity.this, bitmap);
                    }
                }
            });
        }

        /**
         * 需要 API 18 及以上
         */
        @JavascriptInterface
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void scanBlueToothPrinters() {
            // Starts the search, then registers the receiver that turns found devices and adapter
            // changes into page calls.
            printerManager.startSearch();
            IntentFilter intentFilter = new IntentFilter();
            /**
             * 发现设备
             */
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);

            /**
             * 蓝牙配对状态改变
             */
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

            /**
             * 扫描模式改变
             */
            intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

            /**
             * 蓝牙开关状态改变
             */
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            /**
             * 连接蓝牙设备
             */
            intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            registerReceiver(bluetoothReceiver, intentFilter);
            receiverRegistered = true;
        }

        @JavascriptInterface
        public void stopScanBlueToothPrinters() {
            // Stopping calls disconnectPrinter on the manager.
            printerManager.disconnectPrinter();
        }

        @JavascriptInterface
        public void connectBlueToothPrinters(String macAddress) {
            printerManager.connectDevice(macAddress);
        }

        @JavascriptInterface
        public void print(String content, String actionName) {
            printerManager.printText(content, actionName);
        }

    }

    /**
     * Of the registered actions, only device found and adapter state change are acted on; the rest
     * are received and ignored.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String jsCommand;
            String intentAction = intent.getAction();
            if (intentAction != null) {
                switch (intentAction) {
                    case BluetoothDevice.ACTION_FOUND:
                        /**
                         * 搜索到蓝牙设备
                         */
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Hands each found device's name and address to the page's
                        // setBlueToothPrinter.
                        jsCommand = JsCallUtils.buildCall("setBlueToothPrinter", device.getName(), device.getAddress());
                        mWebView.loadUrl(jsCommand);
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        /**
                         * 蓝牙开关状态变化时
                         */
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_ON:
                                printerManager.resumeSearch();
                                break;
                        }
                        break;
                }
            }
        }
    };

    /**
     * Asks the camera to write a new JPEG named by the current time in milliseconds under
     * bxt_image; the path is kept in capturePath for onActivityResult.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/bxt_image/",
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Creates the folder on first use; a file already at that name is deleted first.
        if (!imageFile.exists()) {
            imageFile.getParentFile().mkdirs();
        } else if (imageFile.exists()) {
            imageFile.delete();
        }
        capturePath = imageFile.getPath();
        Uri uri = FileUriHelper.getUri(this, new File(capturePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, captureRequestCode);
    }

    /**
     * Opens a picker over external images; the result arrives as pickRequestCode.
     */
    protected void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickRequestCode);
    }

    /**
     * Decodes the image at the Uri and writes it again through FileUtils.saveImage, then hands the
     * new file on. Errors are printed, not thrown, so the result flow keeps going.
     */
    private void handleImageUri(Uri uri) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            savedImagePath = FileUtils.saveImage(this, System.currentTimeMillis() + ".jpg", bmp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            handleFilePath(savedImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the file only if it exists and isn't empty; otherwise nothing is delivered from
     * here.
     */
    public void handleFilePath(String filePath) throws Exception {
        File imageFile = new File(filePath);
        if (imageFile.exists() && imageFile.length() > 0) {
            Uri packImageUri = FileUriHelper.getUri(this, imageFile);
            deliverFileResult(packImageUri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 通过反射调用 WebView 的 onResume
        try {
            // WebView's onResume is called by name; reflection failures are printed so the
            // lifecycle callback itself never throws.
            mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The chooser is closed whatever the result.
            pictureChoiseDialog.dismiss();
            Uri uri = null;
            switch (requestCode) {
                case captureRequestCode:
                    if (resultCode == RESULT_OK) {
                        File imageFile = new File(capturePath);
                        // A file Uri is fine here because the app reads its own file through the
                        // content resolver.
                        uri = Uri.fromFile(imageFile);
                        handleImageUri(uri);
                    }
                    break;
                case pickRequestCode:
                    if (data != null) {
                        uri = data.getData();
                        handleImageUri(uri);
                    }
                    break;
            }
            // On cancel the page gets null, releasing its file callback.
            if (resultCode == RESULT_CANCELED) {
                uri = null;
                deliverFileResult(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so share flows started from the bridge get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 通过反射调用 WebView 的 onPause
        try {
            // Mirrors onResume: the web view is paused through reflection, with failures only
            // printed.
            mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the Bluetooth receiver only if a scan registered it, then releases the
        // printer manager if it was created.
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (printerManager != null) {
            printerManager.release();
        }
    }
}
