/*
 * Connects MUnionCategoryChooseActivity to its layout: it sets the recyclerView and
 * mGoodsdetailBack fields by id and routes clicks on the back button to onViewClicked. The back
 * view is also kept in a field here, so unbind can detach its listener after nulling the
 * activity's fields.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MUnionCategoryChooseActivity_ViewBinding implements Unbinder {
  private MUnionCategoryChooseActivity target;

  private View goodsdetailBackView;

  @UiThread
  public MUnionCategoryChooseActivity_ViewBinding(MUnionCategoryChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUnionCategoryChooseActivity_ViewBinding(final MUnionCategoryChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back view is fetched once untyped and then cast for the field, so the same instance gets
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.goodsdetail_back, "field 'mGoodsdetailBack' and method 'onViewClicked'");
    target.mGoodsdetailBack = Utils.castView(view, R.id.goodsdetail_back, "field 'mGoodsdetailBack'", ImageButton.class);
    goodsdetailBackView = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a quick
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionCategoryChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mGoodsdetailBack = null;

    // The listener captured the activity, so removing it breaks the link from the view back to the
    // activity.
    goodsdetailBackView.setOnClickListener(null);
    goodsdetailBackView = null;
  }
}
