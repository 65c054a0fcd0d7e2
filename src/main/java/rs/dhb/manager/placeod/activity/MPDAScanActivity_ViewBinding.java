/*
 * Binds the scan screen's back icon, search and right-hand buttons, barcode field, goods list and
 * bottom button onto the activity, and clears them in unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content must be set first. Every lookup is
 * required and fails immediately on a missing id or a view of the wrong class.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MPDAScanActivity_ViewBinding implements Unbinder {
  private MPDAScanActivity target;

  @UiThread
  public MPDAScanActivity_ViewBinding(MPDAScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPDAScanActivity_ViewBinding(MPDAScanActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.sc_back, "field 'mIvBack'", ImageView.class);
    target.mIbSearchBtn = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mIbSearchBtn'", ImageButton.class);
    // home_right must be an ImageButton in this screen's layout for the type check to pass.
    target.mIbCheckBtn = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'mIbCheckBtn'", ImageButton.class);
    target.mEtbarcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'mEtbarcode'", EditText.class);
    target.mLvGoods = Utils.findRequiredViewAsType(source, R.id.list, "field 'mLvGoods'", ListView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPDAScanActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the six fields set in the constructor; code that reads them after unbind gets null.
    target.mIvBack = null;
    target.mIbSearchBtn = null;
    target.mIbCheckBtn = null;
    target.mEtbarcode = null;
    target.mLvGoods = null;
    target.mTvBtn = null;
  }
}
