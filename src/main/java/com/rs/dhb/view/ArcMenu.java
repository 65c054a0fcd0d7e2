package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the home screen's floating arc menu (its buttons are children in the layout).
 */
public class ArcMenu extends FrameLayout {

    /**
     * Plain FrameLayout; the two constructors let it be built in code and from XML.
     */
    public ArcMenu(Context context) {
        super(context);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
