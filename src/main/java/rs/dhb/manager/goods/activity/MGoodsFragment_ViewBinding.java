/*
 * Assigns the seven view fields of MGoodsFragment from views found by id in a layout, and sets
 * them back to null on unbind. The constructor looks up each id in source and casts it to the
 * field's type. unbind nulls every field and the target, so a second call finds target null and
 * throws IllegalStateException.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MGoodsFragment_ViewBinding implements Unbinder {
  private MGoodsFragment target;

  @UiThread
  public MGoodsFragment_ViewBinding(MGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.goods_order_d_img, "field 'categoryBtn'", ImageView.class);
    target.screeingBtn = Utils.findRequiredViewAsType(source, R.id.goods_order_d_scr, "field 'screeingBtn'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.goodslist_sch, "field 'searchBtn'", RelativeLayout.class);
    target.goodsListV = Utils.findRequiredViewAsType(source, R.id.goodslist_item, "field 'goodsListV'", PullToRefreshListView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_content, "field 'searchContent'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_hint, "field 'searchHint'", TextView.class);
    target.barCodeBtn = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_scan, "field 'barCodeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryBtn = null;
    target.screeingBtn = null;
    target.searchBtn = null;
    target.goodsListV = null;
    target.searchContent = null;
    target.searchHint = null;
    target.barCodeBtn = null;
  }
}
