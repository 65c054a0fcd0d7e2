/*
 * Collects static Android helpers: clearing stored preference entries and stopping the push
 * service, reading resources through the application singleton, converting Unix-second timestamps,
 * formatting prices and quantities to a decimal precision, building spanned text with tag labels
 * placed before it, setting EditText input filters, and finding the current process name. The
 * precision helpers share static state. They read the accuracy values from DhbApplication.config
 * or MHomeActivity.systemInfo, and fall back to a default when neither gives a usable number. The
 * tag builders first gather GoodsNewType items into a fresh list. appendTagSpansWithSize then
 * inserts each item at index 0, so the last item collected is shown first.
 */
package com.rs.dhb.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.GoodsItem.GoodsNewType;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.view.BorderedTagSpan;
import com.rs.dhb.view.TagSpan2;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;

public class CommonUtils {
    /**
     * Does nothing when context is null. Otherwise it stops the push service and nulls four
     * preference entries, with every write going through the application context rather than the
     * one passed in.
     */
    public static void clearLocalCache(Context context, boolean isKey) {
        if (context != null) {
            Context app = context.getApplicationContext();

            PushManager.stopPushService();
            PreferenceUtils.putString(app, "budgetFilter", null);// 预算筛选记录
            PreferenceUtils.putString(app, "order_screening", null);// 进货单筛选
            PreferenceUtils.putString(app, "paymentrecordFilter", null);// 筛选
            PreferenceUtils.putString(app, "newversion", null);// 更新
            // The flag picks exactly one credential pair to clear: true clears p_skey and
            // AppHelper.appName, false clears p_mskey and AppHelper.deviceId; the other pair is
            // kept.
            if (isKey) {
                PreferenceUtils.putString(app, "p_skey", null);
                AppHelper.appName = null;
            } else {

                PreferenceUtils.putString(app, "p_mskey", null);
                AppHelper.deviceId = null;
            }
        }
    }

