/*
 * Collects a free-text feedback message, shows a live character count, and posts the trimmed text
 * to the server. onCreateView binds the views, takes the host activity's callback and wires the
 * listeners. The OK button passes non-empty trimmed text to submitFeedback, which sends it under
 * request id 705. networkSuccess matches that id, shows a toast and reports resultCode to the host
 * through the stored callback. onResume and onPause mark page start and end for MobclickAgent
 * analytics.
 */
package com.rs.dhb.message.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"NewApi", "ValidFragment"})
public class FadeBackNewFragment extends DHBFragment implements NetworkCallback{

    private static final String TAG = "FadeBackNewFragment";

    @BindView(R.id.fd_msg_remak)
    EditText reasonV;

    @BindView(R.id.fd_msg_ok)
    Button okBtn;

    private String reason;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_fd_msg_new, null);
        // Binding must follow inflation and come before setupListeners, which dereferences
        // reasonV, countV and okBtn.
        ButterKnife.bind(this, rootView);

        if (getActivity() != null){
            // The host must be a FadeBackMessageActivity, or this cast throws ClassCastException;
            // with no attached activity, listener stays null.
            listener = ((FadeBackMessageActivity) getActivity()).callback;
        }

        setupListeners();

        return rootView;
    }


    View rootView;
    @BindView(R.id.fd_msg_remak_count)
    TextView countV;
    private EventCallback listener;
    
    // Event code passed to the host callback after a successful submit.
    public static final int resultCode = 100;


    private void setupListeners(){
        reasonV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so "ab " displays 3/200; the 200 appears only as
                // display text in this class.
                int count = reasonV.getText().toString().length();
                countV.setText(count + "/200");
                // Whitespace-only text still enables the button; the click handler rejects it
                // after trimming.
                if (count == 0)
                    okBtn.setEnabled(false);
                else
                    okBtn.setEnabled(true);
            }
        });
        
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a field because submitFeedback reads reason rather than taking a
                // parameter.
                reason = reasonV.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(reason))
                    ToastUtils.show(getContext(), getString(R.string.qingshuru_ky0));
                else
                    submitFeedback();
            }
        });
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

    private void submitFeedback(){
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;

        // Inner payload of skey and content is serialized to JSON and sent as the single "val"
        // parameter beside "c" and "a"; for example, typing " hi " sends content "hi".
        Map<String, String> valuePair = new HashMap<>();
        valuePair.put("skey", AppHelper.appName);
        valuePair.put("content", reason);

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "msgPostSubmit");
        params.put("val", JsonUtils.mapToJson(valuePair));

        // 705 comes back as the method argument of networkSuccess or networkFailure, which is how
        // the response is matched to this request.
        HttpHelper.postFragment(this, url, 705, params);

    }

    @Override
    public void networkSuccess(int method, Object obj) {
        switch (method){
            case 705 :
                // Only request 705 is handled; any other id falls through with no effect.
                String msg = getString(R.string.tijiaochenggong_csk);
                ToastUtils.show(getContext().getApplicationContext(), msg);

                // Notifies the host with resultCode and no payload.
                listener.dispatchEvent(resultCode, 0, null);
                break;
        }


    }

    @Override
    public void networkFailure(int method, Object obj) {
        // No case is listed, so a failed request of any id produces no response in this class.
        switch (method){

        }
    }
}
