/*
 * A popup with three cascading list columns for picking an area at up to three levels from the
 * screening data. The constructor sizes the window, then setupLists restores an earlier choice
 * from a comma-separated id string and attaches the click handlers. A click on a row opens the
 * next column with that row's children, headed by an "all" row. If the row has no children, the
 * callback gets the chosen id, a space-joined name path, the new selection string and the pnum,
 * and the popup closes. Selection flags live on the shared area objects, so the adapters and
 * screenData see the same rows.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MMutilChoiseAdapter;
import rs.dhb.manager.custom.model.MCustomScreenningResult.MSArea1;
import rs.dhb.manager.custom.model.MCustomScreenningResult.MScreenningData;

/**
 * The second and third columns start empty unless a restored selection fills them. A click on a
 * row opens the next column or, if that row has no children, produces the result.
 */
public class AreaPickerPopupWindow extends PopupWindow {


    /**
     * Columns for levels 0, 1 and 2, found in the inflated layout.
     */
    ListView firstList;
    ListView secondListView;
    ListView thirdListView;


    /**
     * firstAdapter is created in setupLists. The other two are created there only when a selection
     * is restored; otherwise they are made on the first click that needs them.
     */
    private BaseAdapter firstAdapter;
    private BaseAdapter secondAdapter;
    private BaseAdapter thirdAdapter;

    /**
     * Backing lists of the second and third adapters. They are cleared and refilled, never
     * replaced, so an adapter bound to them shows new rows after notifyDataSetChanged.
     */
    private List<MSArea1> secondItems = new ArrayList<>();
    private List<MSArea1> thirdItems = new ArrayList<>();

    private TimedCallback callback;
    /**
     * Passed as the first argument of every result callback.
     */
    private int callbackCode;

    private MScreenningData screenData;

    /**
     * Ids joined as "first[,second[,third]]". The given value is restored at startup, rewritten
     * before each result, and returned as the third element of the result array.
     */
    private String selectedValue;


    /**
     * Ids of the current first- and second-level choices. They are the keys into getSecond_area()
     * and getThird_area().
     */
    private String firstId;
    private String secondId;
    /**
     * Row indexes of the current choices, counted with the "all" row at 0. The click handlers use
     * them to build the name path.
     */
    private int firstPosition;
    private int secondPosition;


    public AreaPickerPopupWindow(Activity context, MScreenningData screenData, String selectedValue, TimedCallback callback, int callbackCode) {
        super(context);
        this.screenData = screenData;
        this.callback = callback;
        this.selectedValue = selectedValue;

        this.callbackCode = callbackCode;

        View content = LayoutInflater.from(context).inflate(R.layout.pop_mutil_choise, null);
        firstList = (ListView) content.findViewById(R.id.goods_cat1_lv1);

        secondListView = (ListView) content.findViewById(R.id.goods_cat1_lv2);

        thirdListView = (ListView) content.findViewById(R.id.goods_cat1_lv3);


        // Window height is the screen height minus the status bar and the bottom bar.
        int nHeight = (int) (AppHelper.screenHeight - AppHelper.getStatusBarHeight(context)
                - context.getResources().getDimension(R.dimen.dimen_85_dip)); //下导航条的高

        int nWidth = AppHelper.screenWidth;
        setContentView(content);
        setWidth(nWidth);
        setHeight(nHeight);

        setBackgroundDrawable(new ColorDrawable(R.color.text_black));
        setFocusable(true);
        setOutsideTouchable(false);


        setAnimationStyle(R.anim.fragment_slide_right_in);

        // Runs last because it needs the three list views found above.
        setupLists(context);
    }


