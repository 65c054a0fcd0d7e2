/*
 * Puts the address-search screen's list, keyword box, back button, no-result layout and right-hand
 * text into the matching fields of SearchAddrActivity, and sets them to null on unbind. The
 * keyword box is bound as a ClearEditText, so the layout must supply that type.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class SearchAddrActivity_ViewBinding implements Unbinder {
  private SearchAddrActivity target;

  @UiThread
  public SearchAddrActivity_ViewBinding(SearchAddrActivity target) {
    // With no view given, lookups search the window's decor view, which covers the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddrActivity_ViewBinding(SearchAddrActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field, so the problem shows
    // at bind time.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.edtKeyWord = Utils.findRequiredViewAsType(source, R.id.edt_keyWord, "field 'edtKeyWord'", ClearEditText.class);
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws at the check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.lv = null;
    target.edtKeyWord = null;
    target.ibtnBack = null;
    target.llNoResult = null;
    target.tvBack = null;
  }
}
