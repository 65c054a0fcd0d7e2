/*
 * ButterKnife binder for FindPasswordActivity. It fills the activity's annotated view fields from
 * the layout by id, and unbind sets them back to null. The activity's ButterKnife.bind call
 * creates it, so the fields are usable only after setContentView and bind have run.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type. The quoted field
    // name is used in that error message.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", ClearEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.yzmBtn = Utils.findRequiredViewAsType(source, R.id.yzm_btn, "field 'yzmBtn'", Button.class);
    target.yzmV = Utils.findRequiredViewAsType(source, R.id.edt_vld, "field 'yzmV'", ClearEditText.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    target.voiceBtn = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voiceBtn'", TextView.class);
    target.valLayout = Utils.findRequiredViewAsType(source, R.id.val_layout, "field 'valLayout'", LinearLayout.class);
    target.codeImgV = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_img, "field 'codeImgV'", SimpleDraweeView.class);
    target.sbmV = Utils.findRequiredViewAsType(source, R.id.valid_code, "field 'sbmV'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binder no longer holds the activity.
    this.target = null;

    target.ibtnBack = null;
    target.edtPhone = null;
    target.btnConfirm = null;
    target.yzmBtn = null;
    target.yzmV = null;
    target.voiceLayout = null;
    target.voiceBtn = null;
    target.valLayout = null;
    target.codeImgV = null;
    target.sbmV = null;
  }
}
