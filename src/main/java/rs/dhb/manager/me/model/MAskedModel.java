/*
 * Builds the "getOtherInfo" request for the "MyManager" controller, with the device id as JSON
 * under "val", and posts it so the reply reaches the given callback.
 */
package rs.dhb.manager.me.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

public class MAskedModel {

    public void loadData(Activity activity, NetworkCallback call){
        String url = C.BaseUrl;
        String action = "getOtherInfo";
        String controller = "MyManager";
        Map<String,String> params = new HashMap<>();
        params.put("skey",AppHelper.deviceId);
        //请求参数
        Map<String,String> body = new HashMap<>();
        body.put("c", controller);
        body.put("a", action);
        body.put("val", JsonUtils.mapToJson(params));
        // The 1029 passed here comes back as the callback's first argument, and MAskedPresent's
        // callback reacts only to that value.
        HttpHelper.postActivityWithCallback(activity,call,url,1029,body);
    }
}
