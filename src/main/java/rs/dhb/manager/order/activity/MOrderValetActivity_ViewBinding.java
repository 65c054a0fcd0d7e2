/*
 * Binds the views of an MOrderValetActivity layout to the activity's fields and wires their click
 * handling, then undoes both in unbind. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and assigns it on the target. Eleven of those views also
 * get a click listener that forwards to the single target.onViewClicked(View), which has to tell
 * them apart by id. Those eleven are also kept in private fields of this binding so that unbind
 * can detach their listeners later.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderValetActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private MOrderValetActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    @UiThread
    public MOrderValetActivity_ViewBinding(MOrderValetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException carrying the description string when
     * the id is absent under source, and castView throws when the view is not of the requested
     * class. Binding therefore stops at the first missing or mistyped view, with earlier fields
     * already set.
     */
    @UiThread
    public MOrderValetActivity_ViewBinding(final MOrderValetActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is looked up once, cast
        // into the field, remembered for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        btnBackView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'mIbtnRight' and method 'onViewClicked'");
        target.mIbtnRight = Utils.castView(view, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
        ibtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_chose, "field 'mTvOrderChoose' and method 'onViewClicked'");
        target.mTvOrderChoose = Utils.castView(view, R.id.tv_order_chose, "field 'mTvOrderChoose'", TextView.class);
        tvOrderChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return_chose, "field 'mTvReturnChoose' and method 'onViewClicked'");
        target.mTvReturnChoose = Utils.castView(view, R.id.tv_return_chose, "field 'mTvReturnChoose'", TextView.class);
        tvReturnChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
        target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
        tvUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company_chose, "field 'mIvCompanyChose' and method 'onViewClicked'");
        target.mIvCompanyChose = Utils.castView(view, R.id.iv_company_chose, "field 'mIvCompanyChose'", ImageView.class);
        ivCompanyChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffname' and method 'onViewClicked'");
        target.tvStaffname = Utils.castView(view, R.id.tv_staff_name, "field 'tvStaffname'", TextView.class);
        tvStaffNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_staff_chose, "field 'mIvStaffChose' and method 'onViewClicked'");
        target.mIvStaffChose = Utils.castView(view, R.id.iv_staff_chose, "field 'mIvStaffChose'", ImageView.class);
        ivStaffChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound without listeners, so unbind only has to clear their fields.
        target.mLineWBLine1 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line1, "field 'mLineWBLine1'", TextView.class);
        target.mLineWBLine2 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line2, "field 'mLineWBLine2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", TextView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", TextView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_PDA, "field 'mTvBuyPDA' and method 'onViewClicked'");
        target.mTvBuyPDA = Utils.castView(view, R.id.tv_buy_PDA, "field 'mTvBuyPDA'", TextView.class);
        tvBuyPdaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'mSwitchLayout'", RelativeLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.stock_switch, "field 'mSwitch'", TextView.class);
        target.mCheckLine = Utils.findRequiredViewAsType(source, R.id.check_line, "field 'mCheckLine'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.mStaffLine = Utils.findRequiredView(source, R.id.line_staff, "field 'mStaffLine'");
        target.mLLStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'mLLStaff'", ViewGroup.class);
    }

    /**
     * Reads and clears target first, so a second call fails fast with an IllegalStateException
     * instead of touching a released activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MOrderValetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds references into the view
        // hierarchy.
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mIbtnRight = null;
        target.mTvRight = null;
        target.mTvOrderChoose = null;
        target.mTvReturnChoose = null;
        target.tvUsername = null;
        target.mIvCompanyChose = null;
        target.tvStaffname = null;
        target.mIvStaffChose = null;
        target.mLineWBLine1 = null;
        target.mLineWBLine2 = null;
        target.mIvAdd = null;
        target.mIvScan = null;
        target.mTvBuyPDA = null;
        target.mSwitchLayout = null;
        target.mSwitch = null;
        target.mCheckLine = null;
        target.mStaffLine = null;
        target.mLLStaff = null;

        // Each remembered clickable view has its listener removed, because those listeners hold a
        // reference to target, and then the field is cleared. These fields are set only in the
        // constructor, so unbind assumes construction finished.
        View view;
        view = btnBackView;
        view.setOnClickListener(null);
        btnBackView = null;
        view = ibtnRightView;
        view.setOnClickListener(null);
        ibtnRightView = null;
        view = tvOrderChooseView;
        view.setOnClickListener(null);
        tvOrderChooseView = null;
        view = tvReturnChooseView;
        view.setOnClickListener(null);
        tvReturnChooseView = null;
        view = tvUsernameView;
        view.setOnClickListener(null);
        tvUsernameView = null;
        view = ivCompanyChooseView;
        view.setOnClickListener(null);
        ivCompanyChooseView = null;
        view = tvStaffNameView;
        view.setOnClickListener(null);
        tvStaffNameView = null;
        view = ivStaffChooseView;
        view.setOnClickListener(null);
        ivStaffChooseView = null;
        view = ivAddView;
        view.setOnClickListener(null);
        ivAddView = null;
        view = ivScanView;
        view.setOnClickListener(null);
        ivScanView = null;
        view = tvBuyPdaView;
        view.setOnClickListener(null);
        tvBuyPdaView = null;
    }

    /**
     * The eleven clickable views, kept only so unbind can reach them again after the target's
     * fields have been nulled.
     */
    private View btnBackView;
    private View ibtnRightView;
    private View tvOrderChooseView;
    private View tvReturnChooseView;
    private View tvUsernameView;
    private View ivCompanyChooseView;
    private View tvStaffNameView;
    private View ivStaffChooseView;
    private View ivAddView;
    private View ivScanView;
    private View tvBuyPdaView;
}
