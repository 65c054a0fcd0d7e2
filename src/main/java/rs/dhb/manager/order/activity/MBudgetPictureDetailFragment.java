/*
 * Shows one voucher image full-screen from a URL passed in its arguments, with a fade-and-grow
 * entrance, and closes when the image view reports back. newInstance stores the URL and
 * onCreateView reads it before calling showPicture. The image view's callback then pops the host
 * activity's fragment back stack.
 */
package rs.dhb.manager.order.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.ImageTouchView;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.umeng.analytics.MobclickAgent;

/**
 * 账单凭证界面
 *
 */
public class MBudgetPictureDetailFragment extends DHBFragment {
	@BindView(R.id.show_extra_img)
	ImageTouchView bitPicture;
	@BindView(R.id.show_extra_l)
	RelativeLayout bigImgLayout;

	private String url;

	private static final String TAG = "MBudgetPictureDetailFragment";

	/**
	 * Build instances through this factory. onCreateView reads the "url" argument, and a fragment
	 * created without arguments would fail there.
	 */
	public static MBudgetPictureDetailFragment newInstance(String url) {
		MBudgetPictureDetailFragment fragment = new MBudgetPictureDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.fgm_budget_picture_detail, null);
		ButterKnife.bind(this,view);
		url = getArguments().getString("url");
		showPicture();
		return view;
	}

	private void showPicture(){
		bitPicture.setImageURI(Uri.parse(url));
		// Alpha goes from 0.1 to 1 and scale from 0 to 1, each over 300 ms. They are combined so
		// the layout fades in while growing from nothing.
		AlphaAnimation aa = (AlphaAnimation) AnimationUtils2.createAlphaAnimation(0.1f, 1.0f, 300L, 0);
		ScaleAnimation sa = (ScaleAnimation) AnimationUtils2.createScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 300L, 0);

		AnimationSet combinedAS = AnimationUtils2.combineAnimations(aa, sa);

		bigImgLayout.startAnimation(combinedAS);
		// The same URL goes both to setImageURI above and to the view's own loadImage, which also
		// receives this fragment.
		bitPicture.loadImage(url,this);
		bitPicture.setCallBack(backListener);
	}


	/**
	 * Whatever key or object the image view sends, the response is the same: pop the back stack
	 * and return to the previous fragment. This needs the fragment to still be attached to an
	 * activity.
	 */
	private TimedCallback backListener = new TimedCallback() {

		@Override
		public void callBack(int key, Object obj) {
			getActivity().getSupportFragmentManager().popBackStack();
		}

	};

	/**
	 * Paired page-end and page-start analytics calls, both keyed by TAG.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}


}
