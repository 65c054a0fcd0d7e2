/*
 * Binds each common button model to the item_home_common_button layout, showing its alias as text
 * and loading its icon from the icon URL with a resize query appended. The base adapter calls
 * convert for each row, and convert hands the work to bindButton.
 */
package rs.dhb.manager.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.DhbApplication;

import java.util.List;

import rs.dhb.manager.home.model.PrivilegesModelResult;

/**
 Adapter for the common buttons on the home page
 */
public class CommonButtonAdapter extends BaseQuickAdapter<PrivilegesModelResult.CommonButtonModel, BaseViewHolder> {

    /**
     * Field initializers run in declaration order, so buttonSize is read before the suffix string
     * below is built. With a button size of 48 pixels, the result is the base string plus
     * ",w_48,h_48".
     */
    StringBuilder imageUrlSuffix = new StringBuilder("?x-oss-process=image/resize,m_pad");
    int buttonSize = (int)DhbApplication.getInstance().getResources().getDimension(R.dimen.home_button_size);

    // resize parameters appended to the icon url
    String imageUrlSuffix2 = imageUrlSuffix.append(",w_"+buttonSize).append(",h_"+buttonSize).toString();

    public CommonButtonAdapter(@Nullable List data) {
        super(R.layout.item_home_common_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegesModelResult.CommonButtonModel item) {
        bindButton(helper, item);
    }

    protected void bindButton(BaseViewHolder holder, PrivilegesModelResult.CommonButtonModel button) {
        holder.setText(R.id.tv_name, button.getAlias());
        SimpleDraweeView draweeView = (SimpleDraweeView)holder.getView(R.id.image_view);
        if (button.getIcon_url() != null) {
            // The suffix is joined straight onto the stored URL, so an icon URL of "…/a.png" is
            // requested as "…/a.png?x-oss-process=image/resize,m_pad,w_48,h_48".
            draweeView.setImageURI(Uri.parse(button.getIcon_url()+imageUrlSuffix2));
        }
    }
}
