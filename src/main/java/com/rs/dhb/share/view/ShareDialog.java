/*
 * Platform picker like the plain share dialog, with a trailing QR code item that opens
 * QRCodeShareActivity. The grid holds the two WeChat entries, then the QQ and Qzone entries when
 * ShareConfig.isShareQQAndQzone() is true, then the QR entry. That puts the QR item at position 2
 * or 4. bindListeners reads the flag again on each tap to choose the matching position table. The
 * raw params map is kept for the QR screen, which reads more keys than the four the base class
 * uses.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ShareConfig;
import com.rs.dhb.share.activity.QRCodeShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Share dialog for selecting target platform, with a QR code entry.
 */
public class ShareDialog extends BaseShareDialog {
    /**
     * Starts as an empty map so openQrCodeShare never dereferences null; the single-argument
     * constructor leaves it empty.
     */
    private Map<String, String> shareParams = new HashMap<String, String>();

    public ShareDialog(Context context, int style, Activity act, Map<String, String> params) {
        super(context, style, act, params);
        // shareParams stays empty when params is null or empty. openQrCodeShare reads from it, so
        // the QR item then passes null extras.
        if (params != null && params.size() > 0) {
            // The map is stored by reference, so later changes made by the caller show up in the
            // QR extras.
            shareParams = params;
        }
    }

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    List<Map<String, Object>> createItems() {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wechat);
        map.put("ItemText", AppHelper.appContext.getString(R.string.weixinhaoyou_s07));
        data_list.add(map);

        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wechat2);
        map.put("ItemText", AppHelper.appContext.getString(R.string.weixinpeng_y6s));
        data_list.add(map);
        if (ShareConfig.isShareQQAndQzone()) {
            map = new HashMap<String, Object>();
            map.put("ItemImage", R.drawable.qq);
            map.put("ItemText", AppHelper.appContext.getString(R.string.QQhaoyou_r6k));
            data_list.add(map);

            map = new HashMap<String, Object>();
            map.put("ItemImage", R.drawable.qzone);
            map.put("ItemText", AppHelper.appContext.getString(R.string.QQkongjian_bje));
            data_list.add(map);
        }

        // The QR item is always appended last, after the optional QQ entries.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.qrcode);
        map.put("ItemText", AppHelper.appContext.getString(R.string.erweima_vmz));
        data_list.add(map);
        return data_list;
    }

    @Override
    void bindListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long item) {
                // The flag is read at tap time; it must give the same answer as when createItems
                // ran, or positions from 2 up would map to the wrong action.
                if (!ShareConfig.isShareQQAndQzone()) {
                    switch (position) {
                        case 0:
                            shareToWeixin();
                            break;
                        case 1:
                            shareToWeixinCircle();
                            break;
                        // Example: with the flag off the list is WeChat, moments, QR, so position
                        // 2 opens the QR screen; with the flag on, position 2 shares to QQ
                        // instead.
                        case 2:
                            openQrCodeShare();
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            shareToWeixin();
                            break;
                        case 1:
                            shareToWeixinCircle();
                            break;
                        case 2:
                            shareToQq();
                            break;
                        case 3:
                            shareToQzone();
                            break;
                        case 4:
                            openQrCodeShare();
                            break;
                    }
                }
            }

        });
    }

    /**
     * Copies eleven keys from shareParams into the extras, and absent keys become null strings.
     * Title, content, url and image come from the raw map, not from the base class defaults. Needs
     * activity set, since both the Intent and startActivity use it.
     */
    private void openQrCodeShare() {
        Intent intent = new Intent(activity, QRCodeShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("share_title", shareParams.get("share_title"));
        bundle.putString("share_content", shareParams.get("share_content"));
        bundle.putString("share_url", shareParams.get("share_url"));
        bundle.putString("share_img", shareParams.get("share_img"));
        bundle.putString("share_end_date", shareParams.get("share_end_date"));
        bundle.putString("share_store_name", shareParams.get("share_store_name"));
        bundle.putString("share_contact", shareParams.get("share_contact"));
        bundle.putString("share_phone", shareParams.get("share_phone"));
        bundle.putString("share_base_units", shareParams.get("share_base_units"));
        bundle.putString("share_price", shareParams.get("share_price"));
        bundle.putString("btn_color", shareParams.get("btn_color"));

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
