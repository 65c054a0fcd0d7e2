/*
 * Connects the dialog's annotated view fields to views found by id. The search root is the dialog
 * window's decor view, and each lookup must find a view of the declared type. unbind drops the
 * target and clears every one of those fields.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class ClientSingleOptionsDialog_ViewBinding implements Unbinder {
  private ClientSingleOptionsDialog target;

  @UiThread
  public ClientSingleOptionsDialog_ViewBinding(ClientSingleOptionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSingleOptionsDialog_ViewBinding(ClientSingleOptionsDialog target, View source) {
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
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSingleOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.TvFullPromotion = null;
    target.tagLayout = null;
    target.tagGroup = null;
  }
}
