/*
 * Puts the settings screen's back button and its password, account and personal-info rows into the
 * matching fields of SettingActivity, and sets them to null on unbind.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no view given, lookups search the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.setting_info_back, "field 'backBtn'", ImageButton.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.setting_edit_password, "field 'editPassword'", RelativeLayout.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.setting_edit_account, "field 'editAccount'", RelativeLayout.class);
    target.personInfo = Utils.findRequiredViewAsType(source, R.id.setting_person_info, "field 'personInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws at the check above.
    this.target = null;

    target.backBtn = null;
    target.editPassword = null;
    target.editAccount = null;
    target.personInfo = null;
  }
}
