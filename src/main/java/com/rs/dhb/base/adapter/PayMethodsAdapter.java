/*
 * Lists payment methods. Entries whose paytype_value equals HEAD_TYPE_MARK are drawn as header
 * rows, and all others as method rows. A method row shows the icon and name, an optional
 * recommended badge and tips chosen by paytype_value. It is enabled with normal styling only when
 * both is_manager and is_client are "T"; otherwise it is greyed out and an explanatory text is
 * shown. Every call inflates a new view, so nothing carries over between rows and all state comes
 * from the data.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;

import java.util.List;

/**
 * 支付方式的adapter
 */
public class PayMethodsAdapter extends BaseAdapter {

    /**
     * View type that getItemViewType returns for header entries; TYPE_ITEM (2) marks method rows.
     */
    public static int TYPE_HEAD = 1;
    public static int TYPE_ITEM = 2;
    /**
     * Compared with paytype_value by exact equals to detect header entries, so the marker must
     * match character for character.
     */
    public static String HEAD_TYPE_MARK = " HEHEAD_TYPE";
    private Context context;
    private List<PayMethods> payMethods;

    public PayMethodsAdapter(Context context, List<PayMethods> payMethods) {
        this.context = context;
        this.payMethods = payMethods;
    }

    @Override
    public int getCount() {
        return payMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return payMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据 paytype_value 判断 head 类型
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Header rows bind no data; only the header layout is inflated.
        if (getItemViewType(position) == TYPE_HEAD) {
            view = LayoutInflater.from(context).inflate(R.layout.paymethod_lv_head_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.paymethod_lv_layout, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.pay_method_lv_img);
            RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);

            ImageView selectView = (ImageView) view.findViewById(R.id.pay_method_lv_aw);
            TextView nameView = (TextView) view.findViewById(R.id.pay_method_name);
            TextView suggestView = (TextView) view.findViewById(R.id.pay_method_lv_sug_img);
            TextView openedView = (TextView) view.findViewById(R.id.pay_method_opened);
            TextView promoteView = (TextView) view.findViewById(R.id.pay_method_promote);
            TextView tipsView = (TextView) view.findViewById(R.id.pay_method_tips);
            TextView newFlagView = (TextView) view.findViewById(R.id.pay_method_lv_new2);
            LinearLayout suggestLayout = (LinearLayout) view.findViewById(R.id.ll_suggest);
            LinearLayout promoteLayout = (LinearLayout) view.findViewById(R.id.ll_promote);

            PayMethods payMethod = payMethods.get(position);

            String payName = payMethod.getPaytype();

            // Only "T" shows the recommended badge; for any other value the badge keeps its layout
            // default, because the row is always freshly inflated.
            if ("T".equals(payMethod.getIs_recom())) {
                suggestView.setVisibility(View.VISIBLE);
            }

            // Each listed case shows tipsView and aligns the name to the bottom. "Quick" also
            // shows the promote view, and "Zhongjin" shows the new flag; both keep the layout's
            // tips text. The other cases set a specific tips string, and unlisted values change
            // nothing. paytype_value must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (payMethod.getPaytype_value()) {
                case "Quick":
                    promoteView.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    break;
                case "Zhongjin":
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    newFlagView.setVisibility(View.VISIBLE);
                    break;
                case "Zhongjin_Micro":
                case "Zhongjin_Alipay":
                    tipsView.setText(AppHelper.appContext.getString(R.string.yongqita_i7d));
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    break;
                case "Zhongjin_Micro_Other":
                    tipsView.setText(AppHelper.appContext.getString(R.string.fageiwei_yi9));
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    break;
                case "Offline":
                    tipsView.setText(AppHelper.appContext.getString(R.string.zhichidui_o33));
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    break;
                case "Delivery":
                    tipsView.setText(AppHelper.appContext.getString(R.string.shouhuoshi_bjk));
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    break;
                case "MyBank":
                    tipsView.setText(AppHelper.appContext.getString(R.string.samrt_receipt_text));
                    tipsView.setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.BOTTOM);
                    break;
            }

            // getImgIcon must return a drawable resource id, because it goes straight to
            // setImageResource.
            iconView.setImageResource(payMethod.getImgIcon());

            nameView.setText(payName);

            if ("T".equals(payMethod.getIs_manager()) && "T".equals(payMethod.getIs_client())) {//经销商和商家都开启
                // Enabled styling: the row, the select indicator and the badge use the active
                // colours and background.
                view.setEnabled(true);
                selectView.setEnabled(true);
                suggestView.setTextColor(context.getResources().getColor(R.color.bg_text_confirm));
                suggestView.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_method01));
                nameView.setTextColor(Color.parseColor("#222222"));
                tipsView.setTextColor(context.getResources().getColor(R.color.text_gray));

                // The selected method shows the selected indicator on the new_normal_bgcolor
                // background, and the others stay white. Since rows are rebuilt each time, the
                // data's isSelected flag is the only source of this state, and the adapter must be
                // notified after it changes.
                if (payMethod.isSelected()) {
                    selectView.setSelected(true);
                    rootLayout.setBackgroundResource(R.color.new_normal_bgcolor);

                } else {

                    selectView.setSelected(false);
                    rootLayout.setBackgroundResource(R.color.white);
                }
            } else {
                // Reached for every other flag combination, including null flags: the row and
                // indicator are disabled and all texts are greyed.
                view.setEnabled(false);
                selectView.setEnabled(false);
                suggestView.setTextColor(context.getResources().getColor(R.color.text_gray4));
                suggestView.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_method02));
                nameView.setTextColor(Color.parseColor("#999999"));
                tipsView.setTextColor(context.getResources().getColor(R.color.text_gray4));

                if ("T".equals(payMethod.getIs_manager()) && "F".equals(payMethod.getIs_client()))//商家开启，经销商关闭
                    openedView.setText(AppHelper.appContext.getString(R.string.jingxiaoshang_wg0));
                if ("F".equals(payMethod.getIs_manager()) && "T".equals(payMethod.getIs_client()))//经销商开启，商家关闭
                    openedView.setText(AppHelper.appContext.getString(R.string.gonghuoshang_c5f));

                // The explanatory text is shown for every disabled row. When neither mixed case
                // above applies, for example both flags "F", it keeps the layout's text. For
                // "Baitiao" it is overwritten last, so that text wins over the two above.
                openedView.setVisibility(View.VISIBLE);
                if (payMethod.getPaytype_value().equals("Baitiao")) {
                    openedView.setText(AppHelper.appContext.getString(R.string.jijiangtuichu_mpu));
                }
            }
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the row kind per position, and getView relies on it; for example "Quick" gives
        // TYPE_ITEM, and only an exact HEAD_TYPE_MARK gives TYPE_HEAD.
        String pay_type = payMethods.get(position).getPaytype_value();
        if (HEAD_TYPE_MARK.equals(pay_type)) {
            return TYPE_HEAD;
        }

        return TYPE_ITEM;
    }
}
