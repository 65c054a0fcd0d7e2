/*
 * Fetches the staff list for one client and passes it to the bound view. loadStaffList posts a
 * SynManager synStaffList request tagged 3002, carrying the device key, device type, app version
 * and client id, with the reply routed to networkCallback. A parsed reply with data goes to
 * onSuccess; otherwise the current loading dialog is dismissed. A network failure is reported
 * through onFailure.
 */
package rs.dhb.manager.order.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rs.dhb.manager.order.model.ChooseStaffResultModel;

public class StaffListPresenter extends BasePresenter {
    public static final int PAGE_SIZE = 30 ;
    private int pageIndex = 0 ;
    private List<ChooseStaffResultModel> staffList ;

    @Inject
    public StaffListPresenter(BaseView mActivity) {
        this.mActivity = mActivity ;
        this.staffList = new ArrayList<>()  ;
    }

    public void reset(){
        pageIndex = 0 ;
        staffList.clear();
    }

    @Override
    public void parseData(int what, Object o) {

    }

    @Override
    public void onFailed(int what, Object o) {

    }


    public void loadStaffList(String client_id){
        String url = C.BaseUrl ;

        Map<String,String> dataMap = new HashMap<>() ;
        dataMap.put("skey", AppHelper.deviceId) ;
        dataMap.put("device_type", C.getDeviceType());
        dataMap.put("current_version",AppHelper.getVersionTag());
        dataMap.put("client_id",client_id);

        Map<String,String> paramMap = new HashMap<>() ;
        paramMap.put("c","SynManager");
        paramMap.put("a","synStaffList");
        paramMap.put("val", JsonUtils.mapToJson(dataMap));

        // The bound view must be an Activity for this cast; replies go to the private
        // networkCallback instead of the presenter's own parseData.
        HttpHelper.postActivityWithCallback((Activity) mActivity, networkCallback,url,3002,paramMap);

    }


    private NetworkCallback networkCallback  = new NetworkCallback() {
        @Override
        public void networkSuccess(int flag, Object result) {
            switch (flag) {

                case 3002:{
                    ChooseStaffResultModel resultModel = JsonUtils.fromJson(result.toString(), ChooseStaffResultModel.class);
                    // With data present, the list goes to onSuccess and the break skips dismissing
                    // the loading dialog. A null or unreadable reply only dismisses the dialog.
                    if (resultModel != null && resultModel.getData() != null){
                        ChooseStaffResultModel.ChooseStaffResult data = resultModel.getData();
                        if (data != null)
                        mActivity.onSuccess(0,data.getList());
                        break;
                    }
                    LoadingDialog.dismissCurrent();
                }

                    break;

                default:
                    break;
            }
        }

        @Override
        public void networkFailure(int flag, Object result) {
            // Every failure, whatever its flag, reports the same fixed message with index 0.
            mActivity.onFailure(0,"加载失败");
        }
    };
}
