/*
 * Has no layout of its own. onCreate hands the goods id and the optional title and price to
 * GoodsDetailModel.loadShareData with this activity as the callback, and the answer arrives in
 * networkSuccess or networkFailure. On success the response's data fields are copied under share_
 * keys into a map for ShareDialog, and dismissing that dialog finishes the activity. On failure
 * the activity finishes at once.
 */
package com.rs.dhb.share.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.share.view.ShareDialog;
import com.rs.push.R;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares a goods from the options dialog: confirms the share title and price the dialog passes
 * ("goodsId", "values" with share_title and price) with shareGoodsConfirm, then opens the share
 * dialog on the answer, and closes with it.
 */
public class ShareGoodsActivity extends DHBActivity implements NetworkCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast; with no "values" extra, both the title and the price go to the request
        // as null.
        Map<String, String> values = (Map<String, String>) getIntent().getSerializableExtra("values");
        String goodsId = getIntent().getStringExtra("goodsId");
        new GoodsDetailModel().loadShareData(this, goodsId, values != null ? values.get("share_title") : null,
                values != null ? values.get("price") : null, this);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismissCurrent();
        // Each pair maps a ShareDialog key to the field read from the response's data object; for
        // example, share_url is filled from share_link.
        String[][] keys = {{"share_title", "title"}, {"share_content", "subtitle"}, {"share_url", "share_link"},
                {"share_img", "picture"}, {"share_end_date", "end_date"}, {"share_store_name", "store_name"},
                {"share_contact", "contact"}, {"share_phone", "phone"}, {"share_base_units", "base_units"},
                {"share_price", "price"}};
        Map<String, String> params = new HashMap<String, String>();
        for (String[] key : keys) {
            Object value = JsonUtils.getValue(result.toString(), "data", key[1]);
            // A missing field becomes an empty string, so every one of the ten keys is present in
            // the map.
            params.put(key[0], value == null ? "" : value.toString());
        }
        ShareDialog dialog = new ShareDialog(this, R.style.Translucent_NoTitle, this, params);
        // Finishing on dismiss closes this otherwise empty activity together with the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        // LoadingDialog.dismissCurrent is called on both outcomes before anything else.
        LoadingDialog.dismissCurrent();
        finish();
    }
}
