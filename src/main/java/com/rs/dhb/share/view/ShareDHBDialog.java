/*
 * Platform picker whose grid offers the two WeChat entries, plus QQ and Qzone entries only when
 * ShareConfig.isShareQQAndQzone() returns true. Taps are mapped by grid position to the base
 * class's shareTo methods, so the item order in createItems and the switch in bindListeners must
 * stay in step.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ShareConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Share dialog for selecting target platform.
 */
public class ShareDHBDialog extends BaseShareDialog {

    public ShareDHBDialog(Context context, int style, Activity act, Map<String, String> params) {
        super(context, style, act, params);
    }

    public ShareDHBDialog(Context context) {
        super(context);
    }

    /**
     * Positions 0 and 1 are the WeChat entries, and positions 2 and 3 are the QQ and Qzone
     * entries, which exist only when the flag is on.
     */
    @Override
    List<Map<String, Object>> createItems() {
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // A new map is created for each item because the list holds a reference to every map;
        // reusing one would make all entries identical.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wechat);
        map.put("ItemText", AppHelper.appContext.getString(R.string.weixinhaoyou_s07));
        data_list.add(map);

        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wechat2);
        map.put("ItemText", AppHelper.appContext.getString(R.string.weixinpeng_y6s));
        data_list.add(map);

        // With the flag off the list has only two items, so positions 2 and 3 never occur.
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
        return data_list;
    }

    @Override
    void bindListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long item) {
                // Positions follow createItems order; a position with no case does nothing.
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
                }
            }

        });
    }
}
