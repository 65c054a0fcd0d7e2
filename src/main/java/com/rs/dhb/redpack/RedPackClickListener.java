/*
 * Click listener that opens a new red-pack popup for the stored activity and order number. It
 * anchors the popup on the view given at construction, not on the view that was clicked.
 */
package com.rs.dhb.redpack;

import android.app.Activity;
import android.view.View;

public class RedPackClickListener implements View.OnClickListener{
    View view;
    private Activity activity;
    private String ordersNum;
    public RedPackClickListener(Activity activity, String ordersNum, View view){
        this.view=view;
        this.activity=activity;
        this.ordersNum=ordersNum;
    }

    @Override
    public void onClick(View view) {
        RedPackPopup.create().showPopup(this.view,activity,ordersNum);
    }
}
