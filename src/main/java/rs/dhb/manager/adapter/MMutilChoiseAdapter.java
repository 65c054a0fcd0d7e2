/*
 * Feeds a ListView with MSArea1 rows in one of several row styles, chosen by a type that is fixed
 * at construction. getView inflates the style's layout only when no recycled view is offered, and
 * caches a Holder in the view's tag. It then sets the title and the child arrow. For styles 0 to 2
 * it also sets the sign, line_rt and background from each area's selected flag. The adapter keeps
 * the list it was given rather than a copy, so count and rows follow that list.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;

import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult;

public class MMutilChoiseAdapter extends BaseAdapter {
    private Context context;
    private List<MCustomScreenningResult.MSArea1> areas;
    /**
     * Picks both the row layout and the selection styling. It is set only in the constructor, so
     * every recycled row was inflated from the same layout.
     */
    private int layoutType;
    /**
     * Background colours: gray1 for unselected rows in style 0, gray2 for selected rows in style 0
     * and unselected rows in styles 1 and 2, and white for selected rows in styles 1 and 2.
     */
    private int colorGray1 = Color.parseColor("#f0f0f0");
    private int colorGray2 = Color.parseColor("#f8f8f8");
    private int colorWhite = Color.parseColor("#ffffff");

    public MMutilChoiseAdapter(Context context, List<MCustomScreenningResult.MSArea1> areas, int type) {
        this.context = context;
        this.areas = areas;
        this.layoutType = type;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Styles 1 and 2 share a layout and differ only in the styling below; unknown values
            // fall back to the style 0 layout. Inflating with a null parent means the row root's
            // layout params from its XML are not applied.
            switch (layoutType) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
                    break;
                case 1:
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.category2_lv_layout, null);
                    break;
                case 3:
                    convertView = LayoutInflater.from(context).inflate(R.layout.category3_lv_layout, null);
                    break;
                case 4:
                    convertView = LayoutInflater.from(context).inflate(R.layout.category4_lv_layout, null);
                    break;
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
                    break;
            }
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MCustomScreenningResult.MSArea1 area = areas.get(position);
        holder.title.setText(area.getArea_name());
        if (area.isChild()) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
        // For styles 0 to 2 the switch below sets sign again from the selection flag. In effect
        // this step only makes sign visible for styles 3, 4 and unknown values, whose line_rt and
        // background keep their inflated state.
        if (layoutType == 2) {
            holder.sign.setVisibility(View.GONE);
        } else {
            holder.sign.setVisibility(View.VISIBLE);
        }
        switch (layoutType) {
            // Selected rows show sign and hide line_rt, and unselected rows do the reverse. Both
            // branches set all three properties, so a recycled row never keeps the state of the
            // item it showed before.
            case 0:
                if (area.isSelected()) {
                    holder.sign.setVisibility(View.VISIBLE);
                    holder.line_rt.setVisibility(View.GONE);
                    convertView.setBackgroundColor(colorGray2);
                } else {
                    holder.sign.setVisibility(View.GONE);
                    holder.line_rt.setVisibility(View.VISIBLE);
                    convertView.setBackgroundColor(colorGray1);
                }
                break;
            case 1:
                if (area.isSelected()) {
                    holder.sign.setVisibility(View.VISIBLE);
                    holder.line_rt.setVisibility(View.GONE);
                    convertView.setBackgroundColor(colorWhite);
                } else {
                    holder.sign.setVisibility(View.GONE);
                    holder.line_rt.setVisibility(View.VISIBLE);
                    convertView.setBackgroundColor(colorGray2);
                }
                break;
            case 2:
                if (area.isSelected()) {
                    holder.sign.setVisibility(View.VISIBLE);
                    holder.line_rt.setVisibility(View.GONE);
                    convertView.setBackgroundColor(colorWhite);
                } else {
                    holder.sign.setVisibility(View.GONE);
                    holder.line_rt.setVisibility(View.VISIBLE);
                    convertView.setBackgroundColor(colorGray2);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Binds the same four category1_lv_* IDs whichever of the layouts was inflated.
     */
    class Holder {
        @BindView(R.id.category1_lv_sign)
        TextView sign;
        @BindView(R.id.category1_lv_line_rt)
        TextView line_rt;
        @BindView(R.id.category1_lv_title)
        TextView title;
        @BindView(R.id.category1_lv_arrow)
        ImageView arrow;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
