/*
 * Shows one period's sales and receipts figures (day, week or month) on a pull-to-refresh screen,
 * next to the previous period's amounts and up/down markers for the change. onCreateView inflates
 * the layout, has ButterKnife fill the view fields and then installs the refresh listener. A pull
 * hands the reload to the EventCallback given to setDataLoader. The owner then pushes results in
 * through bindHomeInfo, along with one of the TYPE_ constants. onResume and onPause report page
 * start and end to MobclickAgent under PAGE_NAME.
 */
package rs.dhb.manager.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rs.push.R;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.home.model.HomeInfoResult;

public class MHomeSubFragment extends DHBFragment {


    /**
     * Period codes passed as the type argument of bindHomeInfo, which uses them only to pick the
     * pair of period titles.
     */
    public final static int TYPE_DAY = 0;//今日的数据
    public final static int TYPE_WEEK = 1;//本周的数据
    public final static int TYPE_MONTH = 2;//本月的数据

    //刷新的scrollView
    @BindView(R.id.scrollv)
    PullToRefreshScrollView scrollView;
    //业绩
    @BindView(R.id.yj_tv)
    TextView yjTitleV;
    //销售业绩
    @BindView(R.id.xsyj_tv)
    TextView xsTitleV;
    //同比昨日、上周、上月销售业绩的升降
    @BindView(R.id.tbss_tv)
    TextView xsValueV;

    //销售的业绩
    @BindView(R.id.yj_money_tv)
    TextView xsMoneyV;
    //回款业绩
    @BindView(R.id.hkyj_tv)
    TextView hkTitleV;
    //同比昨日、上周、上月回款的较地
    @BindView(R.id.tbjd_tv)
    TextView hkValueV;
    //回款的业绩
    @BindView(R.id.hk_money_tv)
    TextView hkMoneyV;

    //昨日、上周、上月 业绩
    @BindView(R.id.zr_yj_tv)
    TextView zr_yjTitleV;

    //昨日、上周、上月 销售业绩
    @BindView(R.id.zr_xsyj_tv)
    TextView zr_xsTitleV;

    //昨日、上周、上月 销售的业绩
    @BindView(R.id.zr_yj_money_tv)
    TextView zr_xsMoneyV;

    //昨日、上周、上月 回款业绩
    @BindView(R.id.zr_hkyj_tv)
    TextView zr_hkTitleV;

    //昨日、上周、上月 回款的业绩
    @BindView(R.id.zr_hk_money_tv)
    TextView zr_hkMoneyV;


    //统计页面名称
    private static final String PAGE_NAME = "MHomeSubFragment";

    //下拉刷新时加载数据的回调
    private EventCallback dataLoader;

    public static MHomeSubFragment newInstance() {
        return new MHomeSubFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fgm_m_home_sub, null);
        // Binding must come before initPullRefresh, which reads scrollView; until this call every
        // view field is null.
        ButterKnife.bind(this, root);

        initPullRefresh();

