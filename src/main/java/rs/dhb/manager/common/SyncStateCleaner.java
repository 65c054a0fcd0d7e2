/*
 * Removes local sync state: all cart tables and the sync markers in preferences, plus a per-user
 * last-sync time and, on request, the device check flag.
 */
package rs.dhb.manager.common;

import android.content.Context;

import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;

public class SyncStateCleaner {

    public static void clearSyncState(Context context, boolean includeDataVersion) {
        CartGoodsManager.clearAllTables();
        PreferenceUtils.putValue(context, "synBaseGoods", null);
        PreferenceUtils.putValue(context, "synBaseGoodsPrice", null);
        PreferenceUtils.putValue(context, "synBaseClient", null);
        PreferenceUtils.putValue(context, "synCommonAddress", null);

        // The last-sync key is the login name followed by a fixed suffix, so it is skipped when no
        // login name is stored.
        String name = PreferenceUtils.getValue(context, "login_name");
        if (!StringUtils.isEmpty(name)) {
            PreferenceUtils.putValue(context, name + "lastest_synchronized_time", null);
        }

        if (includeDataVersion) {
            PreferenceUtils.putValue(context, "device_is_checked", null);
        }

    }


}
