/*
 * Runs the shopping cart screen and implements CartView, so CartPresenter drives it through
 * callbacks such as onCartLoaded, showInvalidGoods, updateTotal and toggleEditMode. A loaded
 * response becomes goodsOrders, the rows of an ExpandableListView grouped by collaborator, plus
 * invalidOrders, which go to a second list held in a footer. A sticky header shows the group of
 * the first visible row. User edits reach itemClickListener or onClick. They update the selection
 * maps cartGoods and packageGoods, which are handed to the presenter, and then updateTotal
 * recomputes the bottom bar. Leaving by the back key or back button runs finishThis, which saves
 * packages and builds the order request before the screen closes.
 */
package com.rs.dhb.shoppingcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.CartInvalidAdapter;
import com.rs.dhb.base.adapter.CartNewAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.shoppingcar.cart.CartPresenter;
import com.rs.dhb.shoppingcar.view.CartView;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.SuperTextView.SuperTextView;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightExpandListView;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * 购物车
 */
public class CartActivity extends DHBActivity implements View.OnClickListener, CartView {

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private static final String PAGE_NAME = "CartActivity";
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Inflated again on every showInvalidGoods call. onCartLoaded adds it when there are three or
     * more orders and removes it otherwise.
     */
    View listFooter;
    /**
     * Inflated once and then reused. It holds invalidListView and the clear button whose id is
     * R.id.clearn.
     */
    LinearLayout invalidFooter;
    /**
     * 结束当前Activity按钮
     */
    @BindView(R.id.shoppingcar_back)
    ImageButton backBtn;
    /**
     * 右上角显示折叠/展开按钮
     */
    @BindView(R.id.show_hint)
    TextView shBtn;
    /**
     * 右上角编辑/完成按钮
     */
    @BindView(R.id.edit)
    TextView editBtn;
    @BindView(R.id.shoppingcar_title)
    TextView titleV;
    /**
     * 收藏按钮
     */
    @BindView(R.id.sc_layout)
    LinearLayout collectBtn;
    /**
     * 全选按钮
     */
    @BindView(R.id.select)
    ImageButton selectBtn;
    /**
     * 底部已选数量显示
     */
    @BindView(R.id.totle_goods)
    TextView selectInfoV;
    /**
     * 底部合计价格
     */
    @BindView(R.id.price)
    TextView priceV;
    /**
     * 选择提交订单按钮
     */
    @BindView(R.id.addBtn)
    Button submitBtn;
    @BindView(R.id.cart_submit_ll)
    LinearLayout submitLL;
    @BindView(R.id.bottom_bar)
    LinearLayout submitLayout;
    @BindView(R.id.price_layout)
    RelativeLayout priceInfoLayout;
    /**
     * 去逛逛按钮
     */
    @BindView(R.id.btn_choise)
    TextView choiseBtn;
    @BindView(R.id.nodata)
    LinearLayout noDataLayout;
    @BindView(R.id.crt_title_layout)
    LinearLayout crtTitleLayout;
    @BindView(R.id.group_title)
    TextView titleNameV;
    @BindView(R.id.g_select)
    ImageButton titleSelectBtn;
    @BindView(R.id.price_info)
    TextView titlePriceInfoV;
    @BindView(R.id.btn_layout)
    RelativeLayout crtTitleSelectLayout;
    @BindView(R.id.list_button)
    TextView toListBtn;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.group_title_phone)
    TextView groupTitlePhone;
    @BindView(R.id.group_title_contact)
    TextView groupTitleContact;
    //线下购物车
    private List<Map<String, String>> cartGoods = new ArrayList<>();
    //套餐线下购物车
    private List<Map<String, String>> packageGoods = new ArrayList<>();
    //折叠商品
    private Map<String, Map<String, String>> foldedGoods = new HashMap<>();
    //判断是否购物车状态的改变
    private Map<String, String> selectStates = new HashMap<>();

    /**
     * Rows shown by CartNewAdapter, indexed by group position. Each load replaces the whole list
     * with the result of presenter.filterSelectedGoods.
     */
    private List<OOptionsResult.GoodsOrder> goodsOrders = new ArrayList<>();
    /**
     * Invalid goods from the last load. The clear button joins their goods ids, and expandAll
     * walks their groups.
     */
    private List<OOptionsResult.GoodsOrder> invalidOrders = new ArrayList<>();
    /**
     * Last parsed cart response. A null response leaves the previous value in place, so later
     * checks and onCheckSuccess still see the old data.
     */
    private OCartResult.OCartData cartData;
    /**
     * First visible list position, restored with setSelection after a reload. It is captured
     * before actions that trigger a reload and reset to 0 on a refresh load.
     */
    private int scrollPosition = 0;
    /**
     * 列表上次第一个可见项的位置
     */
    private int lastVisiblePosition = -1;
    /**
     * Collaborator id of the group the sticky header should show. updateGroupTitle fills the
     * header only when this id matches the group at the given position.
     */
    private String collaboratorId;
    /**
     * Minimum-order message per collaborator id. Adapter actions 601 and 602 fill it, and the
     * header reads it whenever the first visible group changes.
     */
    private Map<String, String> priceInfoMap = new HashMap<>();
    /**
     * 列表项事件监听
     */
    private GoodsListBigImgAdapter.ItemClickListener itemClickListener = new GoodsListBigImgAdapter
            .ItemClickListener() {

        // Dispatches by action code. 300 removes an item whose option state changed and
        // reconfirms. 400 opens goods detail. 500 opens a collaborator's goods list. 601 and 602
        // store header price messages. Any other code carries selection or remark changes.
        @Override
        public void onAction(int action, int position, Object value, View view) {
            if (action == 300) {//多规格选择状态改变
                // The value is a two-element array of price id and goods item id. Only the item id
                // is passed to removeOptions.
                String[] data = (String[]) value;
                String priceId = data[0];
                String goodsItemId = data[1];
                // Keeps the scroll position, so the list returns to the same place after
                // confirmSelection reloads it.
                scrollPosition = listView.getFirstVisiblePosition();
                presenter.removeOptions(cartGoods, new String[]{goodsItemId});
                presenter.confirmSelection(cartGoods, packageGoods, CartActivity.this);
            } else if (action == 400) {//跳转新商品详情
                if (cartGoods != null && !cartGoods.isEmpty()) {
                    // Merges edited folded goods before leaving, the same step onPause performs.
                    presenter.notifyOptionChanged(cartGoods, foldedGoods);
                }
                Intent intent = new Intent(CartActivity.this, NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", value.toString());
                AppHelper.startActivityWithRightSlide(intent, CartActivity.this);
            } else if (action == 500) {
                String[] ids = (String[]) value;
                openGoodsList(ids[0], ids[1]);
            } else if (action == 601) {
                if (value != null) {
                    // Action 601 always stores under the first group's collaborator and refreshes
                    // the header for position 0, whatever position was passed.
                    collaboratorId = goodsOrders.get(0).getCollaborator_id();
                    priceInfoMap.put(collaboratorId, value.toString());
                    updateGroupTitle(0, 0, priceInfoMap.get(collaboratorId));
                }
            } else if (action == 602) {
                if (value != null) {
                    priceInfoMap.put(goodsOrders.get(position).getCollaborator_id(), value.toString());
                    updateGroupTitle(0, position, value.toString());
                }
            } else {
                // The value is either one item's map or a list of maps. Either way the step ends
                // with updateTotal.
                if (value instanceof Map) {
                    Map<String, String> tempData = (Map<String, String>) value;
                    // Package rows keep no per-option remark. For other rows, getOptions decides
                    // whether the remark flag goes into the matching option_data entry or into
                    // single_data.
                    if (!"package".equals(goodsOrders.get(position).getType())) {
                        if ("".equals(goodsOrders.get(position).getOptions())) {
                            List<OCartResult.OCartoption> goods = goodsOrders.get(position).getOption_data();
                            for (int i = 0; i < goods.size(); i++) {
                                // Matches on priceId and stops at the first hit, so only one
                                // option is updated.
                                if (goods.get(i).getPrice_id().equals(tempData.get("priceId"))) {
                                    goods.get(i).setIs_remark(tempData.get("is_remark"));
                                    break;
                                }
                            }
                        } else {
                            if (goodsOrders != null && goodsOrders.get(position) != null
                                    && goodsOrders.get(position).getSingle_data() != null) {
                                goodsOrders.get(position).getSingle_data().setIs_remark(tempData.get("is_remark"));
                            }
                        }
                    }
                    // The row is redrawn with the new remark before the selection maps are
                    // updated.
                    adapter.notifyDataSetChanged();
                    // Package rows update packageGoods through removeOption. Other rows update
                    // cartGoods through applyOption.
                    if ("package".equals(goodsOrders.get(position).getType())) {
                        presenter.removeOption(packageGoods, tempData);
                    } else {
                        presenter.applyOption(cartGoods, tempData);
                    }
                } else if (value instanceof List) {
                    List<Map<String, String>> maps = (List<Map<String, String>>) value;
                    for (Map<String, String> data : maps) {
                        // In the list case each map is routed by its own package_key: maps without
                        // a key go to cartGoods, maps with one go to packageGoods.
                        if (StringUtils.isNullOrEmpty(data.get("package_key"))) {
                            presenter.applyOption(cartGoods, data);
                        } else {
                            presenter.removeOption(packageGoods, data);
                        }
                    }
                }
                updateTotal();
            }
        }
    };
    private CartNewAdapter adapter;
    private RealHeightExpandListView invalidListView;
    private int scrollOffset = 0;
    private CartPresenter presenter;

    /**
     * Estimates pixels scrolled as first visible index times the first child's height, plus how
     * far that child sits above the top. Example: position 3, height 200, top -50 gives 50 + 600 =
     * 650. It returns 0 before any child is laid out.
     */
    private int getScrollOffset() {
        View childView = listView.getChildAt(0);
        if (childView == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = -childView.getTop();
        return top + firstVisiblePosition * childView.getHeight();
    }

    /**
     * Floating chat icon, positioned in initViews once the layout is done.
     */
    private IMIconController imIconController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Binding must come before initViews, which dereferences every bound view.
        ButterKnife.bind(this);
        imIconController = new IMIconController(CartActivity.this);
        initViews();
        // The presenter is used only by listeners and lifecycle callbacks that run after onCreate
        // returns, so creating it last is enough.
        presenter = new CartPresenter(this);
    }

    /**
     * 所有控件的监听加载
     */
    private void initViews() {
        shBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        selectBtn.setOnClickListener(this);
        choiseBtn.setOnClickListener(this);
        priceV.setOnClickListener(this);
        // Only pull-to-refresh is enabled. Load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                // The sticky header is hidden while the list is pulled down, and shown again in
                // onPullDownReleasing once the fraction is back to 0.
                crtTitleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Does not reload the cart. It only ends the refresh animation after 2.5 seconds.
                finishRefreshDelayed(2500);
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);
                if (fraction == 0) {
                    crtTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Keeps the sticky header in step with scrolling. The listener does work only when the
        // first visible position actually changes.
        listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                if (lastVisiblePosition != listView.getFirstVisiblePosition()) {
                    lastVisiblePosition = listView.getFirstVisiblePosition();
                    // Converts the flat position to a packed one. Positions outside the groups,
                    // such as footers, give a negative group, which is clamped to the first group.
                    long pos = listView.getExpandableListPosition(lastVisiblePosition);

                    int itemType = ExpandableListView.getPackedPositionChild(pos);
                    int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
                    if (groupPosition < 0) {
                        groupPosition = 0;
                    }
                    if (!ListUtils.isNullOrEmpty(goodsOrders)) {
                        collaboratorId = goodsOrders.get(groupPosition).getCollaborator_id();
                    }
                    // Visibility 0 is View.VISIBLE. The cached minimum-order message for the new
                    // collaborator is passed along.
                    updateGroupTitle(0, groupPosition, priceInfoMap.get(collaboratorId));
                }
            }
        });

        // Posted so it runs after layout, when getLocationOnScreen returns real coordinates. The
        // icon goes 1.25 icon sizes left of the bar's right edge and 1.5 above its top. Example:
        // bar at (0, 1800), width 1080, icon size 100 gives (955, 1650).
        rlRoot.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                submitLayout.getLocationOnScreen(location);
                if (CommonUtils.isImOpen()) {
                    imIconController.showAt(rlRoot, location[0] + submitLayout.getWidth() - (int) (1.25 * imIconController.iconSize), location[1] - (int) (1.5 * imIconController.iconSize));
                }
            }
        });
    }

    /**
     * The visibility argument is a View constant. Without orders the header is hidden. Otherwise
     * the header's name, tag, selection and contact info are refreshed only when collaboratorId
     * matches the group at pos.
     */
    private void updateGroupTitle(int visibility, int pos, String msg) {
        if (goodsOrders == null || ListUtils.isNullOrEmpty(goodsOrders)) {
            crtTitleLayout.setVisibility(View.GONE);
            return;
        }
        if (pos != -1) {
            crtTitleLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE && collaboratorId.equals(goodsOrders.get(pos).getCollaborator_id())) {
                crtTitleSelectLayout.setOnClickListener(this);
                titleSelectBtn.setOnClickListener(this);
                toListBtn.setOnClickListener(this);
                titleSelectBtn.setSelected(isGroupSelected(goodsOrders.get(pos).getCollaborator_id()));
                titleNameV.setText(goodsOrders.get(pos).getCollaborator_name());
                // The tag carries the collaborator id, which the list button and the header select
                // button read back.
                titleNameV.setTag(goodsOrders.get(pos).getCollaborator_id());
                showContactInfo((goodsOrders.get(pos)), groupTitleContact, groupTitlePhone);
                // Collaborator_money is parsed as a double. A value of zero hides the
                // minimum-order line.
                if (Double.valueOf(goodsOrders.get(pos).getCollaborator_money()) == 0) {
                    priceInfoLayout.setVisibility(View.GONE);
                } else {
                    priceInfoLayout.setVisibility(View.VISIBLE);
                    if (msg != null && msg.contains("")) {
                        String html = "起订<font color='#ff6645'>" + msg.substring(2, msg.indexOf(
                                "")) + "</font>，还差<font color='#ff6645'>" + msg.substring
                                (msg.lastIndexOf(""), msg.length()) + "</font>";
                        titlePriceInfoV.setText(Html.fromHtml(html));
                    }
                }
            }
        }
    }

    /**
     * Shows phone and contact only when the global config exists and its collaborator setting
     * passes the check. Each view is also hidden when its own value is empty. In every other case
     * both views are hidden.
     */
    private void showContactInfo(OOptionsResult.GoodsOrder goodsOrder, TextView title_textView, TextView
            title_phone) {
        if (DhbApplication.config != null && DhbApplication.config.getCollaborator_set() !=
                null && "".equals(DhbApplication.config.getCollaborator_set()
                .getClient_view_collaborator_order())) {
            if (!TextUtils.isEmpty(goodsOrder.getCollaborator_phone())) {
                title_phone.setVisibility(View.VISIBLE);
                title_phone.setText(goodsOrder.getCollaborator_phone());
            } else {
                title_phone.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(goodsOrder.getCollaborator_contact())) {
                title_textView.setVisibility(View.VISIBLE);
                title_textView.setText(goodsOrder.getCollaborator_contact());
            } else {
                title_textView.setVisibility(View.GONE);
            }
        } else {
            title_phone.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
        }
    }

    /**
     * The first order in the group with its group title shown decides the result. Without such an
     * order the result is false.
     */
    private boolean isGroupSelected(String msg) {
        List<OOptionsResult.GoodsOrder> tempData = getGroupOrders(msg);
        for (OOptionsResult.GoodsOrder data : tempData) {
            if (data.isGroupTitleShown()) {
                return "".equals(data.getIs_group_selected());
            }
        }
        return false;
    }

    /**
     * Collects the first contiguous run of orders with this collaborator id and stops at the first
     * non-matching order after the run, so groups must be adjacent. Example: ids A, A, B, A with
     * msg A gives the first two.
     */
    private List<OOptionsResult.GoodsOrder> getGroupOrders(String msg) {
        List<OOptionsResult.GoodsOrder> result = new ArrayList<>();
        String status = null;
        int i = -1;
        OOptionsResult.GoodsOrder data;
        for (int index = 0; index < goodsOrders.size(); index++) {
            data = goodsOrders.get(index);
            if (data.getCollaborator_id().equals(msg)) {
                result.add(data);
                if (status == null) {
                    status = "".equals(data.getIs_selected()) ? "" : status;
                    if (i == -1) {
                        i = index;
                    }
                }
            } else {
                if (!result.isEmpty()) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);

        // Records the current scroll position before the presenter is called.
        scrollPosition = listView.getFirstVisiblePosition();
        presenter.showOptionsDialog((Activity) this, (List) null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);

        // Merges edited folded goods on pause, so changes persist when the screen is left.
        presenter.notifyOptionChanged(cartGoods, foldedGoods);//合并如果有修改的折叠商品
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishThis();
                break;
        }
        return true;
    }

    /**
     * Order matters: packages are saved and the order request is built from selectStates before
     * the presenter confirms and closes with the flag false. The cart count is stored and the
     * options picker shown afterwards.
     */
    private void finishThis() {
        Log.e("test finishThis", DateUtils2.formatCurrentDate(""));
        presenter.saveChangedPackages(packageGoods);
        presenter.buildOrderRequest(selectStates, goodsOrders, cartGoods, packageGoods);
        presenter.confirmSelectionAndClose(cartGoods, packageGoods, this, false);
        if (DhbApplication.config != null) {
            // The stored count is the number of cartGoods maps. Package goods are not included.
            DhbApplication.config.setCart_count(String.valueOf(cartGoods.size()));
        }
        presenter.showOptionsPicker(this, cartGoods);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoppingcar_back://直接结束当前Activity
                finishThis();
                break;
            case R.id.show_hint://折叠/展开
                try {
                    // If group 0 of either list is expanded, everything collapses. Otherwise
                    // everything expands. Only the first group of each list is checked.
                    boolean expanded = false;
                    if (listView != null) {
                        expanded = listView.isGroupExpanded(0);
                    }
                    expanded |= invalidListView != null ? invalidListView.isGroupExpanded(0) : false;
                    expandAll(!expanded);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.edit://编辑/完成
                presenter.refresh();
                break;
            case R.id.select:
                // The new state is the inverse of the select-all button. The header select button
                // is set to match, and the adapter redraws.
                boolean selectAll = !selectBtn.isSelected();
                if (selectAll) {
                    presenter.saveGoodsOptions(goodsOrders, cartGoods, packageGoods, "");
                    titleSelectBtn.setSelected(true);
                } else {
                    presenter.saveGoodsOptions(goodsOrders, cartGoods, packageGoods, "");
                    titleSelectBtn.setSelected(false);
                }
                if (adapter != null) {
                    adapter.refresh();
                }
                break;
            case R.id.sc_layout:
                presenter.checkOptions(cartGoods, packageGoods, this);
                break;
            case R.id.price:
                // Tapping the price forwards to the submit button, so the same label check
                // applies.
                submitBtn.performClick();
                break;
            case R.id.addBtn://提交订单并生成合并后的结构
                // The button label set by toggleEditMode decides the action: the order label
                // submits and closes, the delete label asks the presenter to confirm.
                if (submitBtn.getText().toString().equals(getString(R.string.xiadan_c5n))) {//提交
                    presenter.saveChangedPackages(packageGoods);
                    presenter.confirmSelectionAndClose(cartGoods, packageGoods, this, true);
                    presenter.showOptionsPicker(this, cartGoods);
                } else if (submitBtn.getText().toString().equals(getString(R.string
                        .shanchu_dkc))) {//删除
                    presenter.showSubmitHint(cartGoods, packageGoods);
                }
                break;
            case R.id.btn_layout:
            case R.id.list_button:
                // Opens the goods list for the header's collaborator, using the id from the tag
                // and the displayed name.
                openGoodsList(titleNameV.getTag().toString(), titleNameV.getText().toString());
                break;
            case R.id.clearn:
                // Builds a comma-joined list of invalid goods ids. deleteCharAt drops the trailing
                // comma.
                StringBuffer str = new StringBuffer();
                for (OOptionsResult.GoodsOrder order : invalidOrders) {
                    str.append(order.getGoods_id());
                    str.append(",");
                }
                str.deleteCharAt(str.length() - 1);
                presenter.showMessage(this, str.toString());
                break;
            case R.id.btn_choise://去逛逛
                // The flag is set before HomeActivity starts, then finishThis saves state as on
                // any exit.
                AppHelper.firstLaunch = true;
                AppHelper.startActivityWithRightSlide(new Intent(this, HomeActivity.class), this);
                finishThis();
                break;
            case R.id.g_select:
                // Toggles every order in the header's group. The flag goes onto the group, the
                // order, and each option or the single data, depending on the row type, then the
                // adapter redraws.
                boolean b = !titleSelectBtn.isSelected();
                titleSelectBtn.setSelected(b);
                if (titleNameV.getTag() != null) {
                    List<OOptionsResult.GoodsOrder> tempData = getGroupOrders(titleNameV.getTag().toString());
                    for (OOptionsResult.GoodsOrder data : tempData) {
                        data.setIs_group_selected(b ? "" : "");
                        if ("package".equals(data.getType())) {
                            data.setIs_selected(b ? "" : "");
                        } else {
                            if (data.getSingle_data() == null) {
                                data.setIs_selected(b ? "" : "");
                                for (OCartResult.OCartoption option : data.getOption_data()) {
                                    option.setIs_selected(b ? "" : "");
                                }
                            } else {
                                data.setIs_selected(b ? "" : "");
                                data.getSingle_data().setIs_selected(b ? "" : "");
                            }
                        }
                    }
                    adapter.refresh();
                }
                break;
        }

    }

    @SuppressLint("NewApi")
    private void expandAll(boolean expand) {
        if (expand) {
            for (int index = 0; index < goodsOrders.size(); index++) {
                listView.expandGroup(index, false);
            }
            if (invalidOrders != null && !invalidOrders.isEmpty()) {
                if (invalidListView != null) {
                    for (int index = 0; index < invalidOrders.size(); index++) {
                        invalidListView.expandGroup(index, false);
                    }
                }
            }
            shBtn.setText(getString(R.string.zhedie_mhs));
        } else {
            for (int index = 0; index < goodsOrders.size(); index++) {
                listView.collapseGroup(index);
            }
            if (invalidOrders != null && !invalidOrders.isEmpty()) {
                if (invalidListView != null) {
                    for (int index = 0; index < invalidOrders.size(); index++) {
                        invalidListView.collapseGroup(index);
                    }
                }
            }
            shBtn.setText(getString(R.string.zhankai_nxd));
        }
    }

    /**
     * Starts the goods list for a result with request code 0.
     */
    private void openGoodsList(String collaborator_id, String collaborator_Name) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("collaborator_id", collaborator_id);
        intent.putExtra("title", collaborator_Name);
        AppHelper.startActivityForResultWithAnim(intent, this, 0);
    }

    /**
     * The Handler is created on the calling thread, so callers must run on the main thread for
     * finishRefreshing to reach the view.
     */
    private void finishRefreshDelayed(long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefreshing();
            }
        }, delayMillis);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCartLoaded(Object response, boolean isRefresh) {
        if (isRefresh) {
            scrollPosition = 0;
        }
        // Ends the refresh animation almost at once, because data has arrived.
        finishRefreshDelayed(1);
        if (!goodsOrders.isEmpty()) {
            goodsOrders.clear();
        }
        cartGoods.clear();
        if (response != null) {
            // If the response cannot be parsed, loading is turned off and the method returns,
            // leaving goodsOrders and cartGoods empty.
            OCartResult result = (OCartResult) JsonUtils.fromJson(response.toString(), OCartResult.class);
            if (result == null) {
                presenter.setLoading(false);
                return;
            }
            cartData = result.getData();
            if (cartData != null)
                presenter.updateOptions(cartData.getList(), packageGoods);
        }
        // A collaborator string is split on commas and shown in a dialog that slides up from the
        // bottom. The notice toast is used only when there is no collaborator string.
        if (cartData != null && !StringUtils.isNullOrEmpty(cartData.getCollaborator())) {
            //在底部动画弹出
            SuperTextView.SuperTextDialog.create(this, R.style.MyDialog, null, cartData.getCollaborator().split(",")
                    , null, null).setAnimation(R.style.dialog_up_anim).show();
        } else if (cartData != null && !StringUtils.isNullOrEmpty(cartData.getNotice())) {
            ToastUtils.show(this, cartData.getNotice());
        }
        // Counts as empty when there is no data or when both the valid and invalid lists are null
        // or empty.
        if (cartData == null || ((cartData.getInvalid_list() == null || cartData.getInvalid_list().isEmpty()) && (cartData
                .getList() == null || cartData.getList().isEmpty()))) {
            presenter.clear();
            presenter.setLoading(false);
        } else {
            // Cart goods are pushed to the presenter only on a refresh load.
            if (isRefresh) {
                presenter.addToCart(CartActivity.this, cartData.getList());
            }
            invalidOrders = presenter.sortGoods(cartData.getInvalid_list());//在线购物车过期商品
            presenter.validateGoods(invalidOrders);
            presenter.setLoading(true);
            // A new adapter is built for every load, and the listener is attached before it is set
            // on the list.
            goodsOrders = presenter.filterSelectedGoods(cartData.getList());
            adapter = new CartNewAdapter(goodsOrders, CartActivity.this);
            adapter.setListener(itemClickListener);
            listView.setAdapter(adapter);
            listView.setSelection(scrollPosition);
            // The server total shown here is immediately replaced by the locally computed total in
            // updateTotal.
            priceV.setText(formatPriceText("" + cartData.getTotal_price()));
            updateTotal();
            expandAll(true);
        }
        // The bottom footer is added only when there are three or more orders.
        if (goodsOrders.size() >= 3) {
            listView.addFooterView(listFooter);
            listView.invalidate();
        } else {
            listView.removeFooterView(listFooter);
            listView.invalidate();
        }
        // Recounts stored packages off the main thread.
        refreshPackageCount();
    }

    @Override
    public void toggleEditMode() {
        boolean isEdit = editBtn.getText().toString().equals(getString(R.string.bianji_aeh));
        if (isEdit) {
            priceV.setVisibility(View.GONE);
            collectBtn.setVisibility(View.VISIBLE);
            submitBtn.setText(getString(R.string.shanchu_dkc));
            editBtn.setText(getString(R.string.wancheng_iu7));
        } else {
            priceV.setVisibility(View.VISIBLE);
            collectBtn.setVisibility(View.GONE);
            submitBtn.setText(getString(R.string.xiadan_c5n));
            editBtn.setText(getString(R.string.bianji_aeh));
        }
        for (OOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
            goodsOrder.setEidt(isEdit);
        }

        if (isEdit) {
            presenter.buildOrderParams(selectStates, cartGoods, packageGoods);
            presenter.saveGoodsOptions(goodsOrders, cartGoods, packageGoods, "");
        } else {
            presenter.buildOrderRequest(selectStates, goodsOrders, cartGoods, packageGoods);
        }
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void showInvalidGoods(List<OOptionsResult.GoodsOrder> list) {
        presenter.clear();
        if (list != null && !list.isEmpty()) {
            if (invalidFooter == null) {
                invalidFooter = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout
                        .cart_footer_layout, null, true);
                ((TextView) invalidFooter.findViewById(R.id.clearn)).setOnClickListener(this);
                invalidListView = invalidFooter.findViewById(R.id.listView);
                invalidListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                                int groupPosition, long id) {
                        return true;
                    }
                });
            }
            // A fresh adapter is set on every call, and the footer is added only when the list is
            // non-empty.
            invalidListView.setAdapter(new CartInvalidAdapter(getApplicationContext(), list));
            listView.addFooterView(invalidFooter);
        }
        // A new bottom footer replaces the previous one on each call, with its back-to-top view
        // hidden.
        listFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout
                .item_footer_layout, null, true);
        listFooter.findViewById(R.id.back_top).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onInvalidCleared() {
        invalidOrders.clear();
        presenter.removeOptions(cartGoods, new String[]{});
        listView.removeFooterView(invalidFooter);
        if ((goodsOrders == null || goodsOrders.isEmpty()) && (invalidOrders == null || invalidOrders.isEmpty())) {
            presenter.setLoading(false);
        }
    }

    @Override
    public void removeFooters() {
        try {
            //删除所有footer
            if (invalidFooter != null) {
                listView.removeFooterView(invalidFooter);
            }
            if (listFooter != null) {
                listView.removeFooterView(listFooter);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTotal() {
        Map<String, String> map = presenter.mergeOptions(cartGoods, packageGoods);
        String selectedItemCount;
        String selectedItemAmount;
        String total;
        String is_selected;
        if (map != null && map.size() != 0) {
            selectedItemCount = map.get("kind");//选中的数量(请注意这里是*种*件)
            selectedItemAmount = map.get("count");//选中件数
            total = map.get("price");//总价
            is_selected = map.get("selected");//是否全选
            submitBtn.setEnabled(true);
            priceV.setEnabled(true);
            submitLL.setBackgroundResource(R.drawable.button_p_gradient_bg_orange);
        } else {
            selectedItemCount = "0";
            selectedItemAmount = "0";
            total = "0.00";
            is_selected = "";
            submitBtn.setEnabled(false);
            priceV.setEnabled(false);
            submitLL.setBackgroundResource(R.color.status_btn);
        }
        //设置已选数量和总价
        selectInfoV.setText(getString(R.string.yixuan_op6) + selectedItemCount + getString
                (R.string.zhong_lui) + selectedItemAmount + getString(R.string.ge_e3c));
        // Appends .00 to a total without a decimal point. Example: 12 becomes 12.00, while 12.5
        // stays as it is.
        priceV.setText(formatPriceText(total + (!total.contains(".") ? ".00" : "")));
        //设置全选状态
        if (is_selected.equals("")) {
            selectBtn.setSelected(true);
        } else {
            selectBtn.setSelected(false);
        }
    }

    @Override
    public void onCollected() {
        ToastUtils.show(getApplicationContext(), getString(R.string.yishoucang_wp0));
    }

    @Override
    public void showCartData(boolean isHave) {
        if (isHave) {//有购物车数据显示
            submitLayout.setVisibility(View.VISIBLE);
            shBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
        } else {
            submitLayout.setVisibility(View.GONE);
            shBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * 虚拟订单不可修改
     */
    private boolean canChange() {
        boolean b = true;
        for (OOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
            if ("".equals(goodsOrder.getIs_selected())) {
                if ("1".equals(goodsOrder.getOrigin_type()) || "4".equals
                        (goodsOrder.getOrigin_type()) || "6".equals(goodsOrder.getOrigin_type())
                        || "7".equals(goodsOrder.getOrigin_type())) {
                    b = false;
                    break;
                }
            }
        }
        return b;
    }

    @Override
    public void onCheckSuccess(Object response) {
        CheckResult res = (CheckResult) JsonUtils.fromJson(response.toString(), CheckResult.class);
        if (res != null) {
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("checkItem", res.getData());
            intent.putExtra("cart_mark", cartData.getCart_mark());
            intent.putExtra("can_changed", canChange());
            // When the flag is on and there are orders, the value sent under
            // top_category_is_service turns false as soon as one order matches the service check.
            if (AppHelper.isIssEnabled() && !ListUtils.isNullOrEmpty(goodsOrders)) {
                boolean has_physical = true;
                for (OOptionsResult.GoodsOrder order : goodsOrders) {
                    if ("".equals(order.getTop_category_is_service())) {
                        has_physical = false;
                        break;
                    }
                }
                intent.putExtra("top_category_is_service", has_physical);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onSubmitted() {
        Log.e("test submitOK", DateUtils2.formatCurrentDate(""));
        finish();
    }

    @Override
    public void onCartCleared() {
        cartGoods.clear();
        packageGoods.clear();
        presenter.clearPackagesFromDisk();
    }

    /**
     * Sums the kind of every stored package for the current token. The total is 0 when there is no
     * token. The result is posted as an event map with package_num and package_num_refresh set to
     * 1.
     */
    private void refreshPackageCount() {
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objs) {
                return computePackageCount(objs);
            }

            @Override
            protected void onPostExecute(Object o) {
                publishPackageCount((Integer) o);
            }

            protected Integer computePackageCount(Object... objects) {
                int packageCount = 0;
                if (AppHelper.authToken != null) {
                    List<PackageItem> packageItems = CartGoodsManager.getPackageItems(AppHelper
                            .authToken);
                    for (PackageItem packageItem : packageItems) {
                        packageCount += packageItem.getKind();
                    }
                }
                return packageCount;
            }

            protected void publishPackageCount(Integer packageCount) {
                super.onPostExecute(packageCount);
                Map<String, Object> msg = new HashMap<>();
                msg.put("package_num", packageCount);
                msg.put("package_num_refresh", 1);
                EventBusUtils.post(msg);
            }
        }.execute();
    }

    @Override
    public void onGoodsAdded(List<Map<String, String>> goods_item_ids) {
        cartGoods.addAll(goods_item_ids);
        presenter.handleResult(foldedGoods);
    }

    @Override
    public void onDeleted() {
        ToastUtils.show(this, getString(R.string.yishanchu_i7c));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showDeleteDialog() {
        DialogFactory.createTextDialog(this, new DHBDialog.DialogClickListener() {

            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object d) {
                scrollPosition = listView.getFirstVisiblePosition();
                presenter.submitOrder(CartActivity.this, goodsOrders, cartGoods, packageGoods);
                presenter.confirmSelection(cartGoods, packageGoods, CartActivity.this);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object d) {
                dialog.dismiss();
            }
        }, getString(R.string.yaoshanchu_eab), getString(R.string.shanchu_dkc), getString(R
                .string.quxiao_yiv)).show();
    }

    @Override
    public void showPrompt(String msg) {
        DialogFactory.createPromptDialog(this, null, msg).show();
    }

    /**
     * 价格字体格式化
     */
    private SpannableString formatPriceText(String price) {
        SpannableString ss = new SpannableString(price);
        if (price.contains(".")) {
            ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen
                    .dimen_30_dip)), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

}