        return root;
    }

    /**
     * 初始化刷新
     */
    private void initPullRefresh(){
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Stamps the pull header with the current date and time as its last-update label.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // With no loader set, a pull only updates the label and closes the indicator; the
                // event's arguments carry no data.
                if (dataLoader != null) {
                    dataLoader.dispatchEvent(0, 0, null);
                }
                // Ends the refresh animation after 500 ms whatever the loader does, so the
                // indicator does not wait for new data to arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束贴顶
                        scrollView.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }


    /**
     * 绑定数据
     */
    public void bindHomeInfo(HomeInfoResult.HomeInfo homeInfo, int type) {
        //销售业绩的上升下降
        String tbss = "";
        //tbss的上升或下降的标注图
        int tbssUD = 0;//下降
        //比较昨日、上周、上月销售的业绩
        if (homeInfo.getOrderC().contains("-")){
            //下降
            tbss = getString(R.string.tongbixiajiang_wbv) + homeInfo.getOrderC().replace("-","");
        }else{
            //上升
            tbssUD = 1;
            // Any change without a '-' counts as a rise: "8%" reads as the rise label plus "8%",
            // while "-12.5%" took the branch above and reads as the decline label plus "12.5%".
            tbss = getString(R.string.tongbishangsheng_tkm) + homeInfo.getOrderC();
        }

        //填写回款的信息
        String tbhk = "";
        // Receipts follow the same sign rule as sales, with tbhkUD set to 1 marking a rise.
        int tbhkUD = 0;//下降
        //昨天的回款的差异
        if (homeInfo.getReceiptsC().contains("-")){
            tbhk = getString(R.string.tongbixiajiang_wbv) + homeInfo.getReceiptsC().replace("-","");
        }else{
            tbhkUD = 1;
            tbhk = getString(R.string.tongbishangsheng_tkm) + homeInfo.getReceiptsC();
        }

        // Only xsValueV is checked because the binding sets all view fields together; while it is
        // null (before onCreateView or after unbind), the texts are computed but nothing is shown.
        if (xsValueV != null) {
            xsValueV.setText(tbss);
            // Current-period amounts are shown exactly as received, prefixed with the currency
            // sign, with no rounding or formatting.
            xsMoneyV.setText("¥" + homeInfo.getSumToday());
            hkValueV.setText(tbhk);
            hkMoneyV.setText("¥" + homeInfo.getSumReToday());

            // Previous-period amounts fill the zr_ views in the same way.
            zr_xsMoneyV.setText("¥"+homeInfo.getSumYesterday());
            zr_hkMoneyV.setText("¥"+homeInfo.getSumReYesterday());

            Drawable drawable = null;
            if (tbssUD == 0) {
                //吓降
                drawable = getResources().getDrawable(R.drawable.down);
            } else {
                // A rise whose number is zero gets no arrow. "0%" becomes "0", and an empty
                // remainder also counts as 0, so the drawable stays null and any arrow shown
                // earlier is cleared.
                String val = homeInfo.getOrderC().replace("%", "");
                float cha = Float.valueOf(StringUtils.isNullOrEmpty(val) ? "0" : val);
                if (cha == 0) {
                    drawable = null;
                } else {
                    drawable = getResources().getDrawable(R.drawable.up);
                }
            }
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size here; without bounds the arrow would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // The marker sits to the right of the title; passing null removes it.
            xsTitleV.setCompoundDrawables(null, null, drawable, null);


            //回款
            if (tbhkUD == 0){
                //下降
                drawable = getResources().getDrawable(R.drawable.down);
            }else{
                // Same zero check as for sales, applied to the receipts change.
                String val = homeInfo.getReceiptsC().replace("%", "");
                float cha = Float.valueOf(StringUtils.isNullOrEmpty(val) ? "0" : val);
                if (cha == 0) {
                    drawable = null;
                } else {
                    drawable = getResources().getDrawable(R.drawable.up);
                }
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            hkTitleV.setCompoundDrawables(null, null, drawable, null);

            //根据统计周期设置业绩标题
            switch (type) {
                case TYPE_DAY:
                    yjTitleV.setText(getString(R.string.jinriyeji_au8));
                    zr_yjTitleV.setText(getString(R.string.zuoriyeji_o8d));
                    break;
                case TYPE_WEEK:
                    yjTitleV.setText(getString(R.string.benzhouyeji_w1h));
                    zr_yjTitleV.setText(getString(R.string.shangzhouyeji_fcr));
                    break;
                case TYPE_MONTH:
                    yjTitleV.setText(getString(R.string.benyueyeji_sy3));
                    zr_yjTitleV.setText(getString(R.string.shangyueyeji_pyp));
                    break;
            }
        }
    }

    /**
     * 设置回调
     */
    public void setDataLoader(EventCallback dataLoader) {
        // Replaces any earlier loader; passing null makes a pull only refresh the label.
        this.dataLoader = dataLoader;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
