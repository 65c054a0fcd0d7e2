/*
 * Lists the MOptionsList entries of a multi-price result in a RecyclerView, one row per option
 * with a name, an editable goods number and a set button. A goods number typed into a row is
 * written straight back into that option object in the shared list. Delete and set clicks are
 * handed to an optional ViewCallback. onCreateViewHolder and onBindViewHolder only forward to
 * createHolder and bindHolder, which treat every row as an OptionsHolder.
 */
package rs.dhb.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;

import java.util.List;

import rs.dhb.manager.goods.model.MMultiPriceResult;

public class MOptionsPriceSetAdapter extends RecyclerView.Adapter {

    private List<MMultiPriceResult.MOptionsList> options;
    /**
     * May stay null; clicks are then ignored.
     */
    private ViewCallback listener;

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    public MOptionsPriceSetAdapter(List<MMultiPriceResult.MOptionsList> options) {
        this.options = options;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds every holder this adapter hands out.
        bindHolder((OptionsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class OptionsHolder extends RecyclerView.ViewHolder {
        ImageView deleteIcon;
        TextView optionsName, setButton;
        EditText goodsNumEdit;

        public OptionsHolder(View itemView) {
            super(itemView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.delete);
            optionsName = (TextView) itemView.findViewById(R.id.options_name_text);
            goodsNumEdit = (EditText) itemView.findViewById(R.id.goods_num_edt);
            setButton = (TextView) itemView.findViewById(R.id.set_btn);
        }
    }

    public OptionsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.options_item_layout, parent, false);
        return new OptionsHolder(view);
    }

    /**
     * position is captured at bind time, and both click handlers report it as it was then.
     */
    public void bindHolder(OptionsHolder holder, final int position) {
        final MMultiPriceResult.MOptionsList option = options.get(position);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Delete passes no view and only the option's id, while the set button below
                    // passes the clicked view and the whole option, so the callback can tell the
                    // two apart by their arguments.
                    listener.adapterViewClicked(position, null, option.getOptions_id());
                }
            }
        });
        holder.setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.adapterViewClicked(position, view, option);
                }
            }
        });
        holder.optionsName.setText(option.getOptions_name());
        // An is_set_type_price of exactly "T" shows R.string.yishezhi_lpq; any other value, null
        // included, shows R.string.weishezhi_sqx.
        holder.setButton.setText("T".equals(option.getIs_set_type_price()) ?
                AppHelper.appContext.getString(R.string.yishezhi_lpq) : AppHelper.appContext.getString(R.string.weishezhi_sqx));
        // A recycled holder still carries the watcher of the option it showed before. That watcher
        // is removed before setText; otherwise setting this row's number would fire it and
        // overwrite the previous option's goods number.
        if (holder.goodsNumEdit.getTag() instanceof TextWatcher) {
            holder.goodsNumEdit.removeTextChangedListener((TextWatcher) holder.goodsNumEdit.getTag());
        }
        holder.goodsNumEdit.setText(option.getOptions_goods_num());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                option.setOptions_goods_num(editable.toString());
            }
        };
        holder.goodsNumEdit.addTextChangedListener(textWatcher);
        // The watcher is kept in the tag so the next bind of this holder can find it and remove
        // it.
        holder.goodsNumEdit.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
