/*
 * Shows a category tree passed in by the caller and returns the tapped category. onCreate reads
 * the serialized CategoryData under "category_list", hands it to Category5Adapter and fills the
 * list from the adapter's children of null. A tap sets RESULT_OK with "category" and "category_id"
 * extras and finishes. The back button finishes with no result set, which the caller receives as a
 * cancel.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.categry.model.CategoryResult;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

/**
 * 选择商品分类,并将所选分类返回给调用方
 */
public class MUnionCategoryChooseActivity extends DHBActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.goodsdetail_back)
    ImageButton mGoodsdetailBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munion_category_choose);
        ButterKnife.bind(this);


        LinearLayoutManager linearLayoutManager = new DHBLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.getItemAnimator().setAddDuration(100);
        recyclerView.getItemAnimator().setRemoveDuration(100);
        recyclerView.getItemAnimator().setMoveDuration(200);
        recyclerView.getItemAnimator().setChangeDuration(100);
        // The caller must put a CategoryData under "category_list"; MUnionPublishActivity opens
        // this screen only when its detail reply holds a category list.
        CategoryResult.CategoryData data = (CategoryResult.CategoryData) getIntent().getSerializableExtra("category_list");

        Category5Adapter adapter = new Category5Adapter(this, data);
        adapter.setOnCategoryClickListener(new Category5Adapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String category_id, String category_name, String parent_id, String parent_name) {

                // Only the tapped category's name and id go back; the parent id and name handed to
                // the listener are not returned.
                setResult(RESULT_OK, new Intent().putExtra("category", category_name).putExtra("category_id", category_id));

                MUnionCategoryChooseActivity.this.finish();
            }
        });
        recyclerView.setAdapter(adapter);
        // The items from loadChildren(null) are inserted at position 0 after the adapter is
        // attached, so the list starts from them.
        adapter.insertItems(adapter.loadChildren(null), 0);

    }

    @OnClick(com.rs.push.R.id.goodsdetail_back)
    public void onViewClicked() {
        finish();
    }
}
