/*
 * Binds MOrdersSyncActivity's views to its fields and routes clicks on the back button and the
 * right-hand title text to target.onViewClicked, whose switch handles both ids. Lookups run from
 * the given root view, which defaults to the window's decor view, and throw when a required id is
 * missing or of the wrong type. The two clickable views are kept in private fields so unbind can
 * detach their listeners. unbind nulls every bound field and may run only once.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MOrdersSyncActivity_ViewBinding implements Unbinder {
    private MOrdersSyncActivity target;

    @UiThread
    public MOrdersSyncActivity_ViewBinding(MOrdersSyncActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOrdersSyncActivity_ViewBinding(final MOrdersSyncActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as PullToRefreshListView; the activity reaches the inner ListView through
        // getRefreshableView.
        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", PullToRefreshListView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MOrdersSyncActivity target = this.target;
        // A cleared target means the bindings were already released, so a second call throws
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mOrderList = null;
        target.mTvNoData = null;

        View view;
        view = btnBackView;
        view.setOnClickListener(null);
        btnBackView = null;
        view = tvRightView;
        view.setOnClickListener(null);
        tvRightView = null;
    }

    private View btnBackView;
    private View tvRightView;
}
