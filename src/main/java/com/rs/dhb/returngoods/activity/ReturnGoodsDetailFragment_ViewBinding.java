/*
 * Connects ReturnGoodsDetailFragment's annotated view fields to the views in an inflated layout,
 * and later clears them again. The constructor looks up each id in the source view and assigns the
 * result, cast to the field's type, directly to the fragment. unbind sets every one of those
 * fields back to null and drops the fragment reference. This class only assigns the fields; the
 * fragment attaches its own listeners afterwards in initListeners.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReturnGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the bindings as already cleared.
   */
  private ReturnGoodsDetailFragment fragment;

  /**
   * Runs on the UI thread, once per inflated view. findRequiredViewAsType throws if an id is
   * missing from the layout or the view has another type, and the message text names the field
   * that failed.
   */
  @UiThread
  public ReturnGoodsDetailFragment_ViewBinding(ReturnGoodsDetailFragment fragment, View source) {
    this.fragment = fragment;

    fragment.statusLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
    fragment.shipsLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_layout, "field 'shipsLayout'", RelativeLayout.class);
    fragment.goodsLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_gds_l, "field 'goodsLayout'", RelativeLayout.class);
    // The field named shipsBtn is bound to the back button id; the fragment's click handler treats
    // it as a back action.
    fragment.shipsBtn = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_back, "field 'shipsBtn'", Button.class);
    fragment.extraLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_extra_layout, "field 'extraLayout'", RelativeLayout.class);
    fragment.extraCountV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_extra, "field 'extraCountV'", TextView.class);
    fragment.extraAWV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_extra_aw, "field 'extraAWV'", ImageView.class);
    fragment.operateLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
    fragment.letMsgV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_letmsg, "field 'letMsgV'", Button.class);
    fragment.returnsNum = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_number2, "field 'returnsNum'", TextView.class);
    fragment.returnsStatus = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_status2, "field 'returnsStatus'", TextView.class);
    fragment.returnsPrice = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_price, "field 'returnsPrice'", TextView.class);
    fragment.goodsPrice = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_gd_price, "field 'goodsPrice'", TextView.class);
    fragment.goodsCount = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_g_count, "field 'goodsCount'", TextView.class);
    fragment.createTime = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_time2, "field 'createTime'", TextView.class);
    fragment.remark = Utils.findRequiredViewAsType(source, R.id.return_detail_remark, "field 'remark'", TextView.class);
    fragment.totleLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_Layout, "field 'totleLayout'", LinearLayout.class);
    fragment.sendMethodLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_method_layout, "field 'sendMethodLayout'", RelativeLayout.class);
    fragment.recAddrLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_rcv_add_layout, "field 'recAddrLayout'", LinearLayout.class);
    fragment.contactV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_rcv_person_name, "field 'contactV'", TextView.class);
    fragment.contactPhoneV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_rcv_person_phone, "field 'contactPhoneV'", TextView.class);
    fragment.contactAddrV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_gds_rcv_addr, "field 'contactAddrV'", TextView.class);
    fragment.sendMethodV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_status2, "field 'sendMethodV'", TextView.class);
    fragment.sendCompany = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_number2, "field 'sendCompany'", TextView.class);
    fragment.sendNum = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_time2, "field 'sendNum'", TextView.class);
    fragment.remarkTag = Utils.findRequiredViewAsType(source, R.id.return_detail_od_get_remark, "field 'remarkTag'", TextView.class);
    fragment.sendBtn = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_like, "field 'sendBtn'", Button.class);
    fragment.cancelBtn = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_cancle, "field 'cancelBtn'", Button.class);
  }

  /**
   * Can be called only once: the first call clears the fragment reference, so a second call finds
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsDetailFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the bindings already count as cleared by the
    // time the views are released.
    this.fragment = null;

    target.statusLayout = null;
    target.shipsLayout = null;
    target.goodsLayout = null;
    target.shipsBtn = null;
    target.extraLayout = null;
    target.extraCountV = null;
    target.extraAWV = null;
    target.operateLayout = null;
    target.letMsgV = null;
    target.returnsNum = null;
    target.returnsStatus = null;
    target.returnsPrice = null;
    target.goodsPrice = null;
    target.goodsCount = null;
    target.createTime = null;
    target.remark = null;
    target.totleLayout = null;
    target.sendMethodLayout = null;
    target.recAddrLayout = null;
    target.contactV = null;
    target.contactPhoneV = null;
    target.contactAddrV = null;
    target.sendMethodV = null;
    target.sendCompany = null;
    target.sendNum = null;
    target.remarkTag = null;
    target.sendBtn = null;
    target.cancelBtn = null;
  }
}
