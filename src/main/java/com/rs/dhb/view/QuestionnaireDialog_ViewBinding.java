/*
 * Wires QuestionnaireDialog's close and accept buttons to its onclick method. There are no field
 * bindings: each button is found by id in the source view, kept, and given a debouncing listener
 * that forwards the click. unbind clears those listeners and references once, and a second call
 * throws.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class QuestionnaireDialog_ViewBinding implements Unbinder {
  private QuestionnaireDialog target;

  private View closeBtnView;

  private View acceptBtnView;

  @UiThread
  public QuestionnaireDialog_ViewBinding(QuestionnaireDialog target) {
    // With no view given, lookups search the dialog window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireDialog_ViewBinding(final QuestionnaireDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, so both buttons must exist in
    // dialog_questionnaire.
    view = Utils.findRequiredView(source, R.id.questionnaire_close_btn, "method 'onclick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionnaire_accept_btn, "method 'onclick'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops its reference to the dialog through the captured target.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
  }
}
