/*
 * Sets the four view fields of HomeRemotionAdapter.Holder from views found by id in one item view,
 * and sets them back to null on unbind. Each holder view is bound once, and unbind can run only
 * once.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class HomeRemotionAdapter$Holder_ViewBinding implements Unbinder {
  private HomeRemotionAdapter.Holder holder;

  @UiThread
  public HomeRemotionAdapter$Holder_ViewBinding(HomeRemotionAdapter.Holder holder, View view) {
    this.holder = holder;

    // Each lookup needs the id to exist in the item layout and the view to be of the given class;
    // otherwise it throws an error that names the quoted field.
    holder.imgV = Utils.findRequiredViewAsType(view, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    holder.titleV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleV'", TextView.class);
    holder.timeV = Utils.findRequiredViewAsType(view, R.id.time, "field 'timeV'", TextView.class);
    holder.statusV = Utils.findRequiredViewAsType(view, R.id.statuc, "field 'statusV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemotionAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing fields makes a second unbind hit the null check and
    // throw, rather than clearing twice.
    this.holder = null;

    holder.imgV = null;
    holder.titleV = null;
    holder.timeV = null;
    holder.statusV = null;
  }
}
