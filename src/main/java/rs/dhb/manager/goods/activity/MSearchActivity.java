/*
 * Lets the user type a keyword or tap a saved one, moves it to the front of a comma-joined history
 * kept in preferences, and closes with the keyword as the result. onCreate loads the history into
 * one list and builds the adapter over that same list, so done later reorders exactly what the
 * user sees. The list tap, the search button and the keyboard search action all go through done,
 * which saves the history and sets the result before finishing.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search of the manager goods lists: the keyword typed or picked from the history goes
 * back to the caller as "search"; the history is kept under MSearchActivityNew.GOODS_HISTORY_KEY.
 */
public class MSearchActivity extends DHBActivity {

    @BindView(R.id.search_goods_back)
    ImageButton backBtn;
    @BindView(R.id.search_lv)
    ListView history_lv;
    @BindView(R.id.search_no_info)
    TextView no_history;
    @BindView(R.id.search_goods_right)
    TextView search;
    @BindView(R.id.search_goods_sch)
    ClearEditText et;

    /**
     * Backs the ArrayAdapter directly. It is filled once in onCreate from the stored string, which
     * done writes comma-joined.
     */
    private List<String> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_search);
        ButterKnife.bind(this);
        history.addAll(StringUtils.splitToList(PreferenceUtils.getString(this, MSearchActivityNew.GOODS_HISTORY_KEY)));
        // The hint depends only on the list as loaded. It is never updated afterwards, since every
        // pick closes the screen.
        no_history.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
        history_lv.setAdapter(new ArrayAdapter<>(this, R.layout.search_his_lv_layout, R.id.search_his_lv_tv, history));
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes history directly, because the adapter was built over this
                // same list object.
                done(history.get(position));
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text is passed on as null. Trimming keeps surrounding spaces out of both
                // the saved history and the result.
                done(et.getText() == null ? null : et.getText().toString().trim());
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    done(et.getText() == null ? null : et.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /** An empty keyword only closes the screen. */
    private void done(String keyword) {
        if (!StringUtils.isNullOrEmpty(keyword)) {
            // Removing the keyword first keeps it in the list only once. For example, picking
            // "tea" from ["milk","tea"] gives ["tea","milk"] rather than ["tea","milk","tea"].
            history.remove(keyword);
            history.add(0, keyword);
            StringBuilder sb = new StringBuilder();
            // Only the first 20 entries are written. With 25 in the list, the stored string holds
            // 20 and the oldest 5 are gone on the next load; the in-memory list itself is not
            // trimmed.
            for (int i = 0; i < history.size() && i < 20; i++) sb.append(i > 0 ? "," : "").append(history.get(i));
            PreferenceUtils.putString(this, MSearchActivityNew.GOODS_HISTORY_KEY, sb.toString());
            // The result is set only for a non-empty keyword. Otherwise finish returns the default
            // cancelled result to the caller.
            setResult(Activity.RESULT_OK, new Intent().putExtra("search", keyword));
        }
        finish();
    }
}