    /**
     * Makes row 0 the "all" entry carrying parent id vid and edits the list in place, so repeated
     * calls add no second row. An empty list gets the entry as its only row.
     */
    private List<MSArea1> prependAllOption(List<MSArea1> areaList, String vid) {
        // A first row whose name is null is also treated as the "all" row, and only its id is
        // overwritten. Because the screenData lists are changed in place, later
        // getFirst_area().get(position) calls index the same rows the adapters show.
        if (areaList.isEmpty() || areaList.get(0).getArea_name() != null && !areaList.get(0).getArea_name().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {


            MSArea1 all = new MSArea1();
            all.setArea_name(AppHelper.appContext.getString(R.string.quanbu_jps));
            all.setChild(false);
            all.setSelected(true);
            all.setArea_id(vid);

            areaList.add(0, all);
        } else {
            areaList.get(0).setArea_id(vid);
        }

        return areaList;
    }

    /**
     * Exactly the row at position ends up selected. A position outside the list clears every row.
     */
    private void markSelected(List<MSArea1> items, int position) {
        for (int i = 0; i < items.size(); i++) {
            MSArea1 m1 = items.get(i);

            if (i == position) {
                m1.setSelected(true);
            } else {
                m1.setSelected(false);

            }

        }
    }

    /**
     * The result array order is id, display name, selection string, pnum. dismiss then sends code
     * 9000 as well, so each pick gives two callbacks.
     */
    private void submitResult(String area_id, String area_name, String area_pnum) {
        callback.callBack(callbackCode, new String[]{area_id, area_name, selectedValue, area_pnum});
        dismiss();
    }


    /**
     * Selects every row whose id equals area_id and clears the rest. It calls equals on each row's
     * id, so all rows need a non-null id. The same list is returned for chaining.
     */
    private List<MSArea1> markSelectedById(List<MSArea1> items, String area_id) {
        for (int i = 0; i < items.size(); i++) {
            MSArea1 m1 = items.get(i);

            if (m1.getArea_id().equals(area_id)) {
                m1.setSelected(true);
            } else {
                m1.setSelected(false);

            }

        }

        return items;
    }

    /**
     * Returns the first matching index. When nothing matches it returns 0, which is the "all" row
     * once that row has been added.
     */
    private int indexOfId(List<MSArea1> items, String area_id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getArea_id().equals(area_id)) {
                return i;
            }
        }
        return 0;
    }

    private void setupLists(final Context context) {
        // Without data, no adapters or click handlers are set and the columns stay empty.
        if (screenData == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(selectedValue)) {//初始化的时候不传选中的选项，则默认第一个选项"全部"选中

            firstList.setAdapter(firstAdapter = new MMutilChoiseAdapter(context, prependAllOption(screenData.getFirst_area(), "0"), 0));
        } else {
            // "12" restores level 0, "12,34" restores level 1, and "12,34,56" restores level 2.
            // Any count above three also takes the level-2 branch and ignores the extra ids.
            String[] selectedParams = selectedValue.split(",");
            if (selectedParams.length == 1) { //等级 0
                // firstPosition is left unchanged here; the first click sets it before it is read.
                firstList.setAdapter(firstAdapter = new MMutilChoiseAdapter(context, markSelectedById(prependAllOption(screenData.getFirst_area(), "0"), selectedParams[0]), 0));
                firstId = selectedParams[0];
            } else if (selectedParams.length == 2) { //等级 1

                firstId = selectedParams[0];
                secondId = selectedParams[1];

                secondItems.clear();
                // Rows come from the map entry keyed by the first id. Their "all" row carries that
                // first id.
                secondItems.addAll(markSelectedById(prependAllOption(screenData.getSecond_area().get(selectedParams[0]), selectedParams[0]), selectedParams[1]));


                firstList.setAdapter(firstAdapter = new MMutilChoiseAdapter(context, markSelectedById(prependAllOption(screenData.getFirst_area(), "0"), selectedParams[0]), 0));
                secondListView.setAdapter(secondAdapter = new MMutilChoiseAdapter(context, secondItems, 1));
                firstPosition = indexOfId(screenData.getFirst_area(), selectedParams[0]);
            } else { //等级 2

                firstId = selectedParams[0];
                secondId = selectedParams[1];

                secondItems.clear();
                secondItems.addAll(markSelectedById(prependAllOption(screenData.getSecond_area().get(selectedParams[0]), selectedParams[0]), selectedParams[1]));

                thirdItems.clear();
                // Rows are keyed by the second id, and their "all" row carries the second id.
                thirdItems.addAll(markSelectedById(prependAllOption(screenData.getThird_area().get(selectedParams[1]), selectedParams[1]), selectedParams[2]));

                firstList.setAdapter(firstAdapter = new MMutilChoiseAdapter(context, markSelectedById(prependAllOption(screenData.getFirst_area(), "0"), selectedParams[0]), 0));
                secondListView.setAdapter(secondAdapter = new MMutilChoiseAdapter(context, secondItems, 1));
                thirdListView.setAdapter(thirdAdapter = new MMutilChoiseAdapter(context, thirdItems, 2));
                firstPosition = indexOfId(screenData.getFirst_area(), selectedParams[0]);
                secondPosition = indexOfId(secondItems, selectedParams[1]);
            }


        }


        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Positions map directly into getFirst_area() because that list holds the same
                // "all" row as the adapter.
                firstPosition = position;
                firstId = screenData.getFirst_area().get(position).getArea_id();


                markSelected(screenData.getFirst_area(), position);

                if (firstAdapter != null) {
                    firstAdapter.notifyDataSetChanged();
                }


                //点击了一级别的 动态加载二级别的
                if (screenData.getSecond_area().get(firstId) == null || screenData.getSecond_area().get(firstId).size() == 0) { //没有二级 关闭 第二，第三列表
                    secondListView.setVisibility(View.GONE);
                    thirdListView.setVisibility(View.GONE);

                    selectedValue = firstId;

                    submitResult(firstId, screenData.getFirst_area().get(position).getArea_name(), screenData.getFirst_area().get(position).getArea_pnum());
                } else { //有二级
                    // The third column is hidden because its rows belong to the previous
                    // second-level parent.
                    secondItems.clear();
                    secondItems.addAll(prependAllOption(screenData.getSecond_area().get(firstId), firstId));

                    secondListView.setVisibility(View.VISIBLE);
                    thirdListView.setVisibility(View.GONE);

                    // This is the first use when setupLists restored nothing below level 0.
                    if (secondAdapter == null) {
                        secondAdapter = new MMutilChoiseAdapter(context, secondItems, 1);
                        secondListView.setAdapter(secondAdapter);
                    } else {
                        secondAdapter.notifyDataSetChanged();
                    }

                }


            }
        });

        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                secondPosition = position;
                // secondItems and the map list hold the same elements in the same order, so
                // position matches. Picking the "all" row makes secondId equal to firstId.
                secondId = screenData.getSecond_area().get(firstId).get(position).getArea_id();

                // The elements are shared with the map list, so this flag also shows in
                // screenData.
                markSelected(secondItems, position);

                if (screenData.getThird_area().get(secondId) == null || screenData.getThird_area().get(secondId).size() == 0) { //没有三级区域

                    thirdListView.setVisibility(View.GONE);

                    // Example: if "all" is picked under first-level id X, the string becomes
                    // "X,X".
                    selectedValue = firstId + "," + secondId;


                    //没有三级 回调，点击全部 选择一级菜单id
                    if (position == 0) {
                        // For the "all" row the returned id is the parent's id, and the name and
                        // pnum are those of the first-level row only.
                        submitResult(secondId, screenData.getFirst_area().get(firstPosition).getArea_name(), screenData.getFirst_area().get(firstPosition).getArea_pnum());

                    } else {
                        // Otherwise the name is "<first> <second>" and the pnum comes from the
                        // second-level row.
                        submitResult(secondId, screenData.getFirst_area().get(firstPosition).getArea_name() + " " + screenData.getSecond_area().get(firstId).get(position).getArea_name(), screenData.getSecond_area().get(firstId).get(position).getArea_pnum());

                    }

                } else {
                    thirdItems.clear();
                    // The "all" row here carries secondId, so picking it returns the second-level
                    // id.
                    thirdItems.addAll(prependAllOption(screenData.getThird_area().get(secondId), secondId));

                    thirdListView.setVisibility(View.VISIBLE);

                    if (thirdAdapter == null) {
                        thirdAdapter = new MMutilChoiseAdapter(context, thirdItems, 2);
                        thirdListView.setAdapter(thirdAdapter);
                    } else {
                        thirdAdapter.notifyDataSetChanged();
                    }

                }
            }
        });

        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                markSelected(thirdItems, position);

                if (thirdAdapter != null) {
                    thirdAdapter.notifyDataSetChanged();
                }

                // For the "all" row the third id equals secondId, as in "X,Y,Y".
                selectedValue = firstId + "," + secondId + "," + thirdItems.get(position).getArea_id();

                //回调，点击全部 选择二级菜单id
                if (position == 0) {
                    // secondPosition indexes the map list, which has the "all" row at 0 just like
                    // secondItems. The name therefore stops at the second level, with that row's
                    // pnum.
                    submitResult(thirdItems.get(position).getArea_id(),
                            screenData.getFirst_area().get(firstPosition).getArea_name() + " " +
                                    screenData.getSecond_area().get(firstId).get(secondPosition).getArea_name(),
                            screenData.getSecond_area().get(firstId).get(secondPosition).getArea_pnum());
                } else {
                    // The full name has three parts, and the pnum comes from the third-level row.
                    submitResult(thirdItems.get(position).getArea_id(),
                            screenData.getFirst_area().get(firstPosition).getArea_name() + " " +
                                    screenData.getSecond_area().get(firstId).get(secondPosition).getArea_name() + " " + thirdItems.get(position).getArea_name(),
                            thirdItems.get(position).getArea_pnum());
                }

            }
        });

    }


    public void toggle(View v) {
        if (isShowing() == false) {
            // The popup is anchored directly below v with no offset.
            this.showAsDropDown(v, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every close, including those after a result, first sends code 9000 with null.
        callback.callBack(9000, null);
        super.dismiss();
    }
}
