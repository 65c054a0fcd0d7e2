/*
 * Connects MAskedRegistView to MAskedModel. loadData sends the model request with a private
 * callback, and that callback reads four values under "data" from the 1029 reply and passes them
 * to showData. showPicture builds a GET url carrying the same device-id JSON and lets the image
 * view load it directly.
 */
package rs.dhb.manager.me.present;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.me.model.MAskedModel;
import rs.dhb.manager.me.view.MAskedRegistView;

public class MAskedPresent {

    private MAskedRegistView registView;
    private MAskedModel model;
    public MAskedPresent(MAskedRegistView view){
        this.registView = view;
        model = new MAskedModel();
    }
    public void showLoding(){
        registView.showLoding();
    }

    public void loadData(Activity activity){
            model.loadData(activity, callBack);
    }

    /**
     * Failures, and any tag other than 1029, are ignored, so the view receives no call in those
     * cases.
     */
    private NetworkCallback callBack = new NetworkCallback() {
        @Override
        public void networkSuccess(int a,Object result) {
            switch (a){
                case 1029:
                    // Each value is looked up by the path "data" then its key and converted with
                    // toString, in the order code, registered_count, registered_url, picture,
                    // which matches the order of the view's parameters.
                    registView.showData(JsonUtils.getJsonValue(result.toString(),"data","code").toString(),
                            JsonUtils.getJsonValue(result.toString(),"data","registered_count").toString(),
                            JsonUtils.getJsonValue(result.toString(),"data","registered_url").toString(),
                            JsonUtils.getJsonValue(result.toString(),"data","picture").toString());
                    break;
            }
        }

        @Override
        public void networkFailure(int i, Object o) {

        }
    };

    public void showPicture(Context context, SimpleDraweeView mawk_qr_code_picture_img) {
        String url = C.BaseUrl+"?action=getQrcode&controller=MyManager&val=";
        Map<String,String> params = new HashMap<>();
        params.put("skey",AppHelper.deviceId);
        url += JsonUtils.mapToJson(params);
        mawk_qr_code_picture_img.setImageURI(Uri.parse(url));
    }
}
