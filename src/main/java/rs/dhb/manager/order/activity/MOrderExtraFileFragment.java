/*
 * Shows the attachment files of an order, a return order or a shipment in a list and lets the user
 * add, view, open or download them. newInstance packs either an order id or a shipment map into
 * the arguments, and onCreateView reads them, registers a broadcast receiver and picks the source:
 * return attachments (code 905) when from is true, order attachments (550) when an order id is
 * set, otherwise a preloaded exs list. Responses come back through networkSuccess by request code
 * and end in bindList, which settles the shared files list and installs a new ExtraFileAdapter
 * that reads that field directly. Add and image-view clicks are passed to MOrderDetailActivity's
 * fragmentCallback as REQUEST_ADD or REQUEST_VIEW.
 */
package rs.dhb.manager.order.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.config.C;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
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

/**
 * 附加文件
 */
public class MOrderExtraFileFragment extends Fragment implements NetworkCallback {
    /**
     * Event codes sent through the host activity's fragmentCallback: REQUEST_ADD from the add
     * button, REQUEST_VIEW when an image row is tapped.
     */
    public static final int REQUEST_ADD = 909;
    public static final int REQUEST_VIEW = 910;

    @BindView(R.id.extra_file_item)
    ListView pullLV;
    @BindView(R.id.extra_file_add)
    Button addV;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    @BindView(R.id.extra_layout)
    RelativeLayout layout;

    private ExtraFileAdapter adapter;
    private String orderId;
    private String status;
    private String shipsId;
    private boolean fromOrder;
    /**
     * Shared with the adapter, which reads it on every getCount and getView; bindList always
     * leaves it non-null before it creates an adapter, even when a 501 response set it to null.
     */
    private List<ExtraFileResult.EXtraFile> files;
    /**
     * A row counts as downloaded when a file named after the last segment of its file_path exists
     * here; the same relative folder string is passed to FileUtils.downloadFile.
     */
    private String filesDir;
    private boolean isUnicom;

    private static final String TAG = "OrderExtraFileFragment";

