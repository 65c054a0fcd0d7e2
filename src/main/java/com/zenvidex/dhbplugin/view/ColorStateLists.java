/*
 * Looks up a color state list by resource id through the given context's resources, so callers get
 * colors that change with view state.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * 颜色
 */

public class ColorStateLists {

    /**
     * 获取状态资源
     */
    public static ColorStateList getColorStateList2(Context context, int id) {
        android.content.res.Resources res = context.getResources();
        return res.getColorStateList(id);
    }
}
