/*
 * Connects each view field of MOutStoreAdapter.Holder to its view inside one inflated row, and
 * later clears those fields again. The constructor looks up every id under the source view, checks
 * the view against the field's declared widget type and stores it in the holder. unbind sets the
 * same fields back to null and drops the holder reference, so the binding can be undone only once.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * ButterKnife.bind(holder, view) in Holder's constructor finds this class by its name and calls
 * the two-argument constructor below.
 */
public class MOutStoreAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null here is how unbind tells that the bindings were
   * already cleared.
   */
  private MOutStoreAdapter.Holder target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if the row layout lacks
   * the id or the view is not of the given type. A layout change that drops or retypes one of
   * these views therefore fails when the row is bound.
   */
  @UiThread
  public MOutStoreAdapter$Holder_ViewBinding(MOutStoreAdapter.Holder target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.out_st_num, "field 'titleV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.out_st_num_status, "field 'statusV'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.out_st_record_layout, "field 'infoLayout'", LinearLayout.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.out_st_record_price, "field 'countV'", TextView.class);
    target.outTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_st_time, "field 'outTimeV'", TextView.class);
    target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_sd_time, "field 'sendTimeV'", TextView.class);
    target.shipsV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_name, "field 'shipsV'", TextView.class);
    target.shipsNumV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_num, "field 'shipsNumV'", TextView.class);
    target.shipsBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_wl, "field 'shipsBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_ok, "field 'okBtn'", Button.class);
    target.updateInfoBtn = Utils.findRequiredViewAsType(source, R.id.confirm_received, "field 'updateInfoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_out_st_btn, "field 'cancelBtn'", Button.class);
    target.clickedLayout = Utils.findRequiredViewAsType(source, R.id.out_st_num_layout, "field 'clickedLayout'", RelativeLayout.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", RelativeLayout.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.out_st_num_aw, "field 'arrowV'", ImageView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.wlNameLayout = Utils.findRequiredViewAsType(source, R.id.wl_name_layout, "field 'wlNameLayout'", RelativeLayout.class);
    target.wlCodeLayout = Utils.findRequiredViewAsType(source, R.id.wl_code_layout, "field 'wlCodeLayout'", RelativeLayout.class);
    target.sendTimeName = Utils.findRequiredViewAsType(source, R.id.send_time_name, "field 'sendTimeName'", TextView.class);
    target.flUpdateInfoBtn = Utils.findRequiredViewAsType(source, R.id.fl_out_st_btn_update, "field 'flUpdateInfoBtn'", FrameLayout.class);
    target.llBtnLayout = Utils.findRequiredViewAsType(source, R.id.out_st_btn_layout, "field 'llBtnLayout'", LinearLayout.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'extraLayout'", RelativeLayout.class);
    target.extraCount = Utils.findRequiredViewAsType(source, R.id.extra_count, "field 'extraCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStoreAdapter.Holder target = this.target;
    // A second call on the same binding reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so this binding keeps no link to the
    // holder once the call returns.
    this.target = null;

    // Nulling each view field lets the row's views be released even while the holder object itself
    // stays reachable.
    target.titleV = null;
    target.statusV = null;
    target.infoLayout = null;
    target.countV = null;
    target.outTimeV = null;
    target.sendTimeV = null;
    target.shipsV = null;
    target.shipsNumV = null;
    target.shipsBtn = null;
    target.okBtn = null;
    target.updateInfoBtn = null;
    target.cancelBtn = null;
    target.clickedLayout = null;
    target.layLine = null;
    target.arrowV = null;
    target.dateLayout = null;
    target.wlNameLayout = null;
    target.wlCodeLayout = null;
    target.sendTimeName = null;
    target.flUpdateInfoBtn = null;
    target.llBtnLayout = null;
    target.extraLayout = null;
    target.extraCount = null;
  }
}