    private static MOrderExtraFileFragment instance;

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After an upload the list is reloaded from the server: by shipment when there is no
            // order id (silently skipped if shipsId is empty too), otherwise by order.
            if (intent.getAction().equals("com.upload.ok")) {
                if (StringUtils.isNullOrEmpty(orderId))
                    loadShipsAttachment(shipsId);
                else
                    loadOrderAttachment();
            } else {
                // Redrawing reruns getView, which checks the local file again, so a finished
                // download switches that row's label to the open text.
                if (adapter != null && !StringUtils.isNullOrEmpty(intent.getStringExtra("download_url"))) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * orderId takes priority; when it is null the order map must hold non-null "id" and "status"
     * or requireNonNull throws, and "exs" is stored only when present and must be Serializable.
     * Example: orderId null and order {id=7, status=...} gives shipsId "7" and no orderId.
     */
    public static MOrderExtraFileFragment newInstance(String orderId, Map<String, Object> order, boolean from,boolean isUnicom) {
        instance =null;
        instance = new MOrderExtraFileFragment();
        Bundle bundle = new Bundle();
        if (orderId != null) {
            bundle.putString("orderId", orderId);
        } else if (order != null) {
            bundle.putString("shipsId", Objects.requireNonNull(order.get("id")).toString());
            bundle.putString("status", Objects.requireNonNull(order.get("status")).toString());

            if(order.get("exs")!=null){
                bundle.putSerializable("exs",  (Serializable)order.get("exs"));
            }
        }
        bundle.putBoolean("from", from);
        bundle.putBoolean("is_unicom", isUnicom);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_extra_file, null);
        // Binding must come before any use of pullLV, addV, tipsV or addLayout below.
        ButterKnife.bind(this, view);

        isUnicom = getArguments().getBoolean("is_unicom", false);
        orderId = getArguments().getString("orderId");
        fromOrder = getArguments().getBoolean("from", false);

        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");

        if(getArguments().getSerializable("exs")!=null){
            files = (List<ExtraFileResult.EXtraFile>)getArguments().getSerializable("exs");
        }

        filesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dhb/files/";
        IntentFilter intentFilter = new IntentFilter("com.files.download");
        intentFilter.addAction("com.upload.ok");
        // Listens for both download and upload broadcasts; onDestroy unregisters it.
        getContext().registerReceiver(downloadReceiver, intentFilter);

        // Return-order mode: orderId is sent as returns_id and the add area is hidden.
        if (fromOrder) {
            loadReturnAttachment();
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {
            // Shipment mode sends no request here; only a preloaded exs list is bound, and without
            // one no adapter is set until an upload broadcast triggers a 501 load.
            if (orderId == null) {
                if (files != null)
                    bindList(null);
            } else {
                loadOrderAttachment();
            }
            // Adding is hidden when status equals the literal 已收货 or isUnicom is true.
            if ("已收货".equals(status) || isUnicom)
                addLayout.setVisibility(View.GONE);
            else
                addLayout.setVisibility(View.VISIBLE);

            addV.setVisibility(View.VISIBLE);
            addV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // files is created if needed so its size can be sent; the event carries 0 for
                    // an order or -1 for a shipment, and an array of the current file count and
                    // the order or shipment id.
                    MOrderDetailActivity activity = (MOrderDetailActivity) getActivity();
                    if (files == null) {
                        files = new ArrayList<>();
                    }
                    if (activity != null)
                        activity.fragmentCallback.dispatchEvent(REQUEST_ADD, orderId != null ? 0 : -1, new String[]{String.valueOf(files.size()), orderId == null ? shipsId : orderId});
                }
            });
        }

        // Checked last so it overrides every visibility choice made above.
        if(MOrderDetailActivity.isPrinting){
            addLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Non-null server data with items replaces files; otherwise an existing non-empty list is
     * kept. Example: data with 5 items replaces files and disables the add button; empty data with
     * 2 files from a 501 response keeps those 2; empty data and no files give a new empty list and
     * the empty tip.
     */
    private void bindList(ExtraFileResult.ExtraFileData data) {
        // Non-empty server data replaces files. Without it, a list that was preloaded or
        // already set (for example by case 501) is kept.
        if (data != null && data.getList().size() > 0 || !ListUtils.isNullOrEmpty(files)) {
            if (data != null && data.getList().size() > 0)
                files = data.getList();
            // Only a count of exactly 5 greys out and disables the add button.
            if (files.size() == 5) {
                addV.setEnabled(false);
                addV.setText(getString(R.string.xinzengfu_bht));
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
            }

        } else {
            files = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        }

        // A fresh adapter is made on every call, so rows always reflect the current files
        // reference.
        adapter = new ExtraFileAdapter();
        pullLV.setAdapter(adapter);
    }

    //获取退货单附加文件
    private void loadReturnAttachment() {
        // Without an id a toast is shown and no request is sent; loadShipsAttachment returns
        // silently instead.
        if (StringUtils.isNullOrEmpty(orderId)) {
            ToastUtils.show(getContext(), getString(R.string.tuidanbian_lu1));
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        // The request is a map of c, a and val, where val is the JSON of skey (the device id) and
        // the entity id; the reply arrives in networkSuccess under the code given to postFragment.
        String url = C.BaseUrl;
        final Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.deviceId);
        val.put("returns_id", orderId);
        final Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "getReturnAttachment");
        map.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragment(this, url, 905, map);
    }

    //获取订单附加文件
    private void loadOrderAttachment() {
        if (StringUtils.isNullOrEmpty(orderId)) {
            ToastUtils.show(getContext(), getString(R.string.dingdanbian_ssj));
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        final Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.deviceId);
        val.put("orders_id", orderId);
        final Map<String, String> map = new HashMap<>();
        map.put("c", "OrderManager");
        map.put("a", "getOrderAttachment");
        map.put("val", JsonUtils.mapToJson(val));
        // Answered as code 550.
        HttpHelper.postFragment(this, url, 550, map);
    }

    //获取发货单附加文件
    private void loadShipsAttachment(String shipId) {
        if (StringUtils.isNullOrEmpty(shipId))
            return;
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        final Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.deviceId);
        val.put("ships_id", shipId);
        final Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "iss_GetShipsAttachment");
        map.put("val", JsonUtils.mapToJson(val));
        // Answered as code 501.
        HttpHelper.postFragment(this, url, 501, map);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page analytics end here and start again in onResume, both under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        getContext().unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 550://订单附件文件
                // 550 and 905 share the ExtraFileResult format; a null parse leaves the list as it
                // was.
                ExtraFileResult result550 = (ExtraFileResult) JsonUtils.fromJson(result.toString(), ExtraFileResult.class);
                if (result550 != null)
                    bindList(result550.getData());
                break;
            case 501:
                if (result != null) {
                    ShipsAttachmentResult result501 = (ShipsAttachmentResult) JsonUtils.fromJson(result.toString(), ShipsAttachmentResult.class);
                    if (result501.getData() != null) {
                        // The data map is keyed by shipment id; the entry for shipsId (possibly
                        // null) becomes files, and bindList(null) keeps it if it has items or
                        // resets it to an empty list.
                        files = result501.getData().get(shipsId);
                        bindList(null);
                    }
                }
                break;
            case 905://退货单文件
                ExtraFileResult result905 = (ExtraFileResult) JsonUtils.fromJson(result.toString(), ExtraFileResult.class);
                if (result905 != null)
                    bindList(result905.getData());
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        switch (requestCode) {

        }
    }

    /**
     * Reads the outer files field rather than a copy, so replacing files takes effect only after
     * notifyDataSetChanged or a new adapter.
     */
    private class ExtraFileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated only when convertView is null, and its
            // ViewHolder is stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout, null);
                holder = new ViewHolder();
                holder.nameV = convertView.findViewById(R.id.extra_file_name);
                holder.openV = convertView.findViewById(R.id.extra_file_open);
                holder.lineV = convertView.findViewById(R.id.extra_file_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ExtraFileResult.EXtraFile extraFile = files.get(position);
            holder.nameV.setText(extraFile.getOld_name());
            //文件名称
            int index = extraFile.getFile_path().lastIndexOf("/");
            int dotIndex = extraFile.getOld_name().lastIndexOf(".");
            final String fileName = extraFile.getFile_path().substring(index + 1);
            //文件扩展名
            final String extension = extraFile.getOld_name().substring(dotIndex + 1);
            final String localPath = filesDir + fileName;
            // A local copy or an image extension gets the open label in #fe4600; anything else
            // gets the download label in #333333.
            if (new File(localPath).exists()) {
                holder.openV.setText(getString(R.string.dakai_y2a));
                holder.openV.setTextColor(Color.parseColor("#fe4600"));
            } else {
                if (FileUtils.isImage(extension)) {
                    holder.openV.setText(getString(R.string.dakai_y2a));
                    holder.openV.setTextColor(Color.parseColor("#fe4600"));
                } else {
                    holder.openV.setText(getString(R.string.xiazai_eov));
                    holder.openV.setTextColor(Color.parseColor("#333333"));
                }
            }


            // The divider is hidden on the last row only.
            if (position == files.size() - 1) {
                holder.lineV.setVisibility(View.INVISIBLE);
            } else {
                holder.lineV.setVisibility(View.VISIBLE);
            }

            holder.openV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button button = (Button) v;
                    // Images always go to the host as REQUEST_VIEW with the server path, even when
                    // a local copy exists; other files open or download depending on the label
                    // getView set.
                    if (FileUtils.isImage(extension)) {
                        ((MOrderDetailActivity) getActivity()).fragmentCallback.dispatchEvent(REQUEST_VIEW, 0, extraFile.getFile_path());
                    } else if (button.getText().equals(getString(R.string.dakai_y2a))) {
                        FileUtils.openFile(getContext(), new File(localPath));
                    } else {
                        FileUtils.downloadFile(getContext(), extraFile.getFile_path(), "/dhb/files/", false);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView nameV;
            Button openV;
            TextView lineV;
        }
    }
}
