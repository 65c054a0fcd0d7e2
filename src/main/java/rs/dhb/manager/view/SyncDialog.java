/*
 * Runs five POST requests, one per table, strictly in order. request() sends ACTIONS[step] under
 * request code 3100 + step. networkSuccess writes the answer into TABLES[step], advances step and
 * calls request() again until all five are done. step is the only progress state, and it indexes
 * both arrays. The chain ends either after the last table, with callback code 1, or at the first
 * failure, with code 0.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;

/**
 * Brings the valet-order base tables onto the phone while it shows: categories, goods, goods
 * prices, clients and their addresses (SynManager synBaseCategory, synBaseGoods, synBaseGoodsPrice,
 * synBaseClient, synCommonAddress), each replacing its local table. Each finished table stamps its
 * preference ("synBaseGoods", ...) and the last one the login's sync time, which the valet
 * screens read. The callback hears 1 when all came in, 0 when one failed.
 */
public class SyncDialog extends Dialog implements NetworkCallback {

    /**
     * ACTIONS[i] is always written into TABLES[i]; for example, step 1 asks for synBaseGoods and
     * rewrites BaseGoods. Both arrays must keep the same length and order, so add or reorder
     * entries in both together.
     */
    private static final String[] ACTIONS = {"synBaseCategory", "synBaseGoods", "synBaseGoodsPrice", "synBaseClient", "synCommonAddress"};
    private static final Class[] TABLES = {BaseCategory.class, BaseGoods.class, BaseGoodsPrice.class, BaseClient.class, CommonAddress.class};

    private final TimedCallback callback;
    private final String title;
    private final Drawable icon;
    private TextView processText;
    private int step;

    public SyncDialog(Context context, int themeResId, TimedCallback callback, String title, Drawable icon) {
        super(context, themeResId);
        this.callback = callback;
        this.title = title;
        this.icon = icon;
        // Not cancellable, so back cannot close the dialog midway. It closes only through
        // networkSuccess after the last table or through networkFailure.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_synchronized_orders);
        processText = (TextView) findViewById(R.id.tv_process);
        if (icon != null) ((ImageView) findViewById(R.id.img)).setImageDrawable(icon);
        step = 0;
        request();
    }

    private void request() {
        // The percentage counts tables already finished. With five actions, step 2 shows 40 %. 100
        // % is never shown, because the dialog closes right after the last table is saved.
        processText.setText(title + " " + (step * 100 / ACTIONS.length) + " %");
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.deviceId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        params.put("a", ACTIONS[step]);
        params.put("val", JsonUtils.mapToJson(val));
        // The request code carries the step, so the five requests use codes 3100 to 3104. This
        // lets networkSuccess tell which step an answer belongs to.
        HttpHelper.postWithCallback(getContext(), this, C.BaseUrl, 3100 + step, params);
    }

    @Override
    public void networkSuccess(int code, Object result) {
        // An answer whose code does not match the current step is dropped. For example, a 3101
        // that arrives while step is 2 changes nothing.
        if (code != 3100 + step) return;
        JsonElement data = new JsonParser().parse(result.toString()).getAsJsonObject().get("data");
        // If data is missing, is not an object or has no "list", an empty array is used instead,
        // which still empties the local table below.
        JsonArray list = data != null && data.isJsonObject() && data.getAsJsonObject().has("list")
                ? data.getAsJsonObject().getAsJsonArray("list") : new JsonArray();
        Gson gson = new Gson();
        List<SugarRecord> rows = new ArrayList<>();
        for (JsonElement e : list) {
            rows.add((SugarRecord) gson.fromJson(e, TABLES[step]));
        }
        // The table is deleted first and then refilled, so an answer with no rows leaves it empty.
        // saveInTx writes all the rows in one transaction.
        SugarRecord.deleteAll(TABLES[step]);
        SugarRecord.saveInTx(rows);
        String now = DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        PreferenceUtils.putString(getContext(), ACTIONS[step], now);
        step++;
        if (step < ACTIONS.length) {
            request();
        } else {
            // The per-login sync time is written only after the last table. Its key is the stored
            // login_name followed by a fixed suffix, and its value is the same now already stamped
            // on the last table's own preference.
            PreferenceUtils.putString(getContext(), PreferenceUtils.getString(getContext(), "login_name") + "lastest_synchronized_time", now);
            dismiss();
            ToastUtils.show(getContext(), getContext().getString(R.string.tongbuwancheng_l42));
            if (callback != null) callback.callBack(1, null);
        }
    }

    /**
     * Any failure ends the chain at once, without checking which step failed. Tables finished
     * earlier keep their new rows. The failed table and the later ones keep their old rows, and no
     * sync time is written for the login.
     */
    @Override
    public void networkFailure(int code, Object result) {
        dismiss();
        if (callback != null) callback.callBack(0, null);
    }
}
