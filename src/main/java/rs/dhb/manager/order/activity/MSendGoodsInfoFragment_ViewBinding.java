/*
 * Binds the views of a MSendGoodsInfoFragment layout to the fragment's fields and sends clicks on
 * six of them to the fragment's onClick, then undoes both in unbind. The constructor looks up each
 * view by id in the source view and casts it to the field's type. It also keeps each clickable
 * view in a private field, so that unbind can later detach its listener. The constructor must run
 * first and unbind at most once, and the target field marks whether the bindings are still live.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.picker.DatePicker;

public class MSendGoodsInfoFragment_ViewBinding implements Unbinder {
  private MSendGoodsInfoFragment target;

  /**
   * Each viewX field keeps a clickable view from the constructor so unbind can clear its listener;
   * after unbind they are all null.
   */
  private View viewTimeLayout;

  private View viewWlLayout;

  private View viewAw3;

  private View viewOk;

  private View viewDatePickerCancel;

  private View viewDatePickerOk;

  /**
   * Must run on the UI thread with the inflated root as source; every lookup is required, so a
   * missing id or a view of the wrong class makes ButterKnife throw and leaves the fragment partly
   * bound.
   */
  @UiThread
  public MSendGoodsInfoFragment_ViewBinding(final MSendGoodsInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // The view is both a field and a click target, so it is looked up once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, com.rs.push.R.id.time_layout, "field 'mTimeLayout' and method 'onClick'");
    target.mTimeLayout = Utils.castView(view, com.rs.push.R.id.time_layout, "field 'mTimeLayout'", RelativeLayout.class);
    viewTimeLayout = view;
    // The debouncing listener ignores further clicks until its reset has been posted to the main
    // thread, so a double tap reaches onClick once; all six listeners call the same onClick, which
    // must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWl = Utils.findRequiredViewAsType(source, com.rs.push.R.id.wl, "field 'mWl'", TextView.class);
    view = Utils.findRequiredView(source, com.rs.push.R.id.wl_layout, "field 'mWlLayout' and method 'onClick'");
    target.mWlLayout = Utils.castView(view, com.rs.push.R.id.wl_layout, "field 'mWlLayout'", RelativeLayout.class);
    viewWlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWlCode = Utils.findRequiredViewAsType(source, com.rs.push.R.id.wl_code, "field 'mWlCode'", EditText.class);
    view = Utils.findRequiredView(source, com.rs.push.R.id.aw3, "field 'mAw3' and method 'onClick'");
    target.mAw3 = Utils.castView(view, com.rs.push.R.id.aw3, "field 'mAw3'", ImageView.class);
    viewAw3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMark = Utils.findRequiredViewAsType(source, com.rs.push.R.id.mark, "field 'mMark'", EditText.class);
    view = Utils.findRequiredView(source, com.rs.push.R.id.ok, "field 'mOk' and method 'onClick'");
    target.mOk = Utils.castView(view, com.rs.push.R.id.ok, "field 'mOk'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mDateLayout and mDatePicker get no listener, so they have no view field for unbind to clear.
    target.mDateLayout = Utils.findRequiredViewAsType(source, com.rs.push.R.id.return_md_datePicker_l, "field 'mDateLayout'", LinearLayout.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, com.rs.push.R.id.return_md_datePicker, "field 'mDatePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, com.rs.push.R.id.return_md_datePicker_cancel, "field 'mcancelBtn' and method 'onClick'");
    target.mcancelBtn = Utils.castView(view, com.rs.push.R.id.return_md_datePicker_cancel, "field 'mcancelBtn'", TextView.class);
    viewDatePickerCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.rs.push.R.id.return_md_datePicker_ok, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = Utils.castView(view, com.rs.push.R.id.return_md_datePicker_ok, "field 'mOkBtn'", TextView.class);
    viewDatePickerOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSendGoodsInfoFragment target = this.target;
    // A second unbind fails here instead of running on; target is cleared before the other steps,
    // so the check still holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree once the layout is
    // gone.
    target.mTime = null;
    target.mTimeLayout = null;
    target.mWl = null;
    target.mWlLayout = null;
    target.mWlCode = null;
    target.mAw3 = null;
    target.mMark = null;
    target.mOk = null;
    target.mDateLayout = null;
    target.mDatePicker = null;
    target.mcancelBtn = null;
    target.mOkBtn = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would otherwise keep the fragment reachable from the view.
    viewTimeLayout.setOnClickListener(null);
    viewTimeLayout = null;
    viewWlLayout.setOnClickListener(null);
    viewWlLayout = null;
    viewAw3.setOnClickListener(null);
    viewAw3 = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewDatePickerCancel.setOnClickListener(null);
    viewDatePickerCancel = null;
    viewDatePickerOk.setOnClickListener(null);
    viewDatePickerOk = null;
  }
}
