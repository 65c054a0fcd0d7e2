/*
 * Butter Knife view binding for MNewHomeFragment: the constructor looks up each view by id inside
 * the given root and writes it into the fragment's package-visible fields, and unbind sets every
 * one of those fields back to null. Fragment code can rely on these fields only between
 * construction and unbind. The views fall into groups: the four icon frames, the notice strip, the
 * refresh layout and category list, the text views for today's figures, the live show banner and
 * the top data block.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class MNewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. Nulled by unbind, which is how a second unbind call is
     * detected.
     */
    private MNewHomeFragment target;

    @UiThread
    public MNewHomeFragment_ViewBinding(MNewHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the found view, so the id must point to a FrameLayout
        // in the layout or binding fails with an exception.
        target.image_mhome_icon_receipt = Utils.findRequiredViewAsType(source, R.id.image_mhome_icon_receipt, "field 'image_mhome_icon_receipt'", FrameLayout.class);
        target.image_mhome_icon_ship = Utils.findRequiredViewAsType(source, R.id.image_mhome_icon_ship, "field 'image_mhome_icon_ship'", FrameLayout.class);
        target.image_mhome_icon_out = Utils.findRequiredViewAsType(source, R.id.image_mhome_icon_out, "field 'image_mhome_icon_out'", FrameLayout.class);
        target.image_mhome_icon_order = Utils.findRequiredViewAsType(source, R.id.image_mhome_icon_order, "field 'image_mhome_icon_order'", FrameLayout.class);

        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
        // mLine1, mLine2, topLine, rl_feedback_suggestion and rl_placard are bound as plain View,
        // so any widget type is accepted for these ids.
        target.mLine1 = Utils.findRequiredView(source, com.rs.push.R.id.line1, "field 'mLine1'");
        target.mFlipperNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'mFlipperNotice'", ViewFlipper.class);
        target.home_notice_more_tv = Utils.findRequiredViewAsType(source, R.id.home_notice_more_tv, "field 'home_notice_more_tv'", ImageView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
        target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");

        target.tv_num_today_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_num_today_payment_amount, "field 'tv_num_today_payment_amount'", TextView.class);
        target.tv_num_today_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_num_today_order_amount, "field 'tv_num_today_order_amount'", TextView.class);
        target.tv_title_today_order_num = Utils.findRequiredViewAsType(source, R.id.tv_title_today_order_num, "field 'tv_title_today_order_num'", TextView.class);
        target.tv_title_today_refund_amount_num = Utils.findRequiredViewAsType(source, R.id.tv_title_today_refund_amount_num, "field 'tv_title_today_refund_amount_num'", TextView.class);
        target.tv_title_active_customer_num = Utils.findRequiredViewAsType(source, R.id.tv_title_active_customer_num, "field 'tv_title_active_customer_num'", TextView.class);
        target.tv_title_active_customer = Utils.findRequiredViewAsType(source, R.id.tv_title_active_customer, "field 'tv_title_active_customer'", TextView.class);
        target.tv_title_today_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_title_today_refund_amount, "field 'tv_title_today_refund_amount'", TextView.class);
        target.rl_feedback_suggestion = Utils.findRequiredView(source, R.id.rl_feedback_suggestion, "field 'rl_feedback_suggestion'");
        target.rl_placard = Utils.findRequiredView(source, R.id.rl_placard, "field 'rl_placard'");

        target.liveShowBannerImg = Utils.findRequiredViewAsType(source, R.id.live_show, "field 'liveShowBannerImg'", ImageView.class);

        target.topDataLayout = Utils.findRequiredViewAsType(source, R.id.top_data_collection_layout, "field 'topDataLayout'", FrameLayout.class);
        target.topLine = Utils.findRequiredView(source, R.id.line_bg1, "field 'topLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MNewHomeFragment target = this.target;
        // A second call is rejected: the first call nulled target, so the guard throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the fragment.
        this.target = null;

        // Dropping the view references lets the old view hierarchy be released even if the
        // fragment object itself is kept.
        target.image_mhome_icon_receipt = null;
        target.image_mhome_icon_ship = null;
        target.image_mhome_icon_out = null;
        target.image_mhome_icon_order = null;


        target.noticeLayout = null;
        target.mLine1 = null;
        target.mFlipperNotice = null;
        target.home_notice_more_tv = null;

        target.refreshLayout = null;

        target.mRvCategory = null;
        target.mLine2 = null;

        target.tv_num_today_payment_amount = null;

        target.tv_num_today_order_amount = null;
        target.tv_title_today_order_num = null;
        target.tv_title_today_refund_amount_num = null;
        target.tv_title_active_customer_num = null;
        target.tv_title_active_customer = null;
        target.tv_title_today_refund_amount = null;
        target.rl_feedback_suggestion = null;
        target.rl_placard = null;

        target.liveShowBannerImg = null;

        target.topDataLayout = null;
        target.topLine = null;
    }
}
