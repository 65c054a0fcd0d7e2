/*
 * Binds nine views of the print settings layout (title bar, paper-size options, device list and
 * default-device row) into PrintSettingActivity's fields, and nulls them on unbind. Each lookup
 * throws if its id is missing or the view has another type. A second unbind throws, because the
 * target reference is already null.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PrintSettingActivity_ViewBinding implements Unbinder {
  private PrintSettingActivity target;

  @UiThread
  public PrintSettingActivity_ViewBinding(PrintSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first, as
    // PrintSettingActivity does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintSettingActivity_ViewBinding(PrintSettingActivity target, View source) {
    // The activity is held so unbind can null the same fields later.
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIbtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvRtName = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRtName'", TextView.class);
    target.mTv50mm = Utils.findRequiredViewAsType(source, R.id.tv_50mm, "field 'mTv50mm'", TextView.class);
    target.mTv80mm = Utils.findRequiredViewAsType(source, R.id.tv_80mm, "field 'mTv80mm'", TextView.class);
    target.mRvPrintDevices = Utils.findRequiredViewAsType(source, R.id.rv_print_devices, "field 'mRvPrintDevices'", RecyclerView.class);
    target.mTvDefaultDevices = Utils.findRequiredViewAsType(source, R.id.tv_default_devices, "field 'mTvDefaultDevices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity afterwards.
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mIbtnRight = null;
    target.mRlTitle = null;
    target.mTvRtName = null;
    target.mTv50mm = null;
    target.mTv80mm = null;
    target.mRvPrintDevices = null;
    target.mTvDefaultDevices = null;
  }
}
