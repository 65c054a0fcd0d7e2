/*
 * Static helpers plus a pool of public static fields that any screen can read or overwrite as
 * app-wide state. The launch helpers start an Intent and then at once call
 * overridePendingTransition, which on Android applies only to the transition just requested, so
 * the two calls must stay in this order. Package details come from PackageManager; lookup failures
 * are printed and turned into null or 0 rather than thrown. The feature checks read one company
 * flag from two separate config holders and count only the exact string "T" as enabled.
 */
package com.rs.dhb.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.amap.api.services.core.PoiItem;
import com.rs.push.R;
import com.rs.dhb.me.bean.AddressModel;
import com.zenvidex.dhbplugin.display.DisplayUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Application-level utilities and global state holder.
 */
public class AppHelper {

    public static Bitmap cachedBitmap;
    public static int pendingRequestCode;

    public static String deviceId;
    /**
     * Filled by initScreenSize; as static ints, both stay 0 until that runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String cachePath;

    public static String authToken;
    public static boolean loggedIn;
    public static String userName;
    public static boolean firstLaunch = false;
    public static boolean refreshing = false;

    public static String appName;
    public static boolean debugMode;
    /**
     * Fallback used by getStringSafe when the caller passes no Context.
     */
    public static Context appContext;

    public static Activity currentActivity;
    public static String currentAddress;
    public static PoiItem poiItem;
    public static List<AddressModel> addressList;

    // ===== Transitions =====

    public static void startActivityWithRightSlide(Intent intent, Activity activity) {
        // The transition override must follow this call directly, or the animation pair is not
        // applied to this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startActivityWithLeftSlide(Intent intent, Activity activity) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
    }

    public static void startActivityFromBottom(Intent intent, Activity activity) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
    }

    public static void startActivityForResultWithAnim(Intent intent, Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startFragmentForResult(Intent intent, android.support.v4.app.Fragment fragment, int requestCode) {
        // A null fragment makes the whole call a no-op: nothing is started and no animation is
        // set.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
            fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    // ===== Screen =====

    public static void initScreenSize(WindowManager wm) {
        float[] dis = DisplayUtil.getScreenSize(wm);
        // The float sizes are cast to int, which drops any fraction, e.g. 1079.6 becomes 1079.
        screenWidth = (int) dis[0];
        screenHeight = (int) dis[1];
    }

    // ===== Version =====

    public static String getVersionName(Context context) {
        // Stays null if the package lookup throws, so callers must handle a null result.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Returns 0 when the lookup fails, which cannot be told apart from a real version code of
        // 0.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionTag() {
        return (com.orhanobut.logger.d.b ? "g" : "vd") + "3.13.1458";
    }

    public static int getBuildCode() {
        return 385;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    // ===== Validation =====

    public static boolean isValidAccount(String account) {
        // The regex allows 6 to 18 letters, digits or underscores, but the length test then
        // rejects 17 or more. The accepted range is therefore 6 to 16: "abc_1234567890123" (17
        // characters) matches the regex yet returns false.
        if (!account.matches("^[a-zA-Z0-9_]{6,18}$") || account.length() <= 5 || account.length() >= 17) {
            return false;
        }
        return true;
    }

    // ===== Status Bar =====

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the result at
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // ===== Signature =====

    public static String getSignatureSha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signing certificate is hashed.
            byte[] cert = signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                // Each digest byte is masked to 0..255 and converted to uppercase hex; a single
                // digit gets a leading zero, so 0x0A becomes "0A". A 20-byte SHA-1 digest
                // therefore yields a 40-character string.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the package or the SHA1 algorithm is missing.
        return null;
    }

    // ===== Package =====

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    // ===== Resources =====

    public static String getStringSafe(Context context, int resId) {
        if (context == null) {
            context = appContext;
        }
        // Falls back to appContext and, if that is also null, returns "" rather than throwing.
        return context == null ? "" : context.getString(resId);
    }

    // ===== Company Features =====

    public static boolean isIssEnabled() {
        // Each link of the chain is null-checked, so a missing config or feature block reads as
        // disabled.
        return DhbApplication.config != null
                && DhbApplication.config.getCompany_feature() != null
                && "T".equals(DhbApplication.config.getCompany_feature().getIss());
    }

    public static boolean isHomeIssEnabled() {
        // Reads the flag from MHomeActivity.systemInfo instead of DhbApplication.config, so the
        // two checks can disagree.
        return MHomeActivity.systemInfo != null
                && MHomeActivity.systemInfo.getCompany_feature() != null
                && "T".equals(MHomeActivity.systemInfo.getCompany_feature().getIss());
    }

    public static boolean isCollaboratorIssEnabled() {
        // Same holder as isHomeIssEnabled, but reads the collaborator flag.
        return MHomeActivity.systemInfo != null
                && MHomeActivity.systemInfo.getCompany_feature() != null
                && "T".equals(MHomeActivity.systemInfo.getCompany_feature().getIss_collaborator());
    }
}
