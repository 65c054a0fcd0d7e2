/*
 * Shows a sectioned contact list in which each item's getItemType picks between a title layout and
 * a contact layout. A contact row gets the service name, the number and an icon chosen from the
 * service type. It also registers click listeners on the whole row and on the number, which reach
 * the base adapter's child-click listener.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.me.bean.ServiceListModel;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

public class ContactProviderAdapter extends BaseMultiItemQuickAdapter {

    public ContactProviderAdapter(@Nullable List data) {
        super(data);
        // item type 2: contact row, 1: title row
        addItemType(2, R.layout.item_contact_provider);
        addItemType(1, R.layout.item_contact_provider_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a Contact, since it is cast without checking, whatever its item type.
        bindContact(helper, (ServiceListModel.ServiceContacts.Contact) item);
    }

    /**
     * 绑定联系人信息
     *
     * @param helper  BaseViewHolder
     * @param contact ServiceListModel.ServiceContacts.Contact
     */
    protected void bindContact(BaseViewHolder helper, ServiceListModel.ServiceContacts.Contact contact) {
        // Item types other than 1 and 2 bind nothing.
        switch (contact.getItemType()) {
            case 2:
                helper.setText(R.id.tv_type, contact.getService_name()).setText(R.id.tv_phone, contact.getService_number())
                        .addOnClickListener(R.id.lay_item)
                        .addOnClickListener(R.id.tv_phone);
                // Types are checked in order: the literal strings, one of them by contains rather
                // than equals, and then the string resource. Any unmatched type gets avatar_mini.
                // Only the first branch and the fallback set the number's text color.
                if (contact.getService_type().equals("电话")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtils.getDrawableById(R.drawable.call));
                    helper.setTextColor(R.id.tv_phone,CommonUtils.getColorById(R.color.text_light_logo));
                }  else if (contact.getService_type().contains("个人QQ")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtils.getDrawableById(R.drawable.qq_contact));
                } else if (contact.getService_type().equals("微信")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtils.getDrawableById(R.drawable.wechat_contact));
                } else if (contact.getService_type().equals("旺旺")) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtils.getDrawableById(R.drawable.wangwang));
                } else if (contact.getService_type().equals(AppHelper.appContext.getString(R.string.qiyeQQ_hoy))) {
                    helper.setImageDrawable(R.id.iv_type, CommonUtils.getDrawableById(R.drawable.qqqy));
                }else {
                    helper.setImageDrawable(R.id.iv_type, CommonUtils.getDrawableById(R.drawable.avatar_mini));
                    helper.setTextColor(R.id.tv_phone,CommonUtils.getColorById(R.color.text_light_logo));
                }
                break;
            case 1:
                helper.setText(R.id.tv_title, contact.getTitle());
                break;
        }
    }
}
