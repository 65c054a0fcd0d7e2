/*
 * Hosts the message center. onCreate sets the layout, places an MMessageFragment in
 * dtl_msg_f_layout, then binds the back button and makes it finish the activity. showFragment
 * replaces the container's content on the first call; later calls add the fragment with slide
 * animations and push it onto the back stack under "back".
 */
package rs.dhb.manager.message.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;

/**
 * 消息中心界面
 */
@Route(path = "/m/message/company_placard")
public class MMessageActivity extends DHBActivity
    implements View.OnClickListener {
  @BindView(R.id.dtl_msg_back) ImageButton ibtnBack;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_m_detail_msg);

    // Only the first-time path is used here, so the fragment is not on the back stack and a back
    // press leaves the activity.
    Fragment fragmentMessage = new MMessageFragment();
    showFragment(fragmentMessage, true);

    ButterKnife.bind(this);

    initListeners();
  }

  private void initListeners() {
    ibtnBack.setOnClickListener(this);
  }

  private void showFragment(Fragment fragment, boolean firstTime) {
    // replace drops whatever fragment the container already holds; the else branch keeps the old
    // one underneath so back can return to it.
    if (firstTime) {
      getSupportFragmentManager().beginTransaction().replace(R.id.dtl_msg_f_layout, fragment)
          .commit();
    } else {
      getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left,
              R.anim.out_to_right)
          .add(R.id.dtl_msg_f_layout, fragment)
          .addToBackStack("back")
          .commit();
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {

      case R.id.dtl_msg_back:
        finish();
        break;
    }
  }
}
