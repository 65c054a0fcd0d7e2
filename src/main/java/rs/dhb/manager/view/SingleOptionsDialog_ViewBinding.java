/*
 * Wires each view field of SingleOptionsDialog to its view by id, and nulls them all again on
 * unbind. ButterKnife.bind(dialog) reaches the first constructor, which searches the dialog
 * window's decor view.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class SingleOptionsDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog; it is nulled on unbind, which makes a second unbind throw.
   */
  private SingleOptionsDialog target;

  @UiThread
  public SingleOptionsDialog_ViewBinding(SingleOptionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleOptionsDialog_ViewBinding(SingleOptionsDialog target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_tip_layout, "field 'tip_layout'", RelativeLayout.class);
    target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
    target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
    target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.mTvBarcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'mTvBarcode'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOptionsDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the view references so the dialog stops holding them.
    target.listView = null;
    target.layout = null;
    target.content_layout = null;
    target.tip_layout = null;
    target.goodsImgV = null;
    target.goodsNameV = null;
    target.goodsStartNumUnitV = null;
    target.scrollview = null;
    target.line2 = null;
    target.mTvBarcode = null;
    target.mTvBtn = null;
  }
}
