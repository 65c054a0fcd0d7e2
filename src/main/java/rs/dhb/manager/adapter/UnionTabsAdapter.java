/*
 * Supplies fragments to a view pager and builds tab labels for them, with the first tab using the
 * order icon and every later tab the goods icon. Fragments and titles sit in parallel lists filled
 * together by addTab. getPageTitle returns the title as styled text with the icon embedded in it,
 * while getTabView returns an inflated view holding separate text and image widgets.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UnionTabsAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles;
    private Context context;

    public UnionTabsAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        titles = new ArrayList<>();
    }

    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Drawable orderDrawable;
        // leading spaces leave room for the tab icon span
        SpannableString sb = new SpannableString("   " + titles.get(position));
        if (position == 0) {
            orderDrawable = CommonUtils.getDrawableById(R.drawable.tab_union_order_selector);
        } else {
            orderDrawable = CommonUtils.getDrawableById(R.drawable.tab_union_goods_selector);
        }
        // Without bounds the drawable has zero size and the image span would draw nothing;
        // intrinsic bounds keep the icon at its natural size.
        orderDrawable.setBounds(0, 0, orderDrawable.getIntrinsicWidth(), orderDrawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(orderDrawable, ImageSpan.ALIGN_BOTTOM);
        // The span covers only the first of the three leading spaces, so the icon is followed by
        // two plain spaces before the title text.
        sb.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_union_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(titles.get(position));
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        if (position == 0) {
            imageView.setImageResource(R.drawable.tab_union_order_selector);
        } else {
            imageView.setImageResource(R.drawable.tab_union_goods_selector);
        }
        return view;
    }
}
