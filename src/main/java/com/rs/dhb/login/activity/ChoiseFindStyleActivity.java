/*
 * Lists the accounts passed in from the find-password step. On a tap it opens the new-password
 * screen for that account and closes itself. The row texts are built in the same order as the
 * account list, so a row's position is also the index of its account.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.login.model.PasswordResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码：手机号下有多个账号时，选择要重设密码的账号（extra "accounts"）。
 */
public class ChoiseFindStyleActivity extends DHBActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_find_style);
        findViewById(R.id.find_style_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final List<PasswordResult.Accounts> accounts = (List<PasswordResult.Accounts>) getIntent().getSerializableExtra("accounts");
        List<String> names = new ArrayList<>();
        // With no extra, the list shows no rows, so no click can reach accounts.
        if (accounts != null) {
            for (PasswordResult.Accounts account : accounts) {
                // Each row reads as the account name, two spaces, then the company name.
                names.add(account.getAccounts_name() + "  " + account.getCompany_name());
            }
        }
        ListView listView = (ListView) findViewById(R.id.find_style_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiseFindStyleActivity.this, SetNewPasswordActivity.class);
                // The whole Serializable account goes under the key "phone", which is the key
                // SetNewPasswordActivity reads back.
                intent.putExtra("phone", accounts.get(position));
                AppHelper.startActivityWithRightSlide(intent, ChoiseFindStyleActivity.this);
                // Finishing here means that going back from the new-password screen skips this
                // list.
                finish();
            }
        });
    }
}
