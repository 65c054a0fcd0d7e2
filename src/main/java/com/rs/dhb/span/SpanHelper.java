package com.rs.dhb.span;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.view.TagSpan;
import com.zenvidex.dhbplugin.util.StringUtils;

/**
 * Tag span building utilities.
 */
public class SpanHelper {

    /**
     * Each known key is inserted at the front. With several tags, the last one processed ends up
     * first in the text. Unknown keys add nothing.
     */
    private static void appendTagText(StringBuilder stringBuilder, String key) {
        switch (key) {
            case "1":
                // Dereferences appContext, so it must be set before tags are built.
                stringBuilder.insert(0, AppHelper.appContext.getString(R.string.xin_o5t));
                break;
            case "2":
                stringBuilder.insert(0, AppHelper.appContext.getString(R.string.re_mij));
                break;
            case "3":
                stringBuilder.insert(0, AppHelper.appContext.getString(R.string.tui_q62));
                break;
            case "100":
                stringBuilder.insert(0, AppHelper.appContext.getString(R.string.cu_iez));
                break;
        }
    }

    /**
     * Build SpannableStringBuilder with tag spans.
     * @param context Context for span rendering
     * @param stringBuilder the text builder (name)
     * @param tage the tag string e.g. "1,2,100"
     * @return SpannableStringBuilder with tag spans applied
     */
    public static SpannableStringBuilder buildTagSpannable(Context context, StringBuilder stringBuilder, String tage) {
        // Phase 1: prepend tag text
        if (!StringUtils.isNullOrEmpty(tage)) {
            // Text for each tag is prepended before the spannable is created, so the span
            // positions below refer to this prefixed string.
            String[] list = tage.split(",");
            for (int a = list.length - 1; a >= 0; a--) {
                appendTagText(stringBuilder, list[a]);
            }
        }
        // Phase 2: build spannable with TagSpan
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        if (!StringUtils.isNullOrEmpty(tage)) {
            String[] list = tage.split(",");
            int current = 0;
            for (int a = 0; a < list.length; a++) {
                // An unknown key keeps the previous tag's drawable, or 0 if it comes first, but
                // still consumes a 6-character slot.
                switch (list[a]) {
                    case "1":
                        current = R.drawable.tag04;
                        break;
                    case "2":
                        current = R.drawable.tag03;
                        break;
                    case "3":
                        current = R.drawable.tag01;
                        break;
                    case "100":
                        current = R.drawable.tag02;
                        break;
                }
                // Spans are placed at fixed offsets, assuming each tag text occupies 6 characters:
                // 5 covered by the span plus 1 more. For example, tag index 1 spans characters 6
                // to 11. The positions follow the list order, as does the prepended text.
                int start = 6 * a;
                int end = start + 5;
                spannableStringBuilder.setSpan(new TagSpan(context, current), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
