/*
 * Attaches the check image, bank name, card number and root layout of one bank card row to a
 * BankCardBindAdapter.Holder, and clears them again in unbind. The constructor runs on the UI
 * thread. A second unbind throws.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class BankCardBindAdapter$Holder_ViewBinding implements Unbinder {
    private BankCardBindAdapter.Holder target;

    @UiThread
    public BankCardBindAdapter$Holder_ViewBinding(BankCardBindAdapter.Holder target, View source) {
        this.target = target;

        // Any id that is missing from the row layout, or whose view has the wrong type, makes this
        // constructor throw before the holder can be used.
        target.bankCheckImg = Utils.findRequiredViewAsType(source, R.id.bank_check_img, "field 'bankCheckImg'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardBindAdapter.Holder target = this.target;
        // The target is nulled before its fields so that a repeated unbind fails here, not partway
        // through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankCheckImg = null;
        target.bankName = null;
        target.bankCardNum = null;
        target.rootLayout = null;
    }
}
