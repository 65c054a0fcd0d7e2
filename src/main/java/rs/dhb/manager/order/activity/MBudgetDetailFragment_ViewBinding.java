/*
 * Wires MBudgetDetailFragment's view fields to the views of an inflated layout, then clears them
 * again. The constructor looks up each of the 25 views by resource id and casts it to the field's
 * declared type, so the layout must contain every id with a matching widget type. unbind nulls the
 * same fields so the fragment stops referencing its views. The two steps pair up: one bind, then
 * at most one unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * The caller keeps this Unbinder and calls unbind on it later to release the views.
 */
public class MBudgetDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private MBudgetDetailFragment target;

    /**
     * Runs on the UI thread because it touches views. Each lookup throws an exception naming the
     * field if the id is missing from source or the view has another type, so when the layout or
     * these field types change, the other must change with them.
     */
    @UiThread
    public MBudgetDetailFragment_ViewBinding(MBudgetDetailFragment target, View source) {
        this.target = target;

        target.statusV = Utils.findRequiredViewAsType(source, R.id.me_user_account_status, "field 'statusV'", TextView.class);
        target.moneyV = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyV'", TextView.class);
        target.orderNumV = Utils.findRequiredViewAsType(source, R.id.od_num_tv, "field 'orderNumV'", TextView.class);
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_type_layout, "field 'typeLayout'", LinearLayout.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvDeposit'", TextView.class);
        target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_paytype_layout, "field 'payTypeLayout'", LinearLayout.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_time_layout, "field 'payTimeLayout'", LinearLayout.class);
        target.payTimeV = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'payTimeV'", TextView.class);
        target.okTimeLayout = Utils.findRequiredViewAsType(source, R.id.tv_ok_date_layout, "field 'okTimeLayout'", LinearLayout.class);
        target.pokTimeV = Utils.findRequiredViewAsType(source, R.id.tv_ok_date, "field 'pokTimeV'", TextView.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_account_layout, "field 'accountLayout'", LinearLayout.class);
        target.bankNumV = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_num, "field 'bankNumV'", TextView.class);
        // personLayout and banckLayout use the similar ids bgt_dtl_banck_layout and
        // bgt_dtl_banck_name_layout. Keep each pairing intact when editing the layout, or the two
        // rows end up under the wrong fields.
        target.personLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_banck_layout, "field 'personLayout'", LinearLayout.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.banckLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_banck_name_layout, "field 'banckLayout'", LinearLayout.class);
        target.bankV = Utils.findRequiredViewAsType(source, R.id.tv_banck_name, "field 'bankV'", TextView.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.tv_remark_layout, "field 'remarkLayout'", LinearLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // Unlike the other row containers, imgLayout and layRemark are typed RelativeLayout, so
        // the layout must declare those two ids as RelativeLayout or a subclass.
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_img_layout, "field 'imgLayout'", RelativeLayout.class);
        target.mPzCount = Utils.findRequiredViewAsType(source, R.id.pz_count, "field 'mPzCount'", TextView.class);
        target.layRemark = Utils.findRequiredViewAsType(source, R.id.lay_remark, "field 'layRemark'", RelativeLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.pay_cancel, "field 'btnCancel'", Button.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'btnConfirm'", Button.class);
        target.btnReturn = Utils.findRequiredViewAsType(source, R.id.pay_return, "field 'btnReturn'", Button.class);
    }

    /**
     * Releases the views. A second call throws instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared before the views are nulled. A repeat call
        // therefore sees null and fails at the check below.
        MBudgetDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the 25 fields the constructor set. A field added there must also be
        // cleared here, or the fragment keeps holding that view after unbind.
        target.statusV = null;
        target.moneyV = null;
        target.orderNumV = null;
        target.typeLayout = null;
        target.tvDeposit = null;
        target.payTypeLayout = null;
        target.tvPayType = null;
        target.payTimeLayout = null;
        target.payTimeV = null;
        target.okTimeLayout = null;
        target.pokTimeV = null;
        target.accountLayout = null;
        target.bankNumV = null;
        target.personLayout = null;
        target.tvAccountName = null;
        target.banckLayout = null;
        target.bankV = null;
        target.remarkLayout = null;
        target.tvRemark = null;
        target.imgLayout = null;
        target.mPzCount = null;
        target.layRemark = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.btnReturn = null;
    }
}
