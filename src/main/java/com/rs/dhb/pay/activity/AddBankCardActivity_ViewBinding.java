/*
 * Connects AddBankCardActivity's @BindView fields to views by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any source view given. Each lookup throws, naming the field in its message, when the id is
 * missing or, for typed lookups, the view has the wrong class. unbind nulls every field and may
 * run only once; a second call throws IllegalStateException.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The decor view contains the whole window content, so every id placed there by setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // mImBankList and back use plain View lookups with no cast, so any view class is accepted for
    // them.
    target.mImBankList = Utils.findRequiredView(source, R.id.im_bank_list, "field 'mImBankList'");
    target.yzmBtn = Utils.findRequiredViewAsType(source, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'btnConfirm'", TextView.class);
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.editBankCode = Utils.findRequiredViewAsType(source, R.id.edit_bank_code, "field 'editBankCode'", EditText.class);
    target.editIdCardName = Utils.findRequiredViewAsType(source, R.id.edit_id_card_name, "field 'editIdCardName'", EditText.class);
    target.editIdCardNum = Utils.findRequiredViewAsType(source, R.id.edit_id_card_num, "field 'editIdCardNum'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edtPhone'", EditText.class);
    target.yzmV = Utils.findRequiredViewAsType(source, R.id.edt_vld, "field 'yzmV'", EditText.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running twice.
    this.target = null;

    target.mImBankList = null;
    target.yzmBtn = null;
    target.btnConfirm = null;
    target.checkAgreement = null;
    target.tvAgreement = null;
    target.bankName = null;
    target.editBankCode = null;
    target.editIdCardName = null;
    target.editIdCardNum = null;
    target.edtPhone = null;
    target.yzmV = null;
    target.back = null;
  }
}
