/*
 * Shows a letter-indexed list of logistics companies and passes the chosen one back to
 * MOrderDetailActivity. newInstance stores the company map and code list in the arguments,
 * onCreateView loads them through loadArguments, fills LetterSortLayout with them and a
 * LetterSortAdapter, and forwards each item click to onSendGoodsResult. The NetworkCallback
 * methods have empty bodies.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.LetterSortAdapter;
import rs.dhb.manager.view.LetterSortLayout;

/**
 * 物流公司选择列表
 */
public class MLogisticsChoiseFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MLogisticsChoiseFragment";
    private LetterSortLayout letterSortLayout;

    /**
     * Grouped company entries handed to LetterSortLayout.loadItems; stays null when no arguments
     * were set.
     */
    private Map<String, List<Map<String, String>>> logisticsMap;

    private List<String> codes;

    /**
     * A null logistics map means no Bundle is set at all, so loadArguments leaves both fields
     * null; codes is stored even when null. The Serializable casts throw ClassCastException if the
     * given Map or List implementation is not Serializable.
     */
    public static MLogisticsChoiseFragment newInstance(Map<String, List<Map<String, String>>> logistics, List<String> codes) {
        MLogisticsChoiseFragment fragment = new MLogisticsChoiseFragment();
        if (logistics != null) {
            Bundle args = new Bundle();
            args.putSerializable("map", (Serializable) logistics);
            args.putSerializable("code", (Serializable) codes);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_logistics, null, false);
        letterSortLayout = (LetterSortLayout)view.findViewById(R.id.logitics_layout);
        loadArguments();
        // With a null or empty map the layout stays unfilled and no click listener is installed,
        // so nothing can be chosen.
        if (logisticsMap != null && logisticsMap.size() > 0) {
            letterSortLayout.loadItems(logisticsMap, codes);
            letterSortLayout.setAdapter(new LetterSortAdapter());
            letterSortLayout.setOnItemClickListener(new LetterSortLayout.OnItemClickListener() {
                @Override
                public void onItemSelected(String name, String code) {
                    // After the fragment is detached getActivity returns null and the click is
                    // dropped; otherwise the host must be MOrderDetailActivity for the cast to
                    // hold.
                    if (getActivity() != null) {
                        ((MOrderDetailActivity) getActivity()).onSendGoodsResult(name, code);
                    }
                }
            });
        }
        return view;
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

    @Override
    public void networkSuccess(int requestId, Object response) {

    }

    @Override
    public void networkFailure(int requestId, Object response) {

    }

    /**
     * Must run before the fields are read in onCreateView; the casts are unchecked, so a wrong
     * stored type fails only when the values are used.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            logisticsMap = (Map<String, List<Map<String, String>>>) getArguments().getSerializable("map");
            codes = (List<String>) getArguments().getSerializable("code");
        }
    }
}
