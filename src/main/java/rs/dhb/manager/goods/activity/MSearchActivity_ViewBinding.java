/*
 * Connects the five view fields of MSearchActivity to the views with the matching ids and clears
 * them again. When no view is passed, the window's decor view is searched. Each lookup fails if
 * its id is missing or its view has another type. unbind nulls the fields and forgets target, so
 * it can run only once per binding.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MSearchActivity_ViewBinding implements Unbinder {
  private MSearchActivity target;

  @UiThread
  public MSearchActivity_ViewBinding(MSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSearchActivity_ViewBinding(MSearchActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_goods_back, "field 'backBtn'", ImageButton.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'history_lv'", ListView.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.search_no_info, "field 'no_history'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'search'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'et'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSearchActivity target = this.target;
    // A null target means unbind already ran; this check stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.history_lv = null;
    target.no_history = null;
    target.search = null;
    target.et = null;
  }
}