    /**
     * 从父节点中移除自身
     */
    public static void removeFromParent(View view) {
        // A null view is ignored, and removal only happens when the parent is a ViewGroup, because
        // the ViewParent interface has no removeView.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * These resource getters go through DhbApplication.getInstance(), so they can only be used
     * once the application instance exists.
     */
    public static Drawable getDrawableById(int id) {
        return DhbApplication.getInstance().getResources().getDrawable(id);
    }

    public static String getStringById(int id) {
        return DhbApplication.getInstance().getResources().getString(id);
    }

    public static String[] getStringArrayById(int id) {
        return DhbApplication.getInstance().getResources().getStringArray(id);
    }

    public static int getColorById(int colorId) {

        // Unlike the other getters, this one reads from DhbApplication.appCtx, so that field must
        // already be set.
        return DhbApplication.appCtx.getResources().getColor(colorId);
    }

    public static int getDimenPixelById(int id) {
        return DhbApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

    /**
     * time is in Unix seconds and is scaled to milliseconds for Date; for example 1 becomes 1000
     * ms. A new SimpleDateFormat is built per call because that class is not thread-safe, and it
     * formats in the default time zone.
     */
    public static String formatTimestamp(long time, String template) {
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        return sdf.format(date);

    }

    /**
     * Parses dataTime with template and returns the epoch seconds as a string, with sub-second
     * parts dropped by integer division. On any parse failure the stack trace is printed and "" is
     * returned.
     */
    public static String toUnixSeconds(String dataTime, String template) {
        String seconds = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(template);
            Date data;
            data = formatter.parse(dataTime);
            long ms = data.getTime();
            seconds = String.valueOf(ms / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Returns whole hours from a count of seconds, e.g. 7260 gives "2".
     */
    public static String formatHours(long time) {
        return time / 3600 + "";

    }

    /**
     * Returns the minutes left over after whole hours, e.g. 7260 gives 121 % 60 = "1".
     */
    public static String formatMinutesOfHour(long time) {
        return (time / 60) % 60 + "";

    }

    public static String formatDateDiff(Date startDate, Date endDate) {
        // The difference is end minus start in milliseconds, so an end before the start gives a
        // negative duration.
        return formatDurationMillis(endDate.getTime() - startDate.getTime());
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by removing each larger unit in
     * turn, and drops the remaining milliseconds. For example, 90061000 gives "1 days 1 hours 1
     * minutes 1 seconds " with a trailing space.
     */
    private static String formatDurationMillis(long ms) {
        StringBuilder sb = new StringBuilder();
        long days = ms / (1000 * 60 * 60 * 24);
        long hours = (ms - (days * 1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (ms - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
        long s = (ms - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60))
                - (minutes * (1000 * 60))) / 1000;

        sb.append(days).append(" days ");
        sb.append(hours).append(" hours ");
        sb.append(minutes).append(" minutes ");
        sb.append(s).append(" seconds ");
        return (sb.toString());
    }

    /**
     * 按价格精度保留小数，默认两位
     */
    public static String formatPrice(double s) {
        // Starts at two decimals. Config is preferred over systemInfo, and any failure (a missing
        // object or non-numeric text) keeps the 2 without trying the other source.
        int count = 2;
        try {
            count = DhbApplication.config != null ? Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy()) : Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return NumberUtils.formatDecimal(s, count);
    }

    /**
     * 数量
     */
    public static String formatQuantity(String s) {

        // Type 0 selects the quantitative accuracy in formatByAccuracy.
        return formatByAccuracy(s, 0);
    }

    /**
     * 以配置信息中的精度为准
     */
    public static String formatByAccuracy(String s, int type) {
        // Returns "" when StringUtils.isNumeric rejects s, so Double.valueOf below only sees
        // accepted text.
        if (!StringUtils.isNumeric(s))
            return "";

        // Type 0 reads the quantitative accuracy and type 1 the price accuracy; any other type, or
        // a failed read, keeps 2. systemInfo is consulted only when config is null.
        int count = 2;

        try {
            if (DhbApplication.config != null) {
                if (type == 0) {
                    try {
                        count = Integer.valueOf(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (type == 1) {
                    try {
                        count = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (type == 0) {
                        count = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());

                    } else if (type == 1) {
                        count = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // txt is the number formatted to count decimals, and s is then trimmed of trailing zeros.
        // Whichever is shorter is returned, and a tie goes to txt.
        String txt = NumberUtils.formatDecimal(Double.valueOf(s), count);
        // 取短的
        if (s.indexOf(".") > 0) {
            // Anchored at the end, the reluctant match still strips every trailing zero: "2.000"
            // becomes "2.", and the next line turns that into "2"; "1.500" becomes "1.5".
            s = s.replaceAll("0+?$", "");// 去掉后面无用的零
            s = s.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
        }
        return s.length() >= txt.length() ? txt : s;
    }

    /**
     * smallSize is a dimension resource id. A null input yields an empty span, and numeric input
     * is first reformatted to price precision.
     */
    public static SpannableString makeSmallDecimalSpan(String s, int smallSize) {

        SpannableString ss = null;
        if (s == null) {
            ss = new SpannableString("");
        } else {
            if (StringUtils.isNumeric(s)) {
                s = formatPriceString(s);
            }

            ss = new SpannableString(s);
            // The small size covers the dot through the end, e.g. ".50" in "12.50". With no dot,
            // the index equals the length and the span is empty.
            int index = s.contains(".") ? s.indexOf(".") : s.length();
            ss.setSpan(
                    new AbsoluteSizeSpan(DhbApplication.appCtx.getResources().getDimensionPixelSize(
                            smallSize)),
                    index, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

    /**
     * 按价格精度截取小数，默认两位
     */
    public static String formatPriceString(String s) {
        // Empty input gives "0.00" whatever the configured precision is. Otherwise it uses the
        // same config-first lookup as formatPrice, with a fallback of 2.
        if (StringUtils.isEmpty(s))
            return "0.00";
        int count = 2;
        try {
            count = DhbApplication.config != null ? Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy()) : Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return NumberUtils.formatDecimalString(s, count);
    }

    /**
     * size and color are resource ids, and 0 skips that span. EXCLUSIVE_INCLUSIVE means text later
     * inserted at end is taken into the styled range.
     */
    public static SpannableString styleRange(String str, int start, int end, int color, int size) {
        SpannableString ss = new SpannableString(str);

        if (size != 0) {
            ss.setSpan(
                    new AbsoluteSizeSpan(DhbApplication.appCtx.getResources().getDimensionPixelSize(
                            size)),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (color != 0) {
            ss.setSpan(new ForegroundColorSpan(DhbApplication.appCtx.getResources().getColor(color)), start, end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ss;

    }

    /** 窗口背景阴影 */
    public static void fadeWindow(Context ctx, float start, float end) {
        // ctx must be an Activity because of the cast. The whole window's alpha is animated from
        // start to end over 200 ms and stays at end, so restoring it needs a second call with the
        // values swapped.
        final View decorView = ((Activity) ctx).getWindow().getDecorView();
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                decorView.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        anim.start();
    }

    public static String getCurrentProcessName(Context context) {

        // Matches this process's pid against the running app processes and returns that entry's
        // name, or null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * 设置价格输入框的筛选器
     */

    public static void setPriceInputFilter(EditText editText) {

        // The default of 0 means integer input. The config value is read first and a non-empty
        // systemInfo value then overwrites it. Non-numeric text makes Integer.parseInt throw,
        // because nothing catches it here.
        int count = 0;

        // 配置里面的精度，MHomeActivity.systemInfo 中的优先
        if (DhbApplication.config != null && DhbApplication.config.getGoods_set() != null
                && !StringUtils.isEmpty(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
            count = Integer.parseInt(DhbApplication.config.getGoods_set().getPrice_accuracy());
        }
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            count = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }

        // Zero precision switches to a numeric keyboard limited to 6 characters. Otherwise the
        // input type is left as it is and the filter array is replaced by a single
        // DecimalInputFilter(count).
        if (count == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        } else {
            // 只显示数字和小数点
            InputFilter[] filters = new InputFilter[] { new DecimalInputFilter(count) };
            editText.setFilters(filters);

        }
    }

    /**
     * 同价格实现
     */

    public static void setQuantityInputFilter(EditText editText) {

        // Mirrors setPriceInputFilter but reads the quantitative accuracy, with the same
        // systemInfo-over-config order and a default of 0.
        int count = 0;

        // 配置里面的精度，MHomeActivity.systemInfo 中的优先
        if (DhbApplication.config != null && DhbApplication.config.getGoods_set() != null
                && !StringUtils.isEmpty(DhbApplication.config.getGoods_set().getQuantitative_accuracy())) {
            count = Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
        }
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            count = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }

        if (count == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

        } else {
            editText.isTextSelectable();
            // 只显示数字和小数点
            InputFilter[] filters = new InputFilter[] { new DecimalInputFilter(count) };
            editText.setFilters(filters);
        }
    }

    /**
     * 同价格
     */

    public static String formatQuantityString(String s) {

        // Defaults to 0 decimals, unlike formatByAccuracy's 2. A non-empty systemInfo accuracy
        // overrides config.
        int count = 0;

        // 配置里面的精度，MHomeActivity.systemInfo 中的优先
        if (DhbApplication.config != null && DhbApplication.config.getGoods_set() != null
                && !StringUtils.isEmpty(DhbApplication.config.getGoods_set().getQuantitative_accuracy())) {
            count = Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
        }
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            count = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }

        return NumberUtils.formatDecimalString(s, count);
    }

    /**
     * Returns the current display metrics' height in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return dm.heightPixels;
    }

    /**
     * Returns the current display metrics' width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return dm.widthPixels;
    }

    /**
     * Applies the same visibility constant to every view passed; a null element throws.
     */
    public static void setVisibilityAll(int visible, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visible);
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so bounds are first set to
     * its minimum size. The top, right and bottom slots are cleared.
     */
    public static void setLeftDrawable(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获取要显示的标签
     */
    public static SpannableStringBuilder buildTagSpans(StringBuilder sb, String buyType,
            List<GoodsNewType> goodsNewTypeList) {
        // A null sb counts as empty text. The list is copied so the caller's list is not changed,
        // and nothing is added when there is neither a buyType nor a list.
        SpannableStringBuilder sbSpan = null;
        sb = sb == null ? new StringBuilder("") : sb;
        sbSpan = new SpannableStringBuilder(sb.toString());
        List<GoodsNewType> goodsNewType_1 = new ArrayList<GoodsNewType>();
        if (goodsNewTypeList != null && goodsNewTypeList.size() > 0) {
            goodsNewType_1.addAll(goodsNewTypeList);
        }

        if (!StringUtils.isEmpty(buyType) || goodsNewType_1.size() != 0) {
            if (!StringUtils.isEmpty(buyType)) {

                // buyType is a comma-separated list of codes. Each code adds one item, and codes
                // other than the four handled here add an item with no name or color set.
                String buyTypes[] = buyType.split(",");
                for (int j = 0; j < buyTypes.length; j++) {
                    GoodsNewType g = new GoodsNewType();
                    switch (buyTypes[j]) {
                        case "1":// 新品标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.xin_mwn));
                            g.setTags_color("8cde56");
                            break;
                        case "2":// 减价标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.jian_ia8));
                            g.setTags_color("81c9fe");
                            break;
                        case "3":// 热销标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.re_hpx));
                            g.setTags_color("ff8e77");
                            break;
                        case "100":// 促销标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.cu_ia0));
                            g.setTags_color("fcc727");
                            break;
                        default:
                            break;
                    }
                    goodsNewType_1.add(g);
                }
            }
            // buyType tags come after the list items. Because every tag is inserted at index 0,
            // the display order is reversed, and the last buyType code shows first.
            appendTagSpans(sbSpan, goodsNewType_1);
        }
        return sbSpan;
    }

    /**
     * 获取要显示的标签
     */
    public static SpannableStringBuilder buildTagSpansWithDefault(StringBuilder sb,
            String buyType, String defType, List<GoodsNewType> goodsNewTypeList) {

        // A sizeId of 0 is passed through to the span's height setter.
        return buildTagSpansWithSize(sb, buyType, defType, goodsNewTypeList, 0);
    }

    /**
     * 获取要显示的标签
     */
    public static SpannableStringBuilder buildTagSpansWithSize(StringBuilder sb, String buyType,
            String defType, List<GoodsNewType> goodsNewTypeList, @DimenRes int sizeId) {
        // The copied list is reversed so that, after the reversing effect of inserting at index 0,
        // list items show in their original order. For example, list [A,B] with defType "1,3" is
        // collected as [B,A,1,3] and displayed as 3 1 A B followed by the text.
        SpannableStringBuilder sbSpan = null;
        sb = sb == null ? new StringBuilder("") : sb;
        sbSpan = new SpannableStringBuilder(sb.toString());
        List<GoodsNewType> goodsNewType_1 = new ArrayList<GoodsNewType>();
        if (goodsNewTypeList != null && goodsNewTypeList.size() > 0) {
            goodsNewType_1.addAll(goodsNewTypeList);
        }
        Collections.reverse(goodsNewType_1);
        if (!StringUtils.isEmpty(defType) || goodsNewType_1.size() != 0 || !StringUtils.isEmpty(buyType)) {

            // add reserves one extra slot so that buyType follows the defType codes; defType "1,3"
            // with buyType "special" gives ["1","3","special"].
            int add = 0;
            if (!StringUtils.isEmpty(buyType)) {
                add = 1;
            }
            if (!StringUtils.isEmpty(defType)) {
                String buyTypes[] = new String[defType.split(",").length + add];

                for (int i = 0; i < buyTypes.length - add; i++) {
                    buyTypes[i] = defType.split(",")[i];
                }

                if (add != 0) {
                    buyTypes[buyTypes.length - 1] = buyType;
                }

                for (int j = 0; j < buyTypes.length; j++) {
                    GoodsNewType g = new GoodsNewType();

                    // Both the numeric codes and the promotion keys are recognized here. An
                    // unknown value still adds an item with no name.
                    switch (buyTypes[j]) {
                        case "1":// 新品标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.xin_mwn));
                            break;
                        case "2":// 减价标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.jian_ia8));
                            break;
                        case "3":// 热销标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.re_hpx));
                            break;
                        case "100":// 促销标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.cu_ia0));
                            break;
                        case "special":// 特价
                            g.setTags_name(AppHelper.appContext.getString(R.string.tejia_kpm));
                            break;

                        case "buy_present":// 买赠
                            g.setTags_name(AppHelper.appContext.getString(R.string.maizeng_z2u));
                            break;
                        case "full_gift":// 满赠
                            g.setTags_name(AppHelper.appContext.getString(R.string.manzeng_nt6));
                            break;
                        case "group_buy":// 团购
                            g.setTags_name(AppHelper.appContext.getString(R.string.tuangou_q1r));
                            break;
                        default:
                            break;
                    }
                    goodsNewType_1.add(g);
                }
            } else if(!StringUtils.isEmpty(buyType)) {

                GoodsNewType g = new GoodsNewType();

                switch (buyType) {
                    case "special":// 特价
                        g.setTags_name(AppHelper.appContext.getString(R.string.tejia_kpm));
                        break;

                    case "buy_present":// 买赠
                        g.setTags_name(AppHelper.appContext.getString(R.string.maizeng_z2u));
                        break;
                    case "full_gift":// 满赠
                        g.setTags_name(AppHelper.appContext.getString(R.string.manzeng_nt6));
                        break;
                    case "group_buy":// 团购
                        g.setTags_name(AppHelper.appContext.getString(R.string.tuangou_q1r));
                        break;
                    default:
                        break;
                }
                goodsNewType_1.add(g);

            
            
            }
            // sizeId is forwarded to each BorderedTagSpan's height.
            appendTagSpansWithSize(sbSpan, goodsNewType_1, sizeId);
        }
        return sbSpan;
    }
    
    /**
     * Collects the same tags as buildTagSpansWithSize but returns the list itself. The result is
     * null when all three inputs are empty; otherwise it is a new list holding the reversed input
     * items, then the defType tags, then buyType.
     */
    public static List<GoodsNewType> buildTagList( String buyType,
            String defType, List<GoodsNewType> goodsNewTypeList) {
            List<GoodsNewType> goodsNewType_1 = null ;
            if(StringUtils.isEmpty(defType) && ListUtils.isNullOrEmpty(goodsNewTypeList) && StringUtils.isEmpty(buyType)){
                return null;
            }
            goodsNewType_1 = new ArrayList<GoodsNewType>();
            if (goodsNewTypeList != null && goodsNewTypeList.size() > 0) {
            goodsNewType_1.addAll(goodsNewTypeList);
            }
            Collections.reverse(goodsNewType_1);

            int add = 0;
            if (!StringUtils.isEmpty(buyType)) {
                add = 1;
            }
            if (!StringUtils.isEmpty(defType)) {
                // Same layout as above: the defType codes fill the array, and buyType, if present,
                // takes the extra last slot.
                String buyTypes[] = new String[defType.split(",").length + add];

                for (int i = 0; i < buyTypes.length - add; i++) {
                    buyTypes[i] = defType.split(",")[i];
                }

                if (add != 0) {
                    buyTypes[buyTypes.length - 1] = buyType;
                }

                for (int j = 0; j < buyTypes.length; j++) {
                    GoodsNewType g = new GoodsNewType();

                    switch (buyTypes[j]) {
                        case "1":// 新品标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.xin_mwn));
                            break;
                        case "2":// 减价标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.jian_ia8));
                            break;
                        case "3":// 热销标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.re_hpx));
                            break;
                        case "100":// 促销标签
                            g.setTags_name(AppHelper.appContext.getString(R.string.cu_ia0));
                            break;
                        case "special":// 特价
                            g.setTags_name(AppHelper.appContext.getString(R.string.tejia_kpm));
                            break;

                        case "buy_present":// 买赠
                            g.setTags_name(AppHelper.appContext.getString(R.string.maizeng_z2u));
                            break;
                        case "full_gift":// 满赠
                            g.setTags_name(AppHelper.appContext.getString(R.string.manzeng_nt6));
                            break;
                        case "group_buy":// 团购
                            g.setTags_name(AppHelper.appContext.getString(R.string.tuangou_q1r));
                            break;
                        default:
                            // Unlike the span builders, an unknown code is kept as the tag's name
                            // rather than being left unnamed.
                            g.setTags_name(buyTypes[j]);
                            break;
                    }
                    goodsNewType_1.add(g);
                }
            } else if(!StringUtils.isEmpty(buyType)) {

                GoodsNewType g = new GoodsNewType();

                switch (buyType) {
                    case "special":// 特价
                        g.setTags_name(AppHelper.appContext.getString(R.string.tejia_kpm));
                        break;

                    case "buy_present":// 买赠
                        g.setTags_name(AppHelper.appContext.getString(R.string.maizeng_z2u));
                        break;
                    case "full_gift":// 满赠
                        g.setTags_name(AppHelper.appContext.getString(R.string.manzeng_nt6));
                        break;
                    case "group_buy":// 团购
                        g.setTags_name(AppHelper.appContext.getString(R.string.tuangou_q1r));
                        break;
                    default:
                        // An unknown buyType becomes the tag name itself.
                        g.setTags_name(buyType);
                        break;
                }
                goodsNewType_1.add(g);

            
            
            }
        return goodsNewType_1; 
    }


    /**
     * 添加标签
     */
    private static void appendTagSpans(SpannableStringBuilder sbSpan, List<GoodsNewType> goodsNewType) {
        // Size 0 is passed to BorderedTagSpan.setHeightRes.
        appendTagSpansWithSize(sbSpan, goodsNewType, 0);
    }

    /**
     * 添加标签
     */
    private static void appendTagSpansWithSize(SpannableStringBuilder sbSpan,
            List<GoodsNewType> goodsNewType, @DimenRes int sizeId) {
        // Each tag is inserted at index 0 as " name ". The spans cover the leading space and the
        // name (len = name length + 1), and the trailing space is left as a gap before the
        // following text. For "AB", " AB " is inserted and 0–3 covers " AB".
        if (goodsNewType.size() > 0) {
            for (int k = 0; k < goodsNewType.size(); k++) {
                BorderedTagSpan tagSpan = new BorderedTagSpan(Color.parseColor("#ff6645"),
                        Color.parseColor("#ff6645"));
                sbSpan.insert(0, " " + goodsNewType.get(k).getTags_name() + " ");
                int len = goodsNewType.get(k).getTags_name().length() + 1;
                // EXCLUSIVE_EXCLUSIVE keeps the next insert at index 0 out of this tag's spans,
                // which simply shift right with their text.
                sbSpan.setSpan(new RelativeSizeSpan((float) 0.9), 0,
                        len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体大小为0.9倍
                sbSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, len,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // If setHeightRes or setSpan throws, the trace is printed and that tag keeps its
                // size and color spans but has no border span.
                try {
                    tagSpan.setHeightRes(sizeId);
                    sbSpan.setSpan(tagSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 生成带标签的Spanned字符串
     * 
     * @param rawText 原来的字符串
     * @param tags 要追加的标签
     * @param textColor 标签文字颜色
     * @param bgColor 背景色
     * @param sizeId 标签尺寸
     */
    public static Spanned buildLabelSpanned(String rawText, List<String> tags, int textColor,
            int bgColor, @DimenRes int sizeId) {
        // Tags are placed before rawText, and the last tag in the list ends up first.
        SpannableStringBuilder sbSpan = new SpannableStringBuilder(rawText);
        appendLabelSpans(sbSpan, tags, textColor, bgColor, sizeId);
        return sbSpan;
    }

    /**
     * 追加标签，每个标签插入到最前面
     * 
     * @param sbSpan 原来的字符串
     * @param tags 要追加的标签
     * @param textColor 标签文字颜色
     * @param bgColor 背景色
     * @param sizeId 标签尺寸
     */
    private static void appendLabelSpans(SpannableStringBuilder sbSpan, List<String> tags, int textColor, int bgColor,
            @DimenRes int sizeId) {
        if (tags.size() > 0) {
            for (int k = 0; k < tags.size(); k++) {
                TagSpan2 tagSpan = new TagSpan2(bgColor, textColor);
                // Each tag is followed by two spaces, and the styled range is fixed at three
                // characters. For a one-character tag "X" that covers " X " and leaves the second
                // trailing space unstyled.
                sbSpan.insert(0, " " + tags.get(k) + "  ");
                int len = 3; // 第一个是包含前后的空格
                sbSpan.setSpan(new RelativeSizeSpan(0.8F), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体大小为0.8倍
                sbSpan.setSpan(new ForegroundColorSpan(textColor), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // If setWidthDimen or setSpan throws, the trace is printed and the tag keeps its
                // size and color but has no TagSpan2.
                try {
                    tagSpan.setWidthDimen(sizeId);
                    sbSpan.setSpan(tagSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 用来判断是否开启im
     */
    public static boolean isImOpen() {
        // True only when the config and its IM settings exist and im_open is exactly "T"; the
        // comparison is case-sensitive.
        return (DhbApplication.config != null && DhbApplication.config.getIm_set() != null
                && "T".equals(DhbApplication.config.getIm_set().getIm_open()));
    }

    /**
     * 从传入的view生成截图
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        // Returns null for a null view or one with zero width or height, which is the case before
        // layout. Otherwise it renders the view's current drawing into a new ARGB_8888 bitmap of
        // the same size.
        if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }

        return bitmap;
    }

    public static String getProcessNameFromProc() {
        BufferedReader cmdlineReader = null;
        try {
            int pid = android.os.Process.myPid();
            // /proc/<pid>/cmdline holds the command line as NUL-separated arguments. Its first
            // line begins with the process name, and trim() removes the trailing NUL padding
            // because NUL is below the space character.
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
