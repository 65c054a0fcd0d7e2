/*
 * Binds the dialog's list and outer layout by id and routes clicks on the layout to the dialog's
 * onClick. unbind clears those fields and the listener, and it may run only once.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MutipleGoodsDialog_ViewBinding implements Unbinder {
  private MutipleGoodsDialog target;

  private View viewLayout;

  @UiThread
  public MutipleGoodsDialog_ViewBinding(MutipleGoodsDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MutipleGoodsDialog_ViewBinding(final MutipleGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'mRvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'onClick'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    viewLayout = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before calling onClick.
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
    MutipleGoodsDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
    target.mLayout = null;

    // The kept view reference lets the listener be removed here.
    viewLayout.setOnClickListener(null);
    viewLayout = null;
  }
}
