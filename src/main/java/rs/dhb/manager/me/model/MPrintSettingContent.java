/*
 * Lets one sectioned list hold both kinds of row: each entry is either a header title or one
 * SettingContentBean from the print settings.
 */
package rs.dhb.manager.me.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MPrintSettingContent extends SectionEntity<MSettingResult.DataBean.PrintBean.SettingContentBean> {
    public MPrintSettingContent(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public MPrintSettingContent(MSettingResult.DataBean.PrintBean.SettingContentBean printBean) {
        super(printBean);
    }
}
