/*
 * Text view whose setTextSize treats its argument as scaled pixels and writes the result straight
 * into the paint.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class WheelTextView extends TextView {

    public WheelTextView(Context context) {
        super(context);
    }

    public WheelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTextSize(float size) {
        Context c = getContext();
        Resources r;

        // Falls back to the system resources when there is no context.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        // With a scaled density of 2, a size of 15 becomes 30 pixels.
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, r.getDisplayMetrics());

        // The paint is touched only when the size changes, and the view is redrawn only once a
        // layout exists.
        if (size != getPaint().getTextSize()) {
            getPaint().setTextSize(size);
            if (getLayout() != null) {
                invalidate();
            }
        }
    }
}
