/*
 * Binds an activity's address-form widgets from its layout to the activity's fields and wires the
 * back button to the activity's onViewClicked. The constructor looks up each view by id, and
 * unbind later releases them. Lookups and unbinding have to run on the UI thread, and unbind works
 * only once per binding instance.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MReceiveAddrAddActivity_ViewBinding implements Unbinder {
  private MReceiveAddrAddActivity target;

  /**
   * Kept separately from the activity's field so that unbind can still remove the click listener
   * after it has nulled mIbtnBack.
   */
  private View viewIbtnBack;

  @UiThread
  public MReceiveAddrAddActivity_ViewBinding(MReceiveAddrAddActivity target) {
    // Binds from the window's decor view, so every id in the activity's whole content tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MReceiveAddrAddActivity_ViewBinding(final MReceiveAddrAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.layDefault = Utils.findRequiredViewAsType(source, R.id.lay_default, "field 'layDefault'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.edtClient = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'edtClient'", EditText.class);
    target.tvDeailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDeailAddress'", TextView.class);
    target.layDetailAddress = Utils.findRequiredViewAsType(source, R.id.lay_detail_address, "field 'layDetailAddress'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Takes the raw view first and casts it afterwards, so the same reference serves both for the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onViewClicked'");
    target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
    viewIbtnBack = view;
    // The debouncing listener ignores a second tap that comes in right after the first, so
    // onViewClicked runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MReceiveAddrAddActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.edtContact = null;
    target.edtPhone = null;
    target.layDefault = null;
    target.ivDefault = null;
    target.edtClient = null;
    target.tvDeailAddress = null;
    target.layDetailAddress = null;
    target.tvLocation = null;
    target.mTvConfirm = null;
    target.mIbtnBack = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous class, and through it the activity.
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;
  }
}
