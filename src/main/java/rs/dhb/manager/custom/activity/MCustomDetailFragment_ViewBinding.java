/*
 * Binds every view field of MCustomDetailFragment to the view with the matching id under the given
 * root, using ButterKnife's Utils. Each lookup throws an IllegalStateException naming the field
 * when the id is missing or the view has another type, so a layout change surfaces at bind time,
 * not later as a null. unbind clears the same fields and drops the fragment reference, leaving the
 * fragment holding no views once its view is gone. The binding can be cleared once; a second
 * unbind throws. Any field bound in the constructor must also be nulled in unbind, or the fragment
 * keeps a dead view.
 */
package rs.dhb.manager.custom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * Binds MCustomDetailFragment's fields to the views of fgm_m_custom_detail (ButterKnife's binding
 * for the fragment, written the way the generated ones in this tree are).
 */
public class MCustomDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private MCustomDetailFragment target;

    /**
     * Must run on the UI thread after the fragment's layout is inflated, with source being the
     * root of that layout.
     */
    @UiThread
    public MCustomDetailFragment_ViewBinding(MCustomDetailFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message, and the class argument must
        // match the view's actual type in the layout.
        target.accountLoginV = Utils.findRequiredViewAsType(source, R.id.account_login_e, "field 'accountLoginV'", EditText.class);
        target.accountNameV = Utils.findRequiredViewAsType(source, R.id.account_name_e, "field 'accountNameV'", EditText.class);
        target.accountStatusV = Utils.findRequiredViewAsType(source, R.id.account_status_t, "field 'accountStatusV'", TextView.class);
        // Editable inputs are bound as EditText and display-only values as TextView. Changing a
        // view's type in the layout to one that is not an instance of the class given here makes
        // binding throw.
        target.accountNumV = Utils.findRequiredViewAsType(source, R.id.account_num_e, "field 'accountNumV'", EditText.class);
        target.accountTypeV = Utils.findRequiredViewAsType(source, R.id.account_type_t, "field 'accountTypeV'", TextView.class);
        target.accountAreaV = Utils.findRequiredViewAsType(source, R.id.account_area_t, "field 'accountAreaV'", TextView.class);
        target.accountRemarkV = Utils.findRequiredViewAsType(source, R.id.account_mark_e, "field 'accountRemarkV'", EditText.class);
        target.accountContactV = Utils.findRequiredViewAsType(source, R.id.account_contact_e, "field 'accountContactV'", EditText.class);
        target.accountPhoneV = Utils.findRequiredViewAsType(source, R.id.account_phone_e, "field 'accountPhoneV'", EditText.class);
        target.accountEmailV = Utils.findRequiredViewAsType(source, R.id.account_email_e, "field 'accountEmailV'", EditText.class);
        target.accountywyV = Utils.findRequiredViewAsType(source, R.id.account_ywy_t, "field 'accountywyV'", TextView.class);
        target.accountDetailAddrV = Utils.findRequiredViewAsType(source, R.id.account_addr_detail_e, "field 'accountDetailAddrV'", EditText.class);
        target.accountAddrV = Utils.findRequiredViewAsType(source, R.id.account_addr_t, "field 'accountAddrV'", TextView.class);
        target.accountPayV = Utils.findRequiredViewAsType(source, R.id.account_pay_m_t, "field 'accountPayV'", TextView.class);
        // Both time fields are EditText, so they are bound like the other inputs even though they
        // sit next to row containers below.
        target.mAccountTimeE = Utils.findRequiredViewAsType(source, R.id.account_time_e, "field 'mAccountTimeE'", EditText.class);
        target.mOrderTimeE = Utils.findRequiredViewAsType(source, R.id.order_time_e, "field 'mOrderTimeE'", EditText.class);
        // The row container fields are all cast to RelativeLayout, so changing a row's root type
        // in the layout must be matched here.
        target.accountStatusLayout = Utils.findRequiredViewAsType(source, R.id.account_status_layout, "field 'accountStatusLayout'", RelativeLayout.class);
        target.accountPwdLayout = Utils.findRequiredViewAsType(source, R.id.account_pwd_layout, "field 'accountPwdLayout'", RelativeLayout.class);
        target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
        target.rlLoginTime = Utils.findRequiredViewAsType(source, R.id.rl_login_time, "field 'rlLoginTime'", RelativeLayout.class);
        target.accountTypeLayout = Utils.findRequiredViewAsType(source, R.id.account_type_layout, "field 'accountTypeLayout'", RelativeLayout.class);
        target.accountAreaLayout = Utils.findRequiredViewAsType(source, R.id.account_area_layout, "field 'accountAreaLayout'", RelativeLayout.class);
        target.accountywyLayout = Utils.findRequiredViewAsType(source, R.id.account_ywy_layout, "field 'accountywyLayout'", RelativeLayout.class);
        target.accountPayLayout = Utils.findRequiredViewAsType(source, R.id.account_pay_layout, "field 'accountPayLayout'", RelativeLayout.class);
        target.accountAddrLayout = Utils.findRequiredViewAsType(source, R.id.account_addr_layout, "field 'accountAddrLayout'", RelativeLayout.class);
        // The bj fields are bound from ids with the same suffix. The numbering is not contiguous:
        // there is no bj14V or bj15V binding.
        target.bj1V = Utils.findRequiredViewAsType(source, R.id.account_bj, "field 'bj1V'", TextView.class);
        target.bj2V = Utils.findRequiredViewAsType(source, R.id.account_bj2, "field 'bj2V'", TextView.class);
        target.bj3V = Utils.findRequiredViewAsType(source, R.id.account_bj3, "field 'bj3V'", TextView.class);
        target.bj4V = Utils.findRequiredViewAsType(source, R.id.account_bj4, "field 'bj4V'", TextView.class);
        target.bj5V = Utils.findRequiredViewAsType(source, R.id.account_bj5, "field 'bj5V'", TextView.class);
        target.bj6V = Utils.findRequiredViewAsType(source, R.id.account_bj6, "field 'bj6V'", TextView.class);
        target.bj7V = Utils.findRequiredViewAsType(source, R.id.account_bj7, "field 'bj7V'", TextView.class);
        target.bj8V = Utils.findRequiredViewAsType(source, R.id.account_bj8, "field 'bj8V'", TextView.class);
        target.bj9V = Utils.findRequiredViewAsType(source, R.id.account_bj9, "field 'bj9V'", TextView.class);
        // Bound as TextView, so any TextView subclass in the layout satisfies it, including a
        // Button.
        target.sendMsgBtn = Utils.findRequiredViewAsType(source, R.id.send_msg_btn, "field 'sendMsgBtn'", TextView.class);
        target.bj10V = Utils.findRequiredViewAsType(source, R.id.account_bj10, "field 'bj10V'", TextView.class);
        target.bj11V = Utils.findRequiredViewAsType(source, R.id.account_bj11, "field 'bj11V'", TextView.class);
        target.bj12V = Utils.findRequiredViewAsType(source, R.id.account_bj12, "field 'bj12V'", TextView.class);
        target.bj13V = Utils.findRequiredViewAsType(source, R.id.account_bj13, "field 'bj13V'", TextView.class);
        target.bj16V = Utils.findRequiredViewAsType(source, R.id.account_bj16, "field 'bj16V'", TextView.class);
        // The only LinearLayout binding; the layout's custom_btn_layout must be a LinearLayout or
        // a subclass of it.
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.custom_btn_layout, "field 'btnLayout'", LinearLayout.class);
        // These require a Button, unlike sendMsgBtn, so a plain TextView under these ids fails
        // binding.
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.account_pwd_e, "field 'pwdEditText'", EditText.class);
        target.resetPwdTextView = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwdTextView'", TextView.class);
        target.pwdTipsV = Utils.findRequiredViewAsType(source, R.id.ic_tips, "field 'pwdTipsV'", TextView.class);
        target.remarkLine = Utils.findRequiredViewAsType(source, R.id.remark_line, "field 'remarkLine'", TextView.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", RelativeLayout.class);
        // The two order buttons come from ids x_order_btn and f_order_btn, which do not follow the
        // field names.
        target.stdOrderBtn = Utils.findRequiredViewAsType(source, R.id.x_order_btn, "field 'stdOrderBtn'", Button.class);
        target.fdOrderBtn = Utils.findRequiredViewAsType(source, R.id.f_order_btn, "field 'fdOrderBtn'", Button.class);
    }

    /**
     * Marked CallSuper, so any subclass that overrides unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the fragment reachable for clearing its fields after this.target is
        // nulled.
        MCustomDetailFragment target = this.target;
        // A second call finds target null and throws, so unbind is not idempotent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor one for one, in the same order; a binding added there needs its
        // null assignment here.
        target.accountLoginV = null;
        target.accountNameV = null;
        target.accountStatusV = null;
        target.accountNumV = null;
        target.accountTypeV = null;
        target.accountAreaV = null;
        target.accountRemarkV = null;
        target.accountContactV = null;
        target.accountPhoneV = null;
        target.accountEmailV = null;
        target.accountywyV = null;
        target.accountDetailAddrV = null;
        target.accountAddrV = null;
        target.accountPayV = null;
        target.mAccountTimeE = null;
        target.mOrderTimeE = null;
        target.accountStatusLayout = null;
        target.accountPwdLayout = null;
        target.rlOrderTime = null;
        target.rlLoginTime = null;
        target.accountTypeLayout = null;
        target.accountAreaLayout = null;
        target.accountywyLayout = null;
        target.accountPayLayout = null;
        target.accountAddrLayout = null;
        target.bj1V = null;
        target.bj2V = null;
        target.bj3V = null;
        target.bj4V = null;
        target.bj5V = null;
        target.bj6V = null;
        target.bj7V = null;
        target.bj8V = null;
        target.bj9V = null;
        target.sendMsgBtn = null;
        target.bj10V = null;
        target.bj11V = null;
        target.bj12V = null;
        target.bj13V = null;
        target.bj16V = null;
        target.btnLayout = null;
        target.saveBtn = null;
        target.pwdEditText = null;
        target.resetPwdTextView = null;
        target.pwdTipsV = null;
        target.remarkLine = null;
        target.remarkLayout = null;
        target.stdOrderBtn = null;
        // The last field cleared; after this the fragment holds no view references from this
        // binding.
        target.fdOrderBtn = null;
    }
}
