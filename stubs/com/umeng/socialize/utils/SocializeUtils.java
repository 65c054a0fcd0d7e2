// Stand-in for Umeng Share (com.umeng.socialize) utils.SocializeUtils, which is not served.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;

public class SocializeUtils {
    /** Shows the dialog unless its activity is finishing. */
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        if (dialog.getOwnerActivity() instanceof Activity && dialog.getOwnerActivity().isFinishing()) {
            return;
        }
        dialog.show();
    }
}
