/*
 * Shows a toast built from the toast_image layout, with a message and an icon centred on the
 * screen. setIcon and setMessage change the same inflated view after construction, so one toast
 * can be shown again with new content.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvidex.dhbplugin.R;

public class ImageToast extends Toast {

    private View contentView;

    public ImageToast(Context context, String message, int imageId) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the view becomes the toast's own root through setView.
        contentView = inflater.inflate(R.layout.toast_image, null);
        TextView textView = (TextView) contentView.findViewById(R.id.toast_msg);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.toast_img);
        textView.setText(message);
        imageView.setImageResource(imageId);
        // A duration of 0 is Toast.LENGTH_SHORT.
        this.setDuration(0);
        this.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.setView(contentView);
    }

    public void setIcon(@DrawableRes int imageId) {
        ((ImageView) contentView.findViewById(R.id.toast_img)).setImageResource(imageId);
    }

    public void setMessage(String message) {
        ((TextView) contentView.findViewById(R.id.toast_msg)).setText(message);
    }

}
