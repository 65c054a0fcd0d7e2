/*
 * Shows a full-screen dialog in which the user picks up to two options of a combo goods item, laid
 * out as tag groups, and returns the matching price entry. The constructor restores an earlier
 * choice by finding which option pair in first_map owns the given price_id. setupOptions sets the
 * initial enable flags, and bindData fills the header and builds one OptionAdapter per named
 * group. Each tag click toggles an option, updates the names, ids and price, and for single F
 * narrows the other group before refreshAdapters redraws both. Confirm sends the price id, whole
 * price, joined names and goods number to the callback given to setCallback.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.OptionAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.promotion.model.ComboOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComboOptionsDialog extends Dialog {
    @BindView(R.id.img)
    SimpleDraweeView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.options1)
    TagFlowLayout mOptions1;
    @BindView(R.id.options2)
    TagFlowLayout mOptions2;
    @BindView(R.id.option1)
    TextView mOption1;
    @BindView(R.id.option2)
    TextView mOption2;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.unit)
    TextView mUnit;

    /**
     * Adapters stay null when their group has no name, which refreshAdapters checks before using
     * them.
     */
    private OptionAdapter firstAdapter, secondAdapter;
    private ComboOptionsResult.DataBean data;
    /**
     * Display names of the chosen first and second option at indexes 0 and 1; null when that group
     * has no choice.
     */
    private String[] selectedNames = new String[2];
    /**
     * Holds option1_id and option2_id keys; a price lookup runs only when both are present.
     */
    private Map<String, String> selectedIds = new HashMap<>();
    /**
     * Both must be non-empty for confirmSelection to call back; they come from selectedVals, a map
     * price entry, or the chosen first option's own fields.
     */
    private String priceId, wholePrice;
    private TimedCallback callback;

    /**
     * data must be non-null by the time the dialog is shown, since onCreate reads it unchecked;
     * selectedVals may be null for a fresh choice.
     */
    public ComboOptionsDialog(@NonNull Context context, ComboOptionsResult.DataBean data, Map<String, String> selectedVals) {
        super(context, R.style.Translucent_NoTitle);
        this.data = data;
        if (selectedVals != null) {
            priceId = selectedVals.get("price_id");
            wholePrice = selectedVals.get("whole_price");
            // Assumes "options_name" is present whenever selectedVals is given. It is split on ","
            // and padded to at least two elements, since later writes go to index 1.
            String[] names = selectedVals.get("options_name").split(",");
            selectedNames = Arrays.copyOf(names, Math.max(2, names.length));
        }

        // The reverse lookup runs only for a saved price_id on an item whose single is not T.
        // first_map maps first-option id to second-option id to price entry; with {5: {9:
        // {price_id: 77}}} and priceId 77, the loop records option1_id 5 and option2_id 9.
        if (!StringUtils.isNullOrEmpty(priceId) && data != null && !"T".equals(this.data.getSingle())) {
            for (String opt1id:this.data.getFirst_map().keySet()) {
                Set<String> opt2ids = this.data.getFirst_map().get(opt1id).keySet();
                for (String opt2id:opt2ids) {
                    // Values that are not Maps are skipped, since only Maps carry price_id.
                    if (this.data.getFirst_map().get(opt1id).get(opt2id) instanceof Map) {
                        Map<String, String> priceEntry = (Map<String, String>) this.data.getFirst_map().get(opt1id).get(opt2id);
                        if (priceId.equals(priceEntry.get("price_id"))) {
                            selectedIds.put("option1_id", opt1id);
                            selectedIds.put("option2_id", opt2id);
                            // This break leaves only the inner loop; the size check below stops
                            // the outer one.
                            break;
                        }
                    }
                }
                if (selectedIds.size() != 0) {
                    break;
                }
            }
        }
    }

    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_combo_detail_layout);
        // ButterKnife binds the annotated fields and the onViewClicked handler, so it must follow
        // setContentView.
        ButterKnife.bind(this);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Enable flags must be set before bindData creates the adapters that render them.
        setupOptions();
        bindData();
    }

    private void setupOptions() {
        if (!ListUtils.isNullOrEmpty(data.getFirst_options())) {
            for (ComboOptionsResult.DataBean.OptionsBean bean : data.getFirst_options()) {
                // For single T, only first options not out of stock can be picked; otherwise every
                // first option starts enabled.
                if (!"T".equals(data.getSingle())) {
                    bean.setEnable(true);
                }else {
                    bean.setEnable(!bean.is_out_of_stock());
                }
            }
        }

        if (!ListUtils.isNullOrEmpty(data.getSecond_options())) {
            for (ComboOptionsResult.DataBean.OptionsBean bean : data.getSecond_options()) {
                // Second options always start enabled; only a first-option choice in F mode
                // disables some.
                bean.setEnable(true);
            }
        }
    }

    private void bindData() {
        mImg.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        mImg.setImageURI(Uri.parse(data.getGoods_picture()));
        mName.setText(data.getGoods_name());
        mPrice.setText(CommonUtils.makeSmallDecimalSpan(data.getPackage_price(), R.dimen.dimen_22_dip));
        mUnit.setText("/ " + data.getBase_units());

        setupFirstOptions();
        setupSecondOptions();

        // Joins goods_number, base_units and the tao_h51 string with no separators.
        mCount.setText(data.getGoods_number() + data.getBase_units() + AppHelper.appContext.getString(R.string.tao_h51));
    }

    private void setupFirstOptions() {
        // A group with an empty name is hidden and gets no adapter or click listener.
        if (StringUtils.isNullOrEmpty(data.getFirst_options_name())) {
            mOption1.setVisibility(View.GONE);
            mOptions1.setVisibility(View.GONE);
        }else {
            mOption1.setText(data.getFirst_options_name());
            firstAdapter = new OptionAdapter(data.getFirst_options());
            mOptions1.setAdapter(firstAdapter);
            mOptions1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Disabled tags return false and change nothing, so options ruled out by the
                    // other group cannot be chosen.
                    if (view.isEnabled()) {
                        selectFirstOption(position);
                        refreshAdapters();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void setupSecondOptions() {
        if (StringUtils.isNullOrEmpty(data.getSecond_options_name())) {
            mOption2.setVisibility(View.GONE);
            mOptions2.setVisibility(View.GONE);
        }else {
            mOption2.setText(data.getSecond_options_name());
            secondAdapter = new OptionAdapter(data.getSecond_options());
            mOptions2.setAdapter(secondAdapter);
            mOptions2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (view.isEnabled()) {
                        selectSecondOption(position);
                        refreshAdapters();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void selectSecondOption(int position) {
        String id = data.getSecond_options().get(position).getOptions_id();
        // Clicking the selected tag deselects it; clicking another selects it after all others are
        // cleared below, so at most one second option is selected.
        boolean selected = !data.getSecond_options().get(position).isSelected();
        if (selected) {
            selectedNames[1] = data.getSecond_options().get(position).getOptions_name();
        }else {
            selectedNames[1] = null;
        }

        for (ComboOptionsResult.DataBean.OptionsBean bean : data.getSecond_options()) {
            bean.setSelected(false);
        }
        data.getSecond_options().get(position).setSelected(selected);
        // Outside F mode, a second-option click changes only the name and selection flags; the
        // price comes from the first option.
        if ("F".equals(data.getSingle())) {   //组合商品
            if (selected) {
                selectedIds.put("option2_id", id);
                // second_map is keyed the other way round: second-option id to first-option id to
                // price entry.
                Map<String, Object> pricesByOpt1 = data.getSecond_map().get(id);
                // The price is set only once both ids are known; e.g. with option1_id 5 chosen
                // earlier and this id 9, second_map[9][5] supplies whole_price and price_id.
                if (selectedIds.size() == 2 && !StringUtils.isNullOrEmpty(selectedIds.get("option1_id"))) {
                    Map<String, String> priceEntry = (Map<String, String>) pricesByOpt1.get(selectedIds.get("option1_id"));
                    if (priceEntry != null) {
                        wholePrice = priceEntry.get("whole_price");
                        priceId = priceEntry.get("price_id");
                    }
                }

                for (ComboOptionsResult.DataBean.OptionsBean bean : data.getFirst_options()) {
                    boolean contains = false;
                    for (String opt1id:pricesByOpt1.keySet()) {
                        // Only numeric keys count as option ids; a first option stays enabled only
                        // if its id is a key under the chosen second option.
                        if (StringUtils.isNumeric(opt1id) && opt1id.equals(bean.getOptions_id())) {
                            contains = true;
                        }
                    }
                    bean.setEnable(contains);
                }
            }else {
                // Deselecting frees every first option again and clears the price, since no pair
                // is complete.
                for (ComboOptionsResult.DataBean.OptionsBean bean : data.getFirst_options()) {
                    bean.setEnable(true);
                }
                selectedIds.remove("option2_id");
                wholePrice = null;
                priceId = null;
            }
        }
    }

    private void selectFirstOption(int position) {
        String id = data.getFirst_options().get(position).getOptions_id();
        boolean selected = !data.getFirst_options().get(position).isSelected();
        if (selected) {
            selectedNames[0] = data.getFirst_options().get(position).getOptions_name();
        }else {
            selectedNames[0] = null;
        }

        for (ComboOptionsResult.DataBean.OptionsBean bean : data.getFirst_options()) {
            bean.setSelected(false);
        }
        data.getFirst_options().get(position).setSelected(selected);
        if ("F".equals(data.getSingle())) {   //组合商品
            if (selected) {
                selectedIds.put("option1_id", id);
                // first_map gives, for this first-option id, the second-option ids it pairs with
                // and their price entries.
                Map<String, Object> pricesByOpt2 = data.getFirst_map().get(id);
                if (selectedIds.size() == 2 && !StringUtils.isNullOrEmpty(selectedIds.get("option2_id"))) {
                    Map<String, String> priceEntry = (Map<String, String>) pricesByOpt2.get(selectedIds.get("option2_id"));
                    if (priceEntry != null) {
                        wholePrice = priceEntry.get("whole_price");
                        priceId = priceEntry.get("price_id");
                    }
                }

                for (ComboOptionsResult.DataBean.OptionsBean bean : data.getSecond_options()) {
                    boolean contains = false;
                    for (String opt2id:pricesByOpt2.keySet()) {
                        // Only numeric keys count; a second option stays enabled only if its id is
                        // a key under the chosen first option.
                        if (StringUtils.isNumeric(opt2id) && opt2id.equals(bean.getOptions_id())) {
                            contains = true;
                        }
                    }
                    bean.setEnable(contains);
                }
            }else {
                for (ComboOptionsResult.DataBean.OptionsBean bean : data.getSecond_options()) {
                    bean.setEnable(true);
                }
                selectedIds.remove("option1_id");
                wholePrice = null;
                priceId = null;
            }
        }else {
            // Items that are not F price each first option on its own, so selecting one sets the
            // price directly and deselecting clears it.
            if (selected) {
                wholePrice = data.getFirst_options().get(position).getWhole_price();
                priceId = data.getFirst_options().get(position).getPrice_id();
            }else {
                wholePrice = null;
                priceId = null;
            }
        }
    }

    /**
     * notifyDataChanged redraws the tags so new selected and enabled flags show; both adapters
     * refresh because one click can change the other group's flags.
     */
    private void refreshAdapters() {
        if (secondAdapter != null) {
            secondAdapter.notifyDataChanged();
        }

        if (firstAdapter != null) {
            firstAdapter.notifyDataChanged();
        }
    }

    /**
     * The view with id layout and close_btn both dismiss without calling back; only btn confirms.
     */
    @OnClick({R.id.layout, R.id.btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.btn:
                confirmSelection();
                break;
        }
    }

    /**
     * Does nothing when no callback was set.
     */
    private void confirmSelection() {
        if (callback != null) {
            // Without a complete price choice, a toast with qingxuanze_umv is shown and the dialog
            // stays open.
            if (StringUtils.isNullOrEmpty(wholePrice) || StringUtils.isNullOrEmpty(priceId)) {
                ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.qingxuanze_umv));
                return;
            }

            // Names are joined with a comma and a space, e.g. Red and L give Red, L; a missing
            // second name leaves just the first.
            String options_name = "";
            if (selectedNames != null && selectedNames.length >= 1 && !StringUtils.isNullOrEmpty(selectedNames[0])) {
                options_name += selectedNames[0];
            }

            if (selectedNames != null && selectedNames.length >= 2 && !StringUtils.isNullOrEmpty(selectedNames[1])) {
                options_name += ", " + selectedNames[1];
            }

            // Sends code 0 with priceId, wholePrice, the joined names and goods_number in that
            // order, then closes the dialog.
            callback.callBack(0, new String[]{priceId, wholePrice, options_name, data.getGoods_number()});
            dismiss();
        }
    }
}
