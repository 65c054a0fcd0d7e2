/*
 * A progress dialog for order syncing. onCreate inflates the layout, sizes the window to five
 * sixths of the screen width and attaches a rotation to the loading image. setProcessText then
 * replaces the status line. setProcessText relies on the view found in onCreate, so it works only
 * once the dialog has been shown.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.push.R;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;

public class SyncOrderDialog extends Dialog {

    TextView  processText;
    ImageView loadingImage;
    public SyncOrderDialog(Context context) {
        super(context);
    }

    public SyncOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SyncOrderDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_synchronized_orders);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The division runs first in integers. On a 1080 px screen this gives 1080 / 6 * 5 = 900;
        // on a 1000 px screen it gives 166 * 5 = 830.
        p.width = d.getWidth() / 6 * 5;    //宽度设置为屏幕的5/6
        getWindow().setAttributes(p);     //设置生效

        this.processText =(TextView)findViewById(R.id.tv_process);
        this.loadingImage = (ImageView)findViewById(R.id.img);
        // The rotation built by AnimationUtils2 is attached to the loading image as its animation.
        Animation rotateAnimation = AnimationUtils2.createRotateAnimation(0,360,700,Integer.MAX_VALUE);
        this.loadingImage.setAnimation(rotateAnimation);
    }

    public void setProcessText(String text)
    {
        // processText is null until onCreate has run.
        this.processText.setText(text);
    }
}
