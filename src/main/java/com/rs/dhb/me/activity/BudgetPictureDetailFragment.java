/*
 * Shows one voucher picture from the URL in the arguments. The view gets the URI at once, then
 * loadImage fetches the image for this fragment. Any callback from the touch view sends the host
 * back one step, and in MoneyAccountActivity that pops this fragment.
 */
package com.rs.dhb.me.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.ImageTouchView;

/**
 * 付款凭证大图: one voucher picture of a payment record; a tap on it goes back.
 */
public class BudgetPictureDetailFragment extends DHBFragment {

	private ImageTouchView bitPicture;

	public static BudgetPictureDetailFragment newInstance(String url) {
		BudgetPictureDetailFragment fragment = new BudgetPictureDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so layout params on the root of fgm_budget_picture_detail are
		// not applied.
		View view = inflater.inflate(R.layout.fgm_budget_picture_detail, null);
		bitPicture = (ImageTouchView) view.findViewById(R.id.show_extra_img);
		String url = getArguments().getString("url");
		bitPicture.setImageURI(Uri.parse(url));
		bitPicture.loadImage(url, this);
		bitPicture.setCallBack(new TimedCallback() {
			@Override
			public void callBack(int key, Object obj) {
				getActivity().onBackPressed();
			}
		});
		return view;
	}
}
