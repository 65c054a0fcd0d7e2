/*
 * Assigns the fragment's pull-to-refresh list and new-message button from the inflated root passed
 * in as source. Binding fails if either id is absent or of another type. unbind nulls both fields.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class FadeBackListMsgFragment_ViewBinding implements Unbinder {
  private FadeBackListMsgFragment target;

  @UiThread
  public FadeBackListMsgFragment_ViewBinding(FadeBackListMsgFragment target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.fadeback_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.cNewMsgBtn = Utils.findRequiredViewAsType(source, R.id.fadeback_msg_new_btn, "field 'cNewMsgBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FadeBackListMsgFragment target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.cNewMsgBtn = null;
  }
}
