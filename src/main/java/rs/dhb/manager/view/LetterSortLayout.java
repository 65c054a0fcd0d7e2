/*
 * Lays out, in code, a list of named items with a vertical A–Z index strip on its right edge and a
 * centered overlay bubble. loadItems flattens grouped data into the items list, marking only the
 * first item of each group with its group key; setAdapter hands that list to a BaseSortAdapter.
 * Touching a letter in the strip shows it in the overlay, scrolls the list to the first item whose
 * key matches, and fades the overlay out. Tapping a row reports that item's name and id to the
 * listener.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidex.dhbplugin.display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.BaseSortAdapter;
import rs.dhb.manager.order.model.LetterSortItem;

public class LetterSortLayout extends RelativeLayout {

    private ListView listView;

    private TextView overlayView;

    private OnItemClickListener itemClickListener;

    /**
     * Shared by the adapter, the row click handler and the letter search; list view positions are
     * used directly as indices into it.
     */
    private List<LetterSortItem> items = new ArrayList<>();

    /**
     * 27 index entries: # followed by A to Z, shown top to bottom in the strip.
     */
    private static final String[] INDEX_LETTERS =   {
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z"
    };

    public LetterSortLayout(Context context) {
        super(context);
        initViews();
    }

    public LetterSortLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LetterSortLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LetterSortLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Key of the last group that got a header item; it is kept between loadItems calls and never
     * reset.
     */
    private String lastLetter;
    /**
     * Appends and never clears. Example: keys [a, b] with a -> [x, y] and b -> [z] give (a, x),
     * (null, y), (b, z), so only group starts carry a key. Keys missing from data are skipped. A
     * later call whose first key equals the previous call's last key adds no header for that key.
     */
    public void loadItems(Map<String, List<Map<String,String>>> data, List<String> keys){
        for(int i = 0; i < keys.size(); i++){
            String key = keys.get(i);
            List<Map<String,String>> list = data.get(key);
            if(list != null){
                for(Map<String,String> map : list){
                    if(!key.equals(lastLetter)){
                        lastLetter = key;
                        items.add(new LetterSortItem(key, map.get("name"), map.get("id")));
                    }else{
                        items.add(new LetterSortItem(null, map.get("name"), map.get("id")));
                    }
                }
            }
        }
    }

    /**
     * Passes the current items to the adapter before attaching it; items is assigned once at
     * declaration, so the check always passes.
     */
    public void setAdapter(BaseSortAdapter adapter){

        if(items != null){
            adapter.setItems(items);
            listView.setAdapter(adapter);
        }
    }

    private void initViews(){
        listView = new ListView(getContext());
        listView.setDividerHeight(1);
        // Looks up by position in items, so the adapter must show exactly these items in this
        // order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(itemClickListener != null){
                    itemClickListener.onItemSelected(items.get(position).name, items.get(position).id);
                }
            }
        });
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listParams);

        LetterTouchLayout letterLayout = new LetterTouchLayout(getContext());
        letterLayout.setOrientation(LinearLayout.VERTICAL);
        letterLayout.setOnItemTouched(new LetterTouchLayout.OnItemTouchListener() {
            @Override
            public void onItemTouched(String letter) {
                overlayView.setVisibility(VISIBLE);
                overlayView.setText(letter);
                int position = findPositionForLetter(letter);
                if(position != -1){
                    listView.smoothScrollToPosition(position);
                }
                // Each touch schedules its own hide 200 ms later; the fade then runs for 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideOverlay();
                    }
                }, 200);
            }
        });
        // The strip is 30dp wide, pinned to the right edge with a 5dp margin and centered
        // vertically.
        LayoutParams llParams = new LayoutParams(DisplayUtil.dipToPx(getContext(),30f), LayoutParams.WRAP_CONTENT);
        llParams.addRule(ALIGN_PARENT_RIGHT);
        llParams.addRule(CENTER_VERTICAL);
        llParams.rightMargin = DisplayUtil.dipToPx(getContext(),5f);
        letterLayout.setLayoutParams(llParams);

        for(int i = 0; i < INDEX_LETTERS.length; i++){
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#757575"));
            textView.setGravity(Gravity.CENTER);
            textView.setText(INDEX_LETTERS[i]);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            letterLayout.addView(textView);
        }

        overlayView = new TextView(getContext());
        overlayView.setTextSize(DisplayUtil.scaleTextSize(getContext(),16f));
        overlayView.setTextColor(Color.WHITE);
        overlayView.setBackgroundColor(Color.parseColor("#555555"));
        overlayView.setVisibility(GONE);
        overlayView.setGravity(Gravity.CENTER);
        LayoutParams normalParams = new LayoutParams(DisplayUtil.dipToPx(getContext(),40f), DisplayUtil.dipToPx(getContext(),40f));
        normalParams.addRule(CENTER_IN_PARENT);
        overlayView.setLayoutParams(normalParams);

        // Adding the overlay last draws it above the list and the strip.
        addView(listView);
        addView(letterLayout);
        addView(overlayView);
    }

    /**
     * 获得指定字母的出现的位置索引
     */
    private int findPositionForLetter(String letter) {
        // Scans for the first item whose key equals the lowercased letter, so keys must be
        // lowercase to match. Touching B finds an item with type b, and # matches # unchanged.
        // Returns -1 when no such group exists, and the caller then does not scroll.
        int position = -1;
        for(int i = 0; i < items.size(); i++){
            LetterSortItem item = items.get(i);
            if(item.type != null && item.type.equals(letter.toLowerCase())){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 隐藏浮动窗
     */
    private void hideOverlay() {
        // Fades from opaque to transparent; visibility becomes GONE only when the fade ends.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        overlayView.startAnimation(animation);
    }

    public interface OnItemClickListener{
        void onItemSelected(String text, String id);
    }

}
