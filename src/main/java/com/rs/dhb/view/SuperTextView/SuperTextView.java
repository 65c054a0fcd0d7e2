package com.rs.dhb.view.SuperTextView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A TextView filled with a solid color; the Adjuster effects (effects/) draw over it, and while
 * auto-adjust and the animation are on it redraws every frame. SuperTextDialog lists
 * some lines of text (e.g. the partner suppliers of a cart) in a dialog from the bottom.
 */
public class SuperTextView extends TextView {
    private int solid = Color.TRANSPARENT;
    private boolean autoAdjust;
    private boolean animating;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSolid() {
        return solid;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    /**
     * Starts the per-frame redraw, which runs only while auto-adjust is also on.
     */
    public void startAnim() {
        animating = true;
        invalidate();
    }

    public void stopAnim() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The solid fill is drawn first and the text over it. drawColor blends over the canvas, so
        // the default transparent fill changes nothing.
        canvas.drawColor(solid);
        super.onDraw(canvas);
        // Each frame schedules the next while both flags are true; stopAnim or
        // setAutoAdjust(false) ends the loop at the next frame.
        if (animating && autoAdjust) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * An effect drawn over a SuperTextView.
     */
    public static abstract class Adjuster {
        protected abstract void draw(SuperTextView superTextView, Canvas canvas);

        /**
         * By default the effect consumes no touch events.
         */
        public boolean onTouch(SuperTextView superTextView, MotionEvent event) {
            return false;
        }
    }

    /**
     * A dialog that shows a title and lines of text; tapping outside or a line closes it.
     */
    public static class SuperTextDialog extends Dialog {

        /**
         * Private, so dialogs are only made through create.
         */
        private SuperTextDialog(Context context, int style) {
            super(context, style);
        }

        /** Title and button texts may be null; the listener, if a View.OnClickListener, gets line taps. */
        public static SuperTextDialog create(Context context, int style, String title, String[] lines, String button,
                                             View.OnClickListener listener) {
            // The views are built in code. Tapping the title or button line closes the dialog
            // without calling the listener.
            final SuperTextDialog dialog = new SuperTextDialog(context, style);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            if (title != null) {
                addLine(layout, title, null, dialog);
            }
            if (lines != null) {
                for (String line : lines) {
                    addLine(layout, line, listener, dialog);
                }
            }
            if (button != null) {
                addLine(layout, button, null, dialog);
            }
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        private static void addLine(LinearLayout layout, String text, final View.OnClickListener listener,
                                    final Dialog dialog) {
            TextView view = new TextView(layout.getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            // 24 raw pixels above and below each line, not scaled for screen density.
            view.setPadding(0, 24, 0, 24);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // The listener runs first, and every tap then closes the dialog.
                    dialog.dismiss();
                }
            });
            layout.addView(view);
        }

        /** Shows the dialog at the bottom with that window animation. */
        public SuperTextDialog setAnimation(int animationStyle) {
            // If there is no window, gravity and animation stay unchanged.
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(animationStyle);
            }
            return this;
        }
    }
}
