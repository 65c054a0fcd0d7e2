/*
 * Image span with no added behaviour, built either from a drawable resource id or from a drawable.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class TagSpan extends ImageSpan {
    public TagSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public TagSpan(Drawable drawable) {
        super(drawable);
    }
}
