/*
 * Lets the user enter how the goods of a return are shipped back (send mode, send date, carrier
 * and tracking number) and posts them to the server. The record and id arrive through the
 * arguments Bundle built by newInstance and read in onCreate. onCreateView binds the views, and
 * initView fills them from the record, showing today's date when the stored date is a zero date.
 * submitReturnMethod packs the fields into a JSON val map sent with request flag 512. For that
 * flag, networkSuccess hides the host activity's right button, broadcasts dhb.submit.method with
 * the return id and pops this fragment off the back stack.
 */
package com.rs.dhb.returngoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ReturnMethodFragment extends DHBFragment implements NetworkCallback
{
	View rootView;
	@BindView(R.id.rt_method_dateV)
	LinearLayout dateV;
	@BindView(R.id.return_md_datePicker_cancel)
	TextView timeCancel;
	@BindView(R.id.return_md_datePicker_ok)
	TextView timeOk;
	@BindView(R.id.return_md_datePicker)
	DatePicker timePicker;
	@BindView(R.id.return_md_datePicker_l)
	RelativeLayout pickerLayout;
	@BindView(R.id.rt_method_time)
	TextView timeV;
	@BindView(R.id.rt_method_company)
	TextView checkCompany;
	/**
	 * Popup that the click handler's 1001 branch dismisses once a carrier name has been copied
	 * into checkCompany.
	 */
	PopupWindow companyPopup;
    @BindView(R.id.rt_method_m)
	ClearEditText sendModeV;
    @BindView(R.id.rt_method_ships_num)
	ClearEditText sendNoV;

	/**
	 * Fallback return id, used for returns_id and the broadcast only when returnContent is null.
	 */
	private String returnId;
    /**
     * Raw flag from the arguments: submitReturnMethod sends is_add F when it is null, empty or
     * exactly "F", and T for any other value, so "T", "x" and lowercase "f" all become T.
     */
    private String isAdd;
	/**
	 * Existing record, or null when none was passed; when set, it wins over returnId and pre-fills
	 * the form.
	 */
	private ReturnContentResult.ReturnContent returnContent;

	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private static final String TAG = "ReturnMethodFragment";
	public ReturnMethodFragment()
	{
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null if the fragment was built with the plain constructor and no
        // setArguments call, which leaves all three fields null.
        Bundle arg = getArguments();

        if (arg != null) {
            returnContent = (ReturnContentResult.ReturnContent) arg.getSerializable("content");
            returnId = arg.getString("id");
            isAdd = arg.getString("isAdd");
        }
    }

    /**
     * Stores the inputs under the keys content, id and isAdd, which onCreate reads back; keeping
     * them in the arguments Bundle lets the framework recreate the fragment with the same values.
     */
    public static ReturnMethodFragment newInstance(ReturnContentResult.ReturnContent content, String id, String isAdd)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("content", content);
		bundle.putString("id", id);
        bundle.putString("isAdd", isAdd);
		ReturnMethodFragment fragment = new ReturnMethodFragment();
		fragment.setArguments(bundle);
		return fragment;

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Inflated with a null parent, so the layout root's own layout params are not resolved
		// against a container.
		rootView = inflater.inflate(R.layout.fgm_return_method, null);
		// Binding must come before initView, because initView uses the bound views straight away.
		ButterKnife.bind(this, rootView);

		initView();
		return rootView;
	}

	/**
	 * Reads every field as it currently shows on screen, so an empty field is sent as an empty
	 * string.
	 */
	public void submitReturnMethod()
	{
		LoadingDialog.show(getContext(),getString(R.string.tijiaozhong_u7e));
		String url = C.BaseUrl;
		HashMap<String, String> val = new HashMap<>();

		val.put("skey", AppHelper.appName);
        if(returnContent == null){
            val.put("returns_id", returnId);
        }else{
            val.put("returns_id", returnContent.getReturns_id());
        }
		val.put("returns_send_mode", sendModeV.getText().toString());
		// Sends the displayed text, which initView or the picker's OK button set.
		val.put("returns_send_date", timeV.getText().toString());
		val.put("returns_send_company", checkCompany.getText().toString());
		val.put("returns_send_no", sendNoV.getText().toString());
		if (StringUtils.isNullOrEmpty(isAdd) || "F".equals(isAdd)) {
            val.put("is_add", "F");
        } else {
            val.put("is_add", "T");
        }
		HashMap<String, String> param = new HashMap<>();
		param.put("c", "DingHuo");
		param.put("a", "returnsSendMode");
		// The whole payload travels as one JSON string under val, next to the controller name c
		// and the action name a.
		param.put("val", JsonUtils.mapToJson(val));

		// Flag 512 tags this request; the reply comes back to this fragment as the
		// NetworkCallback, and both callbacks switch on it.
		HttpHelper.postFragment(this,url, 512, param);
	}
	private void initView()
	{
		dateV.setOnClickListener(new MethodClickListener());
		timeCancel.setOnClickListener(new MethodClickListener());
		timeOk.setOnClickListener(new MethodClickListener());
		if (returnContent != null)
		{
			sendModeV.setText(returnContent.getReturns_send_mode());
            // A stored date containing 0000-00-00 counts as unset, so today's date in yyyy-MM-dd
            // form is shown instead.
            if (returnContent.getReturns_send_date().contains("0000-00-00")) {
                timeV.setText(DateUtils2.formatCurrentDate("yyyy-MM-dd"));
            } else {
                timeV.setText(returnContent.getReturns_send_date());
            }
			checkCompany.setText(returnContent.getReturns_send_company());
			sendNoV.setText(returnContent.getReturns_send_no());
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Opens the analytics page span that onPause closes under the same TAG, so each visible
		// stretch is recorded as one page view.
		MobclickAgent.onPageStart(TAG);

	}

	@Override
	public void networkSuccess(int flag, Object result) {

		switch (flag) {
			case 512:
            ((ReturnGoodsActivity)getActivity()).hideRightButton();
            // Receivers get the same id that went out as returns_id: the record's id if present,
            // otherwise returnId.
            Intent intent = new Intent("dhb.submit.method");
			if (returnContent == null) {
                intent.putExtra("return_id", returnId);
            } else {
                intent.putExtra("return_id", returnContent.getReturns_id());
            }
            getContext().sendBroadcast(intent);
            // Popping comes after the broadcast, so receivers are notified before the previous
            // screen returns.
            getFragmentManager().popBackStack();
				break;
		}
	}

	@Override
	public void networkFailure(int flag, Object result) {

		switch (flag) {
			case 512:

				break;

		}
	}

	/**
	 * One handler for the date row and the picker's cancel and OK buttons, choosing by view id; it
	 * holds no state, so a fresh instance per view behaves the same.
	 */
	private class MethodClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.rt_method_dateV:
					// Shows the picker and fades it from alpha 0 to 1 over 500 ms.
					pickerLayout.setVisibility(View.VISIBLE);
					pickerLayout.startAnimation(AnimationUtils2.createAlphaAnimation(0,1,500,0));
					break;

				case R.id.return_md_datePicker_cancel:
					pickerLayout.setVisibility(View.GONE);
					pickerLayout.startAnimation(AnimationUtils2.createAlphaAnimation(1,0,500,0));
					break;
				case R.id.return_md_datePicker_ok:
					pickerLayout.setVisibility(View.GONE);
					pickerLayout.startAnimation(AnimationUtils2.createAlphaAnimation(1,0,500,0));
					// Joins the picker's year, month and day with dashes as returned, with no zero
					// padding, so a one-digit month or day stays one digit, unlike the yyyy-MM-dd
					// text initView writes.
					timeV.setText(timePicker.getYear()+"-"+timePicker.getMonth()+"-"+timePicker.getDay());
					break;

				// 1001 is a literal id, not a layout resource; a clicked TextView carrying it
				// supplies the carrier name.
				case 1001:
					TextView text = (TextView) v;
					checkCompany.setText(text.getText().toString());
					companyPopup.dismiss();
					break;
			}


		}
	}
}
