/*
 * Records an offline payment: it loads the receiving accounts from the server, lets the user pick
 * one, a payment date no later than today, a remark and up to five photos, then submits them.
 * onCreateView reads the amount and order number, requests the account list as task 801, and
 * networkSuccess fills the list. submit posts task 900; its reply carries a content string that
 * upload sends with each photo as a separate FileUtils.REQUEST_UPLOAD task. Photo state is split
 * between pictureButtons (on-screen slots, left to right) and pictures (bitmaps keyed by button
 * id), which must be changed together. uploadTotal and uploadFinished detect when every reply is
 * in, and a retry dialog repeats until all photos succeed or the user gives up; both ways end on
 * MPayFinishActivity.
 */
package rs.dhb.manager.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OfflinePayAccountAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.OfflineMethodResult;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.view.DatePickerDialog;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下支付
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class MOfflinePayFragment extends DHBFragment implements
		NetworkCallback {

	public static final int MAX_PHOTO_SIZE = 500;

	public static int photoSize = 400;

	// Used as the page key for both MobclickAgent.onPageStart and onPageEnd, so the two calls pair
	// up.
	private static final String PAGE_NAME = "OfflienPayFragment";

	/**
	 * 选中的提单方式
	 */
	private OfflineMethodResult.OfflineMethods selectedMethod;
	/**
	 * 图片按钮
	 */
	private List<Button> pictureButtons = new ArrayList<Button>();

	/**
	 * 备注变化监听
	 */
	private class RemarkWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The counter is recomputed from the whole text on each edit, e.g. 12 characters shows
			// "12/200"; the 200 is only displayed here, not enforced by this code.
			int length = s.toString().length();
			remarkAccountV.setText(String.valueOf(length) + "/200");
		}
	}

	// Bound fields are package-private so MOfflinePayFragment_ViewBinding can assign them; they
	// stay null until ButterKnife.bind runs in onCreateView.
	@BindView(R.id.offline_pay_rec_account)
	RealHeightListView rcvAccountV;// 收款账户

	@BindView(R.id.tv_count)
	TextView remarkAccountV;// 备注字数

	@BindView(R.id.edt_suggestion)
	EditText remarkV;// 备注
	@BindView(R.id.add_extra_img1_l)
	RelativeLayout addImgV;// 添加图片

	@BindView(R.id.return_goods_price)
	TextView priceV;// 打款金额

	@BindView(R.id.return_goods_ok)
	Button submitBtn;// 提交按钮

	@BindView(R.id.offline_pay_paydate)
	TextView timeV;// 打款时间

	private class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// addImgV also gets this handler, but its id matches no case, so its clicks fall to
			// default; each photo slot has its own listener.
			switch (v.getId()) {
			case R.id.return_goods_ok:// 提交
				submit();
				break;
			case R.id.offline_pay_paydate:// 选择打款时间
				// datePicker is built in initisliseDialog, which onCreateView runs before
				// returning the view, so it exists before any click can arrive.
				datePicker.show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取提单方式
	 */
	private void getOfflineMethod() {
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> param1 = new HashMap<>();
		param1.put("skey", AppHelper.deviceId);
		Map<String, String> param = new HashMap<String, String>();
		param.put("c", "DingHuo");
		param.put("a", "offlineList");
		// The request parameters are serialized to JSON under "val", next to the "c" and "a"
		// fields every request in this class sends.
		param.put("val", JsonUtils.toJson(param1));
		// 801 is the task id networkSuccess switches on to pass the reply to showAccounts.
		HttpHelper.postFragment(this, url, 801, param);
	}

	/**
	 * 日期选择回调
	 */
	private TimedCallback dateCallback = new TimedCallback() {

		@Override
		public void callBack(int code, Object obj) {
			String date = obj.toString();
			// Both dates use yyyy-MM-dd; a result of 1 rejects the pick with a toast and keeps the
			// previous date, any other result is accepted.
			if (DateUtils2.compareDates(date,
					DateUtils2.formatCurrentDate("yyyy-MM-dd")) == 1) {
				ToastUtils.show(getContext(),
						getString(R.string.xuanzede_ha9));
			} else {
				timeV.setText(date);
			}
		}
	};

	/**
	 * 上传失败重试回调
	 */
	private TimedCallback retryCallback = new TimedCallback() {

		@Override
		public void callBack(int code, Object obj) {
			// Codes come from the retry MessageDialog built when the last upload reply arrives
			// with pictures still left.
			switch (code) {
			case 1:// 重试
				// Reuses the content saved from the task 900 reply; only pictures still in the map
				// are sent, because each successful upload removed its entry.
				upload(uploadContent);
				break;
			case 2:// 不重试
				// Declining still leads to the finish screen, since the payment itself was already
				// submitted; "type" is chosen as in finish().
				retryDialog.dismiss();
				Intent intent = new Intent(getActivity(),
						MPayFinishActivity.class);
				intent.putExtra("type",StringUtils.isEmpty(ordersNum) ? "cz" : "pay");
				intent.putExtra("method", "offline");
				intent.putExtra("paymoney", payMoney);
				AppHelper.startActivityWithRightSlide(intent, getActivity());
				getActivity().finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 提单方式
	 */
	private List<OfflineMethodResult.OfflineMethods> offlineMethods;
	/**
	 * 日期选择器
	 */
	DatePickerDialog datePicker;
	// 付款金额
	private String payMoney;

	// 订单号
	private String ordersNum;

	private boolean pending;

	// 选择图片
	private PictureChoiseDialog pictureChoiseDialog;
	// 相机
	private static final int REQUEST_CAPTURE_IMAGE = 1458;

	private int requestCode;

	private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
	private static final String THUMB_FILE_NAME = "t_dhb_photo.jpg";
	// The camera app writes here through EXTRA_OUTPUT in takePhoto, and onActivityResult decodes
	// the same path, so both must resolve to this file.
	private File cameraFile;// 拍摄的照片
	private File thumbFile;// 缩略图

	// Static, so the directory path is computed once when the class loads.
	private static final String PHOTO_DIR = FileUtils.getDirPath(Environment
			.getExternalStorageDirectory() + "/DHBCutPicture");

	/**
	 * 图片
	 */
	private Map<Integer, Bitmap> pictures = new HashMap<Integer, Bitmap>();

	/**
	 * 图片总数
	 */
	private int uploadTotal;
	/**
	 * 已处理的上传数
	 */
	private int uploadFinished;
	/**
	 * 上传的字符
	 */
	private String uploadContent;
	/**
	 * 上传失败对话框
	 */
	private MessageDialog retryDialog;

	/**
	 * 创建实例
	 */
	public static MOfflinePayFragment newInstance(String payMoney, String ordersNum) {
		// The two arguments are read back in onCreateView under the same keys; an empty ordersNum
		// later omits orders_num from the submission and selects type "cz" instead of "pay".
		MOfflinePayFragment pFragment = new MOfflinePayFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("price", payMoney);
		mBundle.putString("ordersNum", ordersNum);
		pFragment.setArguments(mBundle);
		File tempFolder = new File(Environment.getExternalStorageDirectory(),
				"DHB_Temp");
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		return pFragment;
	}

	/**
	 * onCreateView
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_m_offline_pay, null);
		ButterKnife.bind(this, view);
		// Precondition: the fragment must be built through newInstance, otherwise getArguments
		// returns null and this line throws.
		payMoney = getArguments().getString("price");
		ordersNum = getArguments().getString("ordersNum");
		// Fixed file names mean each capture overwrites the previous file; the bitmap decoded from
		// it is what gets kept.
		cameraFile = FileUtils.getFile(PHOTO_DIR+"/"+PHOTO_FILE_NAME);
		thumbFile = FileUtils.getFile(PHOTO_DIR+"/"+THUMB_FILE_NAME);
		// The request is asynchronous, so the account list appears later; updateUI must follow
		// ButterKnife.bind because it uses the bound views.
		getOfflineMethod();
		updateUI();
		initisliseDialog();
		return view;
	}

	/**
	 * updateUI
	 */
	private void updateUI() {
		// Defaults the payment date to today in the same format the date callback compares
		// against.
		final String currentDate = DateUtils2.formatCurrentDate("yyyy-MM-dd");
		timeV.setText(currentDate);
		priceV.setText(payMoney);
		remarkV.addTextChangedListener(new RemarkWatcher());
		addImgV.setOnClickListener(new ClickHandler());
		submitBtn.setOnClickListener(new ClickHandler());
		timeV.setOnClickListener(new ClickHandler());
		rcvAccountV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped account becomes selectedMethod and the only one flagged "T", the flag
				// submit falls back to when selectedMethod is null.
				selectedMethod = offlineMethods.get(position);
				for (int i = 0; i < offlineMethods.size(); i++) {
					OfflineMethodResult.OfflineMethods offlineMethod = offlineMethods.get(i);
					if (position == i) {
						offlineMethod.setIs_default("T");
					} else {
						offlineMethod.setIs_default("F");
					}
				}
				accountAdapter.notifyDataSetChanged();
			}
		});
		// Creates the first empty "add" slot, appended at baseMarginLeft.
		addPictureButton(false);
	}

	/**
	 * 初始化日期选择框
	 */
	private void initisliseDialog() {
		datePicker = new DatePickerDialog(getContext(),
				R.style.Translucent_NoTitle, dateCallback);
	}

	/**
	 * 收款账户适配器
	 */
	private OfflinePayAccountAdapter accountAdapter;

	/**
	 * 填充收款账户
	 * 
	 * @param methodData
	 */
	private void showAccounts(OfflineMethodResult.OfflineMethodData methodData) {
		offlineMethods = methodData.getOfflineList();
		accountAdapter = new OfflinePayAccountAdapter(getContext()
				.getApplicationContext(), offlineMethods);
		rcvAccountV.setAdapter(accountAdapter);
		// Simulating a click on row 0 runs the listener set in updateUI, so the first account
		// starts selected; the row view may not be laid out yet, but that listener reads only the
		// position.
		if (offlineMethods.size() > 0) {
			final View child = rcvAccountV.getChildAt(0);
			rcvAccountV.performItemClick(child, 0,
					rcvAccountV.getItemIdAtPosition(0));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every stored bitmap is recycled and can no longer be drawn, so the map is cleared as
		// well.
		for (Integer id : pictures.keySet()) {
			Bitmap value = pictures.get(id);
			value.recycle();
		}
		pictures.clear();
	}

	/**
	 * onPause
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	/**
	 * onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancel, are ignored and the choice dialog stays
		// open.
		if (resultCode == Activity.RESULT_OK) {
			// REQUEST_PICK is the request code for the gallery pick started through
			// CropImage.cutByPicture.
			if (requestCode == CropImage.REQUEST_PICK) {// 从图库选择
				this.requestCode = requestCode;
				// The gallery Uri is resolved to a file path and decoded into a bitmap.
				String filePath = FileUriHelper.getPath(getActivity(),
						data.getData());
				Bitmap sourceImage = PluginImageHelper
						.decodeFile(new File(filePath)
								.getAbsolutePath());
				onImageResult(resultCode, sourceImage);
			} else if (requestCode == REQUEST_CAPTURE_IMAGE) {
				this.requestCode = requestCode;
				// Decodes the file the camera app wrote to cameraFile.
				Bitmap sourceImage = PluginImageHelper.decodeFile(cameraFile.getAbsolutePath());
				onImageResult(resultCode, sourceImage);
			}
		}
	}

	/**
	 * 处理选择的图片
	 * 
	 * @param resultCode
	 * @param data
	 */
	private void onImageResult(int resultCode, Bitmap data) {
		// The choice dialog closes whether or not decoding worked; a null bitmap adds no picture.
		if (pictureChoiseDialog != null) {
			pictureChoiseDialog.dismiss();
		}
		if (data != null && resultCode == Activity.RESULT_OK) {
			addPicture(data);
		}
	}

	private void cropImage(Uri source, Uri cropated) {
		CropImage.startCrop(this, source,
				cropated, AppHelper.screenWidth);
	}

	/**
	 * 相机拍照
	 */
	private void takePhoto() {
		// The capture is written to cameraFile under external storage, so without a card only a
		// toast is shown.
		if (FileUtils.hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uriFromFile = FileUriHelper.getUriForFile(getContext(),
					cameraFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFromFile);
			startActivityForResult(intent, MOfflinePayFragment.REQUEST_CAPTURE_IMAGE);
		} else {
			ToastUtils.show(getContext(),
					getString(R.string.qinganzhuang_pyq));
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		// Without a click, falls back to the first account flagged "T" by the server or by an
		// earlier click.
		if (selectedMethod == null && offlineMethods != null) {
			for (OfflineMethodResult.OfflineMethods method : offlineMethods) {
				if ("T".equals(method.getIs_default())) {
					selectedMethod = method;
					break;
				}
			}
		}
		// With no account chosen a toast is shown and nothing is sent.
		if (selectedMethod == null) {
			ToastUtils.show(getContext(),
					getString(R.string.qingxuanze_sub));
			return;
		}
		String receiptsDate = timeV.getText().toString();
		String bankId = selectedMethod.getBank_id();
		String remark = remarkV.getText().toString();
		LoadingDialog.show(getContext(),
				getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> param1 = new HashMap<>();
		param1.put("skey", AppHelper.deviceId);
		param1.put("bank_id", bankId);
		// orders_num is sent only when there is an order number.
		if (!StringUtils.isEmpty(ordersNum)) {
			param1.put("orders_num", ordersNum);
		}
		param1.put("remark", remark);
		// The amount is the string passed to newInstance, unchanged.
		param1.put("amount", payMoney);
		param1.put("receipts_date", receiptsDate);
		param1.put("source_device", "android");
		Map<String, String> param = new HashMap<String, String>();
		param.put("c", "OrderManager");
		param.put("a", "offlineSubmit");
		param.put("val", JsonUtils.toJson(param1));
		// Task 900's reply is handled in networkSuccess, which starts the photo upload.
		HttpHelper.postFragment(this, url, 900, param);
	}

	/**
	 * 添加图片
	 * 
	 * @param bitmap
	 *            图片
	 */
	private void addPicture(Bitmap bitmap) {
		Button targetBtn = null;
		// Start [add]; each picture appends a new button and fills it: [add,p1], [add,p1,p2], up
		// to [add,p1..p4]. At 5 buttons the fifth picture fills the add slot itself, leaving five
		// pictures and no empty slot.
		if (pictureButtons.size() < 5) {
			addPictureButton(false);
			targetBtn = pictureButtons.get(pictureButtons.size() - 1);
		} else if (pictureButtons.size() == 5) {
			targetBtn = pictureButtons.get(0);
		}
		Bitmap add = BitmapFactory.decodeResource(getResources(),
				R.drawable.delete);
		// The delete icon is drawn over the photo to show that tapping it removes the picture.
		Bitmap addPos = PluginImageHelper.overlay(bitmap,add);
		targetBtn.setBackgroundDrawable(new BitmapDrawable(addPos));
		// Tag "T" makes the slot's click remove the picture instead of opening the chooser.
		targetBtn.setTag("T");
		// Keyed by the button's view id, which is also the upload key and file name.
		pictures.put(targetBtn.getId(), bitmap);
	}

	/**
	 * 选择图片
	 */
	private void choosePicture() {
		// The callback codes are the dialog's button ids; camera leads to REQUEST_CAPTURE_IMAGE
		// and gallery to CropImage.REQUEST_PICK, both handled in onActivityResult.
		pictureChoiseDialog = new PictureChoiseDialog(getActivity(),
				R.style.Translucent_NoTitle, new TimedCallback() {
					@Override
					public void callBack(int code, Object obj) {
						switch (code) {
						case R.id.pic_choise_btn_xj:// 相机
							takePhoto();
							break;
						case R.id.pic_choise_btn_tk:// 图库
							CropImage.cutByPicture(MOfflinePayFragment.this);
							break;
						default:
							break;
						}
					}
				});
		pictureChoiseDialog.setWindowAnimation(R.style.dialog_up_anim);
		pictureChoiseDialog.show();
	}


	/**
	 * 上传图片
	 * 
	 * @param uploadContent
	 */
	private void upload(String uploadContent) {
		// Snapshot of the pictures still to send; each reply increments uploadFinished until it
		// equals this.
		uploadTotal = pictures.size();
		// Shown once here; each upload reply dismisses the current loading dialog.
		LoadingDialog.show(getContext(), "");
		Map<String, String> param = new HashMap<String, String>();
		param.put("skey", AppHelper.deviceId);
		param.put("content", uploadContent);
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("c", "MyManager");
		extra.put("a", "uploadAttachment");
		extra.put("val", JsonUtils.toJson(param));
		String folderUrl = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/DHBupload";
		File folder = new File(folderUrl);
		if (!folder.exists() && !folder.isDirectory()) {
			folder.mkdirs();
		}
		for (Integer id : pictures.keySet()) {
			try {
				Bitmap bitmap = pictures.get(id);
				// Each picture is written to a file named after its button id, and that id is the
				// upload key. Case REQUEST_UPLOAD parses the key back to remove the matching picture.
				File file = new File(folderUrl + "/" + id);
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				// Photos are sent as JPEG at quality 80.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				// Each file is uploaded separately, and every reply comes back as task REQUEST_UPLOAD.
				FileUtils.uploadFile(C.BaseUrl, String.valueOf(id),
						file, extra, MOfflinePayFragment.this);
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write counts as one finished upload through networkFailure, so the
				// counter still reaches uploadTotal and the retry dialog can appear.
				networkFailure(FileUtils.REQUEST_UPLOAD, null);
			}
		}
	}

	/**
	 * 添加图片按钮
	 * 
	 * @param isAdd
	 *            是否插入到首位
	 */
	private void addPictureButton(boolean isAdd) {
		// 按钮宽度
		int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		// 第一个 按钮距父控件的左基线距离
		int baseMarginLeft = (int) getResources().getDimension(
				R.dimen.dimen_30_dip);
		// 插入到首位时距父控件的左基线距离
		int firstMarginLeft = (int) getResources().getDimension(
				R.dimen.dimen_30_dip);
		// 每个图片按钮之间的间距
		int spaceWidth = (int) getResources().getDimension(
				R.dimen.dimen_29_dip);
		// 距上方控件的距离
		int marginTop = (int) getResources().getDimension(R.dimen.dimen_10_dip);
		int leftMargin = baseMarginLeft;
		if (pictureButtons.size() > 0) {
			// With base margin b, spacing s and width w, a button appended after n others starts
			// at b+n*(s+w); e.g. if they resolve to 30, 29 and 110 px, the third button starts at
			// 30+2*29+2*110=308.
			leftMargin = baseMarginLeft + pictureButtons.size() * spaceWidth
					+ pictureButtons.size() * width;
		}
		Button btn = new Button(getActivity());
		btn.setBackgroundResource(R.drawable.add);
		btn.setTag("F");
		// The id comes from the current minutes and seconds, e.g. 07:45 gives "0745", which parses
		// to 745; it becomes the picture's map key and upload key.
		String key = DateUtils2.formatCurrentDate("mmss");
		int id = Integer.parseInt(key);
		btn.setId(id);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
		params.addRule(RelativeLayout.BELOW, remarkAccountV.getId());
		// A slot inserted at the front takes firstMarginLeft; refreshPictureButtons recomputes
		// every margin afterwards anyway.
		if (isAdd) {
			params.leftMargin = firstMarginLeft;
		} else {
			params.leftMargin = leftMargin;
		}
		params.topMargin = marginTop;
		btn.setLayoutParams(params);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tag "F" marks an empty slot, which opens the chooser; "T" marks a filled slot,
				// which removes its picture.
				if (v.getTag().equals("F")) {
					int size = pictures.size();
					if (size <= 5) {
						choosePicture();
					}
				} else {
					removePicture(v);
				}
			}
		});
		// The list order is the left-to-right order refreshPictureButtons lays out.
		if (isAdd) {
			pictureButtons.add(0, btn);
		} else {
			pictureButtons.add(btn);
		}
		addImgV.addView(btn);
	}

	/**
	 * 删除图片
	 * 
	 * @param view
	 *            按钮
	 */
	private void removePicture(View view) {
		// The bitmap, list entry and view are removed together so pictures, pictureButtons and the
		// layout stay in step.
		pictures.remove(Integer.valueOf(view.getId()));
		pictureButtons.remove(view);
		addImgV.removeView(view);
		int size = pictures.size();
		// Only a drop from five pictures leaves 4, and at five there is no empty slot, so one is
		// inserted at the front; with fewer pictures an empty slot already exists.
		if (size == 4) {
			addPictureButton(true);
		}
		refreshPictureButtons();
	}

	/**
	 * 刷新图片按钮位置
	 */
	private void refreshPictureButtons() {
		// 按钮宽度
		int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		// 第一个 按钮距父控件的左基线距离
		int baseMarginLeft = (int) getResources().getDimension(
				R.dimen.dimen_30_dip);
		// 每个图片按钮之间的间距
		int spaceWidth = (int) getResources().getDimension(
				R.dimen.dimen_29_dip);
		for (int index = 0; index < pictureButtons.size(); index++) {
			Button btn = pictureButtons.get(index);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn
					.getLayoutParams();
			// Positions follow list index, closing the gap left by a removed button.
			params.leftMargin = baseMarginLeft + index * spaceWidth + index
					* width;
			btn.setLayoutParams(params);
		}
	}

	@Override
	public void networkSuccess(int taskId, Object result) {
		switch (taskId) {
		case 801:// 提单方式
			OfflineMethodResult methodResult = (OfflineMethodResult) JsonUtils.fromJson(result.toString(),
					OfflineMethodResult.class);
			// The offline list inside the reply's data fills the account list.
			showAccounts(methodResult.getData());
			break;
		case 900:// 提交信息
			if(JsonUtils.isSuccess(result.toString())){
				try {
					JSONObject jsonObject = new JSONObject(result.toString());
					JSONObject data = jsonObject.getJSONObject("data");
					// The data.content array is kept as a JSON string and sent as "content" with
					// every photo upload.
					JSONArray content = data.getJSONArray("content");
					uploadContent = content.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// With photos, finishing waits until every upload succeeds; without photos the
				// finish screen opens at once.
				if (pictures != null && pictures.size() > 0) {
					upload(uploadContent);
					return;
				} else {
					finish();
				}
			}else{
				// On failure the screen stays, so the user can submit again.
				ToastUtils.show(getContext(), getString(R.string.chongzhishibai_j3a));
			}
			break;
		case FileUtils.REQUEST_UPLOAD:// 上传单张图片
			LoadingDialog.dismissCurrent();
			uploadFinished++;
			// For upload tasks the result is a String array of the key given to uploadFile and the
			// server's JSON reply.
			String[] results = (String[]) result;
			String key = results[0];
			String jsonResult = results[1];
			boolean uploadState = JsonUtils.isSuccess(jsonResult);
			if (uploadState) {
				// A successful upload drops its picture so a retry resends only failures; removing
				// the last one finishes.
				int id = NumberUtils.toInteger(key);
				pictures.remove(Integer.valueOf(id));
				if (pictures != null && pictures.size() == 0) {
					finish();
				}
			}
			// E.g. three pictures with two successes: uploadFinished reaches 3 with one picture
			// left, so the counter resets and the retry dialog opens; if all succeed the map is
			// empty and no dialog appears.
			if (uploadFinished == uploadTotal && !pictures.isEmpty()) {
				uploadFinished = 0;
				retryDialog = new MessageDialog(getContext(),
						R.style.Translucent_NoTitle, retryCallback,
						getString(R.string.tishi_yvm),
						"图片上传失败，是否重新上传?", null,
						true);
				retryDialog.show();
			}
			break;
		default:
			break;
		}
	}

	private void finish() {
		// Falls back to the application context when the fragment is no longer attached; a
		// non-Activity context requires FLAG_ACTIVITY_NEW_TASK to start an activity.
		Context context = getActivity();
		if (context == null) {
			context = AppHelper.appContext;
		}
		final Intent i = new Intent(context, MPayFinishActivity.class);
		if (!(context instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		i.putExtra("type",StringUtils.isEmpty(ordersNum) ? "cz" : "pay");// 跳转的页面
		i.putExtra("method", "offline");
		i.putExtra("paymoney", payMoney);
		context.startActivity(i);
		// The host activity is closed only when one is present.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	@Override
	public void networkFailure(int taskId, Object result) {
		switch (taskId) {
		case FileUtils.REQUEST_UPLOAD:
			// A failed upload counts toward uploadTotal like a success but keeps its picture in
			// the map for a retry.
			uploadFinished++;
			LoadingDialog.dismissCurrent();
			if (uploadFinished == uploadTotal && !pictures.isEmpty()) {
				uploadFinished = 0;
				LoadingDialog.dismissCurrent();
				retryDialog = new MessageDialog(getContext(),
						R.style.Translucent_NoTitle, retryCallback,
						getString(R.string.tishi_yvm),
						"图片上传失败，是否重新上传?", null, true);
				retryDialog.show();
			}
			break;
		default:
			break;
		}
	}

}
