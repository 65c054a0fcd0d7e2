/*
 * Feedback list screen with a back button, an add button that opens FeedbackAddActivity, and a
 * list whose row taps open FadebackDetailActivity. Both screen changes go through
 * AppHelper.startActivityWithRightSlide. A nested adapter class renders feedback items: it shows
 * each item's content and displays a marker for items whose is_view is "F".
 */
package com.rs.dhb.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.message.model.MessageFadeResult;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 反馈信息列表
 */
public class FadebackListActivity extends DHBActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Page name reported to Umeng analytics on resume and pause.
     */
    private static final String TAG = "EditPasswordActivity";
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lv)
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_list);
        ButterKnife.bind(this);

        // Makes this activity the click handler for both buttons and the item-click handler for
        // the list; it must run after ButterKnife.bind has set the fields.
        bindListeners();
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
     * 绑定监听事件
     * */
    private void bindListeners() {
        ibtnBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_add:
                AppHelper.startActivityWithRightSlide(new Intent(
                        getApplicationContext(), FeedbackAddActivity.class), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Each row opens the same detail screen through the right-slide helper; the row's position
        // and id are not put into the intent.
        AppHelper.startActivityWithRightSlide(new Intent(this,
                FadebackDetailActivity.class), this);
    }

    /**
     * Adapter over a list of MessageFades. The list must be non-null, because getCount, getItem
     * and getView read it directly.
     */
    private class MessageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<MessageFadeResult.MessageFades> items;
        private Context context;

        public MessageAdapter(Context context, List<MessageFadeResult.MessageFades> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is just its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MessageFadeResult.MessageFades item = items.get(position);
            ViewHolder vh;
            // A row is inflated only when no recycled view is passed in. Its child views are
            // cached in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fdbk_msg_lv_layout,
                        null);
                vh = new ViewHolder();
                vh.icon = (ImageView) convertView
                        .findViewById(R.id.fdbk_msg_lv_icon);
                vh.title = (TextView) convertView
                        .findViewById(R.id.fdbk_msg_lv_title);
                vh.countView = (TextView) convertView
                        .findViewById(R.id.fdbk_msg_num);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.title.setText(item.getContent());
            // The count label is always emptied and acts only as a marker: it is shown when
            // is_view is "F" and hidden otherwise, so a recycled row never keeps the previous
            // row's state.
            vh.countView.setText("");
            if ("F".equals(item.getIs_view())) {
                vh.countView.setVisibility(View.VISIBLE);
            } else {
                vh.countView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView title;
            TextView countView;
        }
    }

}
