/*
 * Lets the user pick or type an order search term and returns it to the calling activity as the
 * "search" extra with RESULT_OK. On create, the last entries of the ods_history table are loaded,
 * newest first. They are shown in a list, or a placeholder is shown when there are none. Pressing
 * the search text or the keyboard search action stores the typed term in that table and finishes.
 * Tapping a history row returns that row's text without storing it again. Page timing is reported
 * to MobclickAgent on resume and pause.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.HistoryAdapter;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.db.ZenviDexDBHelper;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends DHBActivity {
	
	private static final String TAG = "OrderSearchActivity";
	
	@BindView(R.id.search_order_back) ImageButton backBtn;
	@BindView(R.id.order_search_lv) ListView history_lv;
	@BindView(R.id.order_search_no_info) TextView no_history;
	@BindView(R.id.search_order_right) TextView search;
	@BindView(R.id.search_order_sch) ClearEditText et;
	private List<String> searchHistory;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_search);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
	
		// loadSearchHistory always returns a list, possibly empty, so the empty branch below is
		// the case that shows the placeholder.
		searchHistory = loadSearchHistory();
		
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderSearchActivity.this.finish();
			}
		});
		if(searchHistory != null && searchHistory.size() != 0){
			no_history.setVisibility(View.GONE);
			history_lv.setVisibility(View.VISIBLE);
			history_lv.setAdapter(new HistoryAdapter(this,searchHistory));
		}else{
			no_history.setVisibility(View.VISIBLE);
			history_lv.setVisibility(View.GONE);
		}
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// History is saved before the result is set. When the box is empty,
				// saveSearchHistory returns early, but an empty "search" string is still returned
				// to the caller.
				saveSearchHistory();
				Intent i = new Intent();
				i.putExtra("search", et.getText().toString());
				setResult(Activity.RESULT_OK, i);
				finish();
			}
		});
		history_lv.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent();
				// The row's own item text is returned, and it is not saved again, so choosing an
				// old term leaves the table unchanged.
				i.putExtra("search", parent.getItemAtPosition(position).toString());
				setResult(Activity.RESULT_OK, i);
				finish();
			}
		});

		et.setTextColor(Color.parseColor(""));
		
		et.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// The keyboard search action reuses the search button's click path, so saving
					// and returning behave the same. Returning true consumes only
					// IME_ACTION_SEARCH; other actions are left to the default handling.
					search.performClick();
					flag = true;
				}
				return flag;
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);//友盟统计
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Database handles opened by saveSearchHistory and loadSearchHistory through the shared
		// helper are released when the screen is destroyed.
		ZenviDexDBHelper.closeAllDatabases();
	}
	/**
	 * 存储搜索记录
	 */
	private void saveSearchHistory() {
		//判断是否有搜索内容
		if(et.getText()==null || et.getText().toString().equals("") )return;
		ZenviDexDBHelper helper = ZenviDexDBHelper.getInstance(this);
		ContentValues values = new ContentValues();
		//获取当前时间
		values.put("s_content", et.getText().toString());
		values.put("s_time",DateUtils2.formatCurrentDate(""));
		//限制表中数据条数
		SQLiteDatabase db = helper.obtainDatabase();
		// The trim keeps only the 10 rows with the highest _id and runs before the insert below.
		// For example, with 10 rows stored and a new term, 10 remain after the delete and 11 after
		// the insert.
		db.execSQL("delete from ods_history where _id not in (select _id from ods_history order by _id desc limit 10)");
		//判断是否存在内容
		List<String> res = new ArrayList<String>();
		Cursor cur = db.query("ods_history", new String[]{"s_content"}, null, null, null, null, null, null);
		while(cur.moveToNext()){
			res.add(cur.getString(0));
		}
		cur.close();
		// An exact, case-sensitive match against any stored term skips the insert, so a repeated
		// term keeps its older _id and its place in the list.
		for(String str : res){
			if(str.equals(et.getText().toString())){
				return;
			}
		}
		db.insert("ods_history", null, values);
	}
	/**
	 * 加载搜索历史
	 */
	private List<String> loadSearchHistory() {
		List<String> list = new ArrayList<String>();
		ZenviDexDBHelper helper = ZenviDexDBHelper.getInstance(this);
		SQLiteDatabase db = helper.obtainDatabase();
		// Ordering by _id descending puts the most recently inserted terms first in the list.
		Cursor cursor = db.rawQuery("select * from ods_history order by _id desc", null);
		if(cursor != null){
			while(cursor.moveToNext()){
				// Column index 1 of "select *" is read as the term, which depends on the table's
				// column order.
				list.add(cursor.getString(1));
			}
		}
		cursor.close();
		return list;
	}
}
