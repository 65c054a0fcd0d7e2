/*
 * Binds YckListActivity's four view fields by id and clears them on unbind. The one-argument
 * constructor looks the views up under the activity's decor view. findRequiredViewAsType fails
 * when a view is missing or has the wrong type. unbind may run only once, because a second call
 * finds target already null and throws.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class YckListActivity_ViewBinding implements Unbinder {
  private YckListActivity target;

  @UiThread
  public YckListActivity_ViewBinding(YckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YckListActivity_ViewBinding(YckListActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'mBackBtn'", ImageButton.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.mRv = null;
    target.mBackBtn = null;
    target.titleText = null;
    target.emptyLayout = null;
  }
}
