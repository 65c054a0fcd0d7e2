/*
 * Connects WorkStaskSideslipDialog to its layout. ButterKnife.bind, called in the dialog's
 * onCreate, creates this class. It looks up six views by id and stores them in the dialog's
 * fields. It also sends clicks on six views to the dialog's onClick. It keeps its own references
 * to the clickable views so unbind can detach their listeners and clear the dialog's fields.
 * unbind may run only once.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class WorkStaskSideslipDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared in unbind; null means the bindings have already been
     * released.
     */
    private WorkStaskSideslipDialog target;

    private View htlayoutView;

    private View cbenLayoutView;

    private View backBtnView;

    private View clearBtnView;

    private View serviceLayoutView;

    private View btnView;

    @UiThread
    public WorkStaskSideslipDialog_ViewBinding(WorkStaskSideslipDialog target) {
        // The dialog's decor view is the root of the search, so setContentView must have run first
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkStaskSideslipDialog_ViewBinding(final WorkStaskSideslipDialog target, View source)
    {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view has another type, quoting
        // the description string. A layout change that breaks a binding therefore shows up here,
        // at bind time.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView
                .class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
        target.cben = Utils.findRequiredViewAsType(source, R.id.cben, "field 'cben'",
                TextView.class);
        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'",TextView.class);
        target.hetong = Utils.findRequiredViewAsType(source, R.id.hetong, "field 'hetong'",TextView.class);
        // The save button is both a field and a click source. The view is found once, cast for the
        // field and kept as btnView for unbind.
        view = Utils.findRequiredView(source, R.id.btn, "field 'saveBtn' and method " +
                "'onClick'");
        target.saveBtn = Utils.castView(view, R.id.btn, "field 'saveBtn'", Button.class);
        btnView = view;
        // Clicks pass through DebouncingOnClickListener, which can drop rapid repeats, before
        // reaching the dialog's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The other five views are only click sources, so only the view itself is stored, for
        // detaching in unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.htlayout, "method 'onClick'");
        htlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cben_layout, "method 'onClick'");
        cbenLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_layout, "method 'onClick'");
        serviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'");
        clearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        WorkStaskSideslipDialog target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This drops the dialog's view references, so the dialog must not use these fields after
        // unbind.
        target.mRv = null;
        target.btnLayout = null;
        target.cben = null;
        target.service = null;

        target.hetong = null;

        target.saveBtn = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the dialog.
        btnView.setOnClickListener(null);
        btnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        htlayoutView.setOnClickListener(null);
        htlayoutView = null;
        cbenLayoutView.setOnClickListener(null);
        cbenLayoutView = null;
        serviceLayoutView.setOnClickListener(null);
        serviceLayoutView = null;
        clearBtnView.setOnClickListener(null);
        clearBtnView = null;
    }

}
