/*
 * Shows the attachment list for an order, a return or a shipment, and lets the user open, download
 * or add files. newInstance packs the ids into arguments, and onCreateView reads them to pick a
 * mode: return mode loads with code 905, order mode with 550, and shipment mode uses a preloaded
 * list or reloads with 501. Every response reaches networkSuccess and then updateFileList, which
 * sets the shared extraFiles list and installs a fresh adapter that reads it. A broadcast
 * receiver, registered in onCreateView and removed in onDestroy, reloads after uploads and redraws
 * rows after downloads. The host activity must implement EventCallback.
 */
package com.rs.dhb.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderExtraFileFragment extends Fragment implements NetworkCallback {
    @BindView(R.id.extra_file_item)
    ListView pullLV;
    @BindView(R.id.extra_file_add)
    Button addV;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    View rootView;
    private ExtraFileAdapter adapter;
    /**
     * Shared list that the adapter reads directly; each successful load replaces it.
     */
    private List<ExtraFileResult.EXtraFile> extraFiles;
    private String orderId;
    /**
     * True selects return mode, where orderId holds the return id and adding files is hidden.
     */
    private boolean from;
    /**
     * Event code handed to the host activity through dispatchEvent, not an activity request code
     * used here.
     */
    public static final int REQUEST_ADD_FILE = 909;
    public static final int REQUEST_OPEN_FILE = 910;

    private static final String TAG = "OrderExtraFileFragment";
    private String shipsId;
    private String fileDir;
    private String status;
    /**
     * Holds the most recently created fragment; each newInstance call overwrites it.
     */
    private static OrderExtraFileFragment instance;

    /**
     * orderId takes precedence, so data is read only when orderId is null. Objects.requireNonNull
     * throws if data lacks "id" or "status", and "exs" must be Serializable or the cast fails.
     */
    public static OrderExtraFileFragment newInstance(String orderId, Map<String, Object> data, boolean from) {
        instance = null;
        instance = new OrderExtraFileFragment();
        Bundle bundle = new Bundle();
        if (orderId != null) {
            bundle.putString("orderId", orderId);
        } else if (data != null) {
            bundle.putString("shipsId", Objects.requireNonNull(data.get("id")).toString());
            bundle.putString("status", Objects.requireNonNull(data.get("status")).toString());

            if (data.get("exs") != null) {
                bundle.putSerializable("exs", (Serializable) data.get("exs"));
            }
        }
        bundle.putBoolean("from", from);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_extra_file, null);
        ButterKnife.bind(this, rootView);
        // getArguments() is assumed non-null, which holds when the fragment was built through
        // newInstance.
        orderId = getArguments().getString("orderId");
        from = getArguments().getBoolean("from", false);
        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");

        // "exs" is only present in shipment mode and supplies the list without a network call.
        if (getArguments().getSerializable("exs") != null) {
            extraFiles = (List<ExtraFileResult.EXtraFile>) getArguments().getSerializable("exs");
        }

        // Local download folder; the adapter checks fileDir plus the server file name to decide
        // whether a file is already on the device.
        fileDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/dhb/files/";
        /*
         * 注册广播
         */
        IntentFilter inf = new IntentFilter("com.files.download");
        inf.addAction("com.upload.ok");

        // Registered on every view creation, while the matching unregister happens once in
        // onDestroy.
        getContext().registerReceiver(receiver, inf);

        // Three modes: return (from), order (orderId set), and shipment (orderId null, shipsId
        // from data).
        if (from) {
            loadReturnAttachment();
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {
            if (orderId == null) {
                if (extraFiles != null) {
                    // Passing null tells updateFileList to keep the preloaded list instead of
                    // replacing it.
                    updateFileList(null);
                }

                // A shipment whose status equals this literal gets no add controls.
                if ("已收货".equals(status)) {
                    addLayout.setVisibility(View.GONE);
                }
            } else {
                loadOrderAttachment();
            }

            addV.setVisibility(View.VISIBLE);
            // The second event argument is 0 for an order and -1 for a shipment. The string array
            // carries the current file count and the owning id, so the host can respect the
            // five-file limit.
            addV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extraFiles == null) {
                        extraFiles = new ArrayList<>();
                    }

                    ((EventCallback) getActivity()).dispatchEvent(REQUEST_ADD_FILE, orderId != null ? 0 : -1, new String[]{String.valueOf(extraFiles.size()), orderId == null ? shipsId : orderId});
                }
            });
        }

        return rootView;
    }

    /**
     * A non-empty server list in data replaces extraFiles. Otherwise an existing non-empty
     * extraFiles list is kept. When both are empty, an empty list is installed so the
     * adapter never sees null.
     */
    private void updateFileList(ExtraFileResult.ExtraFileData data) {

        // Example: data with 3 items replaces extraFiles; data null with a kept 5-item list
        // disables the add button; data null with extraFiles null installs an empty list and shows
        // the empty-list tip.
        if (data != null && data.getList().size() > 0 || !ListUtils.isNullOrEmpty(extraFiles)) {
            if (data != null && data.getList().size() > 0) {
                extraFiles = data.getList();
            }

            // attachment limit reached: disable adding
            if (extraFiles.size() == 5) {
                addV.setEnabled(false);
                addV.setText(getString(R.string.xinzengfu_bht));
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
            }
        } else {
            extraFiles = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        }
        // A new adapter is created on every call rather than notifying the old one, so any earlier
        // adapter is dropped.
        adapter = new ExtraFileAdapter();
        pullLV.setAdapter(adapter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // After an upload, the list is reloaded from the server for whichever id this fragment
            // holds, shipsId when orderId is empty.
            if (intent.getAction().equals("com.upload.ok")) {
                if (StringUtils.isNullOrEmpty(orderId)) {
                    loadShipsAttachment(shipsId);
                } else {
                    loadOrderAttachment();
                }
            } else {
                if (!StringUtils.isNullOrEmpty(intent.getStringExtra("download_url")) && adapter != null) {
                    // The adapter is null until updateFileList has run. A download broadcast
                    // received before that is ignored.
                    adapter.notifyDataSetChanged();
                }
            }
        }

    };

    /**
     * Return mode passes orderId as returns_id. The code 905 is echoed back to networkSuccess to
     * pick the parser. Each loader sends an action map whose "val" is the JSON of dataMap.
     */
    private void loadReturnAttachment() {
        if (StringUtils.isNullOrEmpty(orderId)) {
            ToastUtils.show(getContext(), getString(R.string.tuidanbian_lu1));
            return;
        }

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("skey", AppHelper.appName);
        dataMap.put("returns_id", orderId);

        Map<String, String> actionMap = new HashMap<>();
        actionMap.put("c", "DingHuo");
        actionMap.put("a", "getReturnAttachment");
        actionMap.put("val", JsonUtils.mapToJson(dataMap));

        HttpHelper.postFragment(this, url, 905, actionMap);
    }

    /**
     * Unlike the other loaders, this returns silently when the id is empty.
     */
    private void loadShipsAttachment(String shipsId) {
        if (StringUtils.isNullOrEmpty(shipsId)) {
            return;
        }

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("skey", AppHelper.appName);
        dataMap.put("ships_id", shipsId);

        Map<String, String> actionMap = new HashMap<>();
        actionMap.put("c", "DingHuo");
        actionMap.put("a", "iss_GetShipsAttachment");
        actionMap.put("val", JsonUtils.mapToJson(dataMap));

        HttpHelper.postFragment(this, url, 501, actionMap);
    }

    /**
     * Order attachments use request code 550; the response shape matches the return case.
     */
    private void loadOrderAttachment(){
        if(StringUtils.isNullOrEmpty(orderId)){
            ToastUtils.show(getContext(),getString(R.string.dingdanbian_ssj));
            return;
        }

        LoadingDialog.show(getContext(),getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("skey",AppHelper.appName);
        dataMap.put("orders_id",orderId);

        Map<String,String> actionMap = new HashMap<>();
        actionMap.put("c","DingHuo");
        actionMap.put("a","getOrderAttachment");
        actionMap.put("val",JsonUtils.mapToJson(dataMap));

        HttpHelper.postFragment(this,url,550,actionMap);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Pairs with the registration in onCreateView so the receiver does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * For 905 and 550, the parsed data goes straight to updateFileList. For 501, the response maps
     * shipment ids to lists and only the entry for shipsId is taken; if that key is absent,
     * extraFiles becomes null and updateFileList installs an empty list.
     */
    @Override
    public void networkSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case 905:
                ExtraFileResult returnResult = JsonUtils.fromJson(response.toString(), ExtraFileResult.class);
                if (returnResult != null) {
                    updateFileList(returnResult.getData());
                }
                break;
            case 501:
                if (response != null) {
                    ShipsAttachmentResult result = JsonUtils.fromJson(response.toString(), ShipsAttachmentResult.class);

                    if (result.getData() != null) {
                        extraFiles = result.getData().get(shipsId);
                        updateFileList(null);
                    }
                }
                break;
            case 550:
                ExtraFileResult result = JsonUtils.fromJson(response.toString(),ExtraFileResult.class);
                if(result!=null){
                    updateFileList(result.getData());
                }
                break;
        }
    }

    /**
     * No request code is handled here, so a failed load leaves the current list as it was.
     */
    @Override
    public void networkFailure(int requestCode, Object response) {
        switch (requestCode) {

        }
    }

    /**
     * Reads the fragment's extraFiles on every call; updateFileList guarantees it is non-null
     * before this adapter is set.
     */
    private class ExtraFileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return extraFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return extraFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is offered, and its views
            // are cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout, null);
                holder = new ViewHolder();
                holder.nameV = (TextView) convertView.findViewById(R.id.extra_file_name);
                holder.openV = (Button) convertView.findViewById(R.id.extra_file_open);
                holder.lineV = (TextView) convertView.findViewById(R.id.extra_file_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ExtraFileResult.EXtraFile file = extraFiles.get(position);
            holder.nameV.setText(file.getOld_name());
            // The local name comes from the server path, not the original name. For example,
            // file_path "up/x12.pdf" gives name "x12.pdf", and old_name "report.pdf" gives ext
            // "pdf". With no dot, dotIndex is -1 and ext is the whole old name.
            int sIndex = file.getFile_path().lastIndexOf("/");
            int dotIndex = file.getOld_name().lastIndexOf(".");
            final String name = file.getFile_path().substring(sIndex + 1);
            final String ext = file.getOld_name().substring(dotIndex + 1);

            final String localPath = fileDir+name;
            // Label choice: a file already in fileDir, or a previewable type, shows the open label
            // in orange; anything else shows the download label in gray.
            if(new File(localPath).exists()){
                holder.openV.setText(getString(R.string.dakai_y2a));
                holder.openV.setTextColor(Color.parseColor("#fe4600"));
            }else{
                if(FileUtils.isPreviewable(ext)){
                    holder.openV.setText(getString(R.string.dakai_y2a));
                    holder.openV.setTextColor(Color.parseColor("#fe4600"));
                }else{
                    holder.openV.setText(getString(R.string.xiazai_eov));
                    holder.openV.setTextColor(Color.parseColor("#333333"));
                }
            }

            // The divider is hidden on the last row only; recycled rows must reset it to visible.
            if (position == extraFiles.size() - 1) {
                holder.lineV.setVisibility(View.INVISIBLE);
            } else {
                holder.lineV.setVisibility(View.VISIBLE);
            }
            holder.openV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button btn = (Button)v;
                    // Previewable files are handed to the host by remote path. Otherwise the
                    // button's current label decides between opening the local copy and
                    // downloading into "/dhb/files/", the same folder that fileDir points to.
                    // After a download broadcast, the receiver redraws rows so a saved file shows
                    // the open label.
                    if(FileUtils.isPreviewable(ext)){
                        ((EventCallback)getActivity()).dispatchEvent(OrderExtraFileFragment.REQUEST_OPEN_FILE, 0,file.getFile_path());
                    }else{
                        if(btn.getText().equals(getString(R.string.dakai_y2a))){
                            FileUtils.openFile(getContext(), new File(localPath));
                        }else{
                            FileUtils.downloadFile(getContext(), file.getFile_path(), "/dhb/files/", false);
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's three views so getView avoids repeated findViewById lookups on recycled
         * rows.
         */
        class ViewHolder {
            TextView nameV;
            Button openV;
            TextView lineV;
        }
    }
}
