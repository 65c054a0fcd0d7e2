/*
 * Loads an order's comment thread into a chat list and posts new comments. onCreateView binds the
 * views, reads orderId from the arguments, sets up the list and send button, then posts the
 * ordersMessage request with id 706. Pressing send posts ordersMessageAdd with id 707 and at once
 * appends a local copy to messages; a successful 706 reply replaces messages with the server's
 * list and sets a new adapter. A failure on either id dismisses the loading dialog, as does a 707
 * success. The send area is hidden while MOrderDetailActivity.isPrinting is set.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.adapter.CommentMessageAdapter;
import rs.dhb.manager.order.model.MCommentMessageModel;

/**
 * Shows and sends order comments. Its non-default constructor keeps orderId in the arguments, so
 * the system rebuilds the fragment with its id through the no-arg constructor; ValidFragment lint
 * is suppressed for the non-default constructor.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class MOrderCommentNewFragment extends DHBFragment implements View.OnClickListener, NetworkCallback {

    @BindView(R.id.lv_chat)
    ListView lvChat;

    @BindView(R.id.edt_message)
    EditText edtMessage;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.lay_edit)
    RelativeLayout sendLayout;

    private CommentMessageAdapter chatAdapter;
    // The adapter is built on this same list, so entries appended here appear after
    // notifyDataSetChanged without copying.
    private List<MCommentMessageModel> messages = new ArrayList<>();
    private String extra;
    private String extraText;
    private String comment;
    // Read from the arguments in onCreateView; a null id skips the initial load.
    private String orderId;

    public MOrderCommentNewFragment() {
    }

    // Stores the id under the "orderId" key that onCreateView reads back.
    public MOrderCommentNewFragment(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_order_comment_new, null);
        ButterKnife.bind(this, view);
        orderId = getArguments().getString("orderId");
        initViews();
        requestMessages();
        return view;
    }

    private void initViews() {
        // In normal transcript mode the list scrolls to the bottom on new data only if the last
        // row is already visible.
        lvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        btnSend.setOnClickListener(this);

        // The static flag is read once when the view is created; a later change does not show or
        // hide the send area.
        if(MOrderDetailActivity.isPrinting){
            sendLayout.setVisibility(View.GONE);
        }
    }

    // The JSON in "val" carries the device key and order id; request id 706 routes the reply to
    // the 706 branches of networkSuccess and networkFailure.
    private void requestMessages () {
        if (orderId != null) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppHelper.deviceId);
            params.put("orders_id", orderId);
            Map<String, String> body = new HashMap<>();
            body.put("c", "OrderManager");
            body.put("a", "ordersMessage");
            body.put("val", JsonUtils.mapToJson(params));
            HttpHelper.postFragment(this, url, 706, body);
        }
    }

    // Posted with id 707, whose reply only dismisses the loading dialog shown here.
    private void sendMessage (String message) {
        LoadingDialog.show(getContext(), getString(R.string.tijiaozhong_u7e));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("remark", message);
        params.put("orders_id", orderId);
        Map<String, String> body = new HashMap<>();
        body.put("c", "OrderManager");
        body.put("a", "ordersMessageAdd");
        body.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, url, 707, body);
    }

    // A null or empty message does nothing. Otherwise the message is posted and a local entry with
    // the current time as "yyyy-MM-dd HH:mm" and operation name "admin" is appended without
    // waiting for the reply; the adapter is created here if no server load has set one.
    private void addLocalMessage (String message) {
        if (!StringUtils.isNullOrEmpty(message)){
            sendMessage(message);
            MCommentMessageModel chatModel = new MCommentMessageModel();
            chatModel.setRemark(message);
            chatModel.setCreate_date(DateUtils2.formatCurrentDate("yyyy-MM-dd HH:mm"));
            chatModel.setOperation_name("admin");
            messages.add(chatModel);
            if (chatAdapter == null){
                chatAdapter = new CommentMessageAdapter(getContext(), messages);
                lvChat.setAdapter(chatAdapter);
            }else
                chatAdapter.notifyDataSetChanged();

            // Runs 500 ms later; chatAdapter is non-null by then because it was set just above, so
            // with 3 entries the selection moves to position 2.
            lvChat.postDelayed(new Runnable() {

                @Override
                public void run() {
                    lvChat.requestFocusFromTouch();
                    lvChat.setSelection(chatAdapter.getCount() - 1);
                }
            }, 500);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_send:
                // An empty field shows the R.string.qingshuru_thn toast; the field is cleared only
                // after a non-empty message is sent.
                String message = edtMessage.getText().toString();
                if (!StringUtils.isNullOrEmpty(message)){
                    addLocalMessage(message);
                    edtMessage.setText("");
                }else{
                    ToastUtils.show(getContext(), getString(R.string.qingshuru_thn));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int requestId, Object response) {
        switch (requestId) {
            case 706:
                try {
                    // A reply without a data object or message array throws JSONException, which
                    // is only printed.
                    JSONArray strMessages = new JSONObject(response.toString()).getJSONObject("data").getJSONArray("message");
                    // The server's messages replace those in the list, so a repeat load shows each once.
                    messages.clear();
                    for (int i = 0; i < strMessages.length(); i++) {
                        MCommentMessageModel entity = (MCommentMessageModel) JsonUtils.fromJson(strMessages.get(i).toString(), MCommentMessageModel.class);
                        messages.add(entity);
                    }
                    // A fresh adapter is set on each load and both calls aim at the end; with 5
                    // entries the selection lands on index 4. With 0 entries no adapter is set
                    // here.
                    if (messages != null && messages.size() > 0) {
                        chatAdapter = new CommentMessageAdapter(getContext(), messages);
                        lvChat.setAdapter(chatAdapter);
                        lvChat.smoothScrollToPosition(messages.size());
                        lvChat.setSelection(messages.size() - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The locally added copy stays as it is; it is replaced only by the next 706 load.
            case 707:
                LoadingDialog.dismissCurrent();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestId, Object response) {
        // Both failures only dismiss the dialog; after a 707 failure the locally added message
        // remains in the list.
        switch (requestId) {
            case 706:
                LoadingDialog.dismissCurrent();
                break;
            case 707:
                LoadingDialog.dismissCurrent();
                break;
            default:
                break;
        }
    }
}
