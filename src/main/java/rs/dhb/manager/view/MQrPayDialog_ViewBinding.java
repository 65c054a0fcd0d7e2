/*
 * Connects MQrPayDialog's view fields and click handler to its layout, and undoes this later. The
 * constructor fills seven view fields and attaches debounced click listeners to three views. Each
 * of those listeners forwards to the dialog's onclick. unbind clears the fields, detaches the
 * listeners and marks the binding as finished.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MQrPayDialog_ViewBinding implements Unbinder {
    private MQrPayDialog target;
    private View refreshBtnView;
    private View closeBtnView;
    private View confirmBtnView;

    @UiThread
    public MQrPayDialog_ViewBinding(MQrPayDialog dialog) {
        // Uses the dialog's window decor view as the search root, so the content view must already
        // be set when this runs.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public MQrPayDialog_ViewBinding(final MQrPayDialog target, View source) {
        this.target = target;
        target.payNumTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_this_time_pay_num, "field 'payNumTv'", TextView.class);
        target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_deadline, "field 'deadlineTv'", TextView.class);
        target.invalidLabelTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_invalid_label, "field 'invalidLabelTv'", TextView.class);
        // The refresh button is both a field and a click target. It is found once as a plain View,
        // cast to Button for the field, and kept so unbind can remove its listener.
        View clickView = Utils.findRequiredView(source, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn' and method 'onclick'");
        target.invalidRefreshBtn = Utils.castView(clickView, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn'", Button.class);
        this.refreshBtnView = clickView;
        // DebouncingOnClickListener drops clicks that come too close together, which keeps a
        // double tap from sending two requests.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_code, "field 'qrCode'", SimpleDraweeView.class);
        target.payTipTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_tip, "field 'payTipTv'", TextView.class);
        target.payConfirmLayout = Utils.findRequiredViewAsType(source, R.id.pay_confirm_layout, "field 'payConfirmLayout'", FrameLayout.class);
        // The close and confirm buttons are only click targets, with no dialog field. They are
        // kept solely so unbind can detach their listeners.
        clickView = Utils.findRequiredView(source, R.id.qr_pay_close_btn, "method 'onclick'");
        this.closeBtnView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onclick'");
        this.confirmBtnView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MQrPayDialog target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.payNumTv = null;
            target.deadlineTv = null;
            target.invalidLabelTv = null;
            target.invalidRefreshBtn = null;
            target.qrCode = null;
            target.payTipTv = null;
            target.payConfirmLayout = null;
            // Listeners are removed before the references are dropped, so the views no longer
            // point back at the dialog through their click handlers.
            this.refreshBtnView.setOnClickListener(null);
            this.refreshBtnView = null;
            this.closeBtnView.setOnClickListener(null);
            this.closeBtnView = null;
            this.confirmBtnView.setOnClickListener(null);
            this.confirmBtnView = null;
        }
    }
}
