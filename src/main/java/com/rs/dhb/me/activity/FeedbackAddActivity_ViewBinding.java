/*
 * Looks up the eight views of the feedback-add screen in a view tree and stores them in fields of
 * a FeedbackAddActivity, then sets those fields back to null when unbind is called. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup throws if the id is missing or the view has the wrong type,
 * and the error names the field.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class FeedbackAddActivity_ViewBinding implements Unbinder {
  private FeedbackAddActivity target;

  @UiThread
  public FeedbackAddActivity_ViewBinding(FeedbackAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAddActivity_ViewBinding(FeedbackAddActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so if one throws, every field after it stays unset.
    target.edtSuggestion = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'edtSuggestion'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.typeChoiseLayout = Utils.findRequiredViewAsType(source, R.id.lay_fdbk_type, "field 'typeChoiseLayout'", RelativeLayout.class);
    target.typeV = Utils.findRequiredViewAsType(source, R.id.fdbk_type_tv, "field 'typeV'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'okBtn'", Button.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.add_extra_remark_l, "field 'inputLayout'", RelativeLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAddActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSuggestion = null;
    target.tvCount = null;
    target.ibtnBack = null;
    target.typeChoiseLayout = null;
    target.typeV = null;
    target.okBtn = null;
    target.inputLayout = null;
    target.mRvType = null;
  }
}
