/*
 * Binds print-setting rows in a sectioned list. Header items show a title. Content items show a
 * check image, a name and, for settings that take a value, an editable field whose edits are
 * written back into the setting bean. Items in data must be MPrintSettingContent, because both
 * convert methods cast to it. Clicks on the check image and the title are registered as child
 * clicks for the adapter's child click listener to handle.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.me.model.MPrintSettingContent;
import rs.dhb.manager.me.model.MSettingResult;

public class MPrintSettingAdapter extends BaseSectionQuickAdapter {
    public MPrintSettingAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A cast failure here means a non-MPrintSettingContent item was put into the data list.
        MPrintSettingContent setting = (MPrintSettingContent) item;
        convertContent(helper, setting);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        MPrintSettingContent content = (MPrintSettingContent) item;
        convertHeader(helper, content);
    }


    protected void convertContent(BaseViewHolder helper, MPrintSettingContent item) {
        final MSettingResult.DataBean.PrintBean.SettingContentBean content = item.t;
        // Read-only takes precedence over selection: is_readonly "T" shows the unchecked image
        // even when is_selected is "T". These flag getters must not return null, since equals is
        // called on them.
        if (content.getIs_readonly().equals("T")) {
            helper.setImageResource(R.id.check, R.drawable.print_uncheck);
        } else if (content.getIs_selected().equals("T")) {
            helper.setImageResource(R.id.check, R.drawable.checkbox_action);
        } else {
            helper.setImageResource(R.id.check, R.drawable.print_uncheck);
        }
        helper.setText(com.rs.push.R.id.title,content.getSet_name());
        final EditText editText = helper.getView(com.rs.push.R.id.content);
        // The tag is set before any setText, so a text watcher already attached to this reused
        // EditText writes into the bean now shown, not the previous row's.
        editText.setTag(content);
        ImageView pen = helper.getView(R.id.pen);
        // Rows that take no value hide the field and the pen, and clear the text so a reused view
        // shows no other row's value.
        if (content.getIs_setvalue().equals("T")){
            editText.setVisibility(View.VISIBLE);
            pen.setVisibility(View.VISIBLE);
            String setName = content.getName_value();
            if (StringUtils.isNullOrEmpty(setName)){
                // An empty value shows the hint, and setText("") removes any text left from a
                // reused row.
                editText.setHint(AppHelper.appContext.getString(R.string.qingtianxie_qh1));
                editText.setText("");
            }else {
                editText.setText(setName);
            }
        }else {
            editText.setVisibility(View.GONE);
            pen.setVisibility(View.GONE);
            editText.setText("");
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((MSettingResult.DataBean.PrintBean.SettingContentBean)editText.getTag()).setName_value(s.toString());
            }
        });

        // Registers the check image and the title as child-click views, so the adapter's child
        // click listener receives taps on them.
        helper.addOnClickListener(R.id.check);
        helper.addOnClickListener(com.rs.push.R.id.title);
    }

    /**
     * Headers only set the title text from item.header.
     */
    protected void convertHeader(BaseViewHolder helper, MPrintSettingContent item) {
        helper.setText(com.rs.push.R.id.title, item.header);
    }
}
