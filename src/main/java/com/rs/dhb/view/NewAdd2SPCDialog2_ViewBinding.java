/*
 * Binds twenty view fields of a NewAdd2SPCDialog2 to views looked up by ID, and clears them again
 * in unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws an
 * exception naming the field when a view is missing or has a different type. The one-argument
 * constructor searches the target's window decor view, so the target's content must already be
 * set. unbind may run only once.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class NewAdd2SPCDialog2_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private NewAdd2SPCDialog2 target;

  @UiThread
  public NewAdd2SPCDialog2_ViewBinding(NewAdd2SPCDialog2 target) {
    // Uses the whole window hierarchy as the search root, so every bound ID must be inside the
    // target's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAdd2SPCDialog2_ViewBinding(NewAdd2SPCDialog2 target, View source) {
    this.target = target;

    // The quoted strings only label the field in the exception message when a lookup fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_tip_layout, "field 'tip_layout'", RelativeLayout.class);
    // goodsImgV must be a Fresco SimpleDraweeView in the layout, or the type check fails.
    target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
    target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
    target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    // Field names and IDs differ here (selectNumV comes from totle_goods), so match them by this
    // table when editing the layout.
    target.selectNumV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectNumV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    target.promLayout = Utils.findRequiredViewAsType(source, R.id.prom_layout, "field 'promLayout'", LinearLayout.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love, "field 'loveBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareBtn'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeBtn'", ImageButton.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_add_confirm_btn, "field 'confirmBtn'", Button.class);
    target.mTvAnim = Utils.findRequiredViewAsType(source, R.id.tv_anim, "field 'mTvAnim'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAdd2SPCDialog2 target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later call fail at the check above.
    this.target = null;

    // Dropping every reference means the target no longer holds the views after unbinding.
    target.listView = null;
    target.layout = null;
    target.content_layout = null;
    target.tip_layout = null;
    target.goodsImgV = null;
    target.goodsNameV = null;
    target.goodsStartNumUnitV = null;
    target.scrollview = null;
    target.priceV = null;
    target.line2 = null;
    target.selectNumV = null;
    target.addBtn = null;
    target.promLayout = null;
    target.loveBtn = null;
    target.shareBtn = null;
    target.closeBtn = null;
    target.confirmBtn = null;
    target.mTvAnim = null;
    target.tagLayout = null;
    target.tagGroup = null;
  }
}
