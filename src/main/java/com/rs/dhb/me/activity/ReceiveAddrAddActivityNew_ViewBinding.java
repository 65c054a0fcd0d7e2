/*
 * Connects the address form's view fields to its layout. The constructor finds each required view
 * by id, checks its type and stores it on the activity. unbind clears those fields and the stored
 * target.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReceiveAddrAddActivityNew_ViewBinding implements Unbinder {
  private ReceiveAddrAddActivityNew target;

  @UiThread
  public ReceiveAddrAddActivityNew_ViewBinding(ReceiveAddrAddActivityNew target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at bind time if a view is missing or of the wrong type, and the field name
   * in the message says which one.
   */
  @UiThread
  public ReceiveAddrAddActivityNew_ViewBinding(ReceiveAddrAddActivityNew target, View source) {
    this.target = target;

    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.layDefault = Utils.findRequiredViewAsType(source, R.id.lay_default, "field 'layDefault'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.edtClient = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'edtClient'", EditText.class);
    target.tvDeailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDeailAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layDetailAddress = Utils.findRequiredViewAsType(source, R.id.lay_detail_address, "field 'layDetailAddress'", RelativeLayout.class);
    target.lineAddrDetail = Utils.findRequiredViewAsType(source, R.id.line_addr_detail, "field 'lineAddrDetail'", TextView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddrAddActivityNew target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
    target.tvAddress = null;
    target.edtContact = null;
    target.edtPhone = null;
    target.layDefault = null;
    target.ivDefault = null;
    target.tvConfirm = null;
    target.edtClient = null;
    target.tvDeailAddress = null;
    target.tvTitle = null;
    target.layDetailAddress = null;
    target.lineAddrDetail = null;
    target.llAddr = null;
  }
}
