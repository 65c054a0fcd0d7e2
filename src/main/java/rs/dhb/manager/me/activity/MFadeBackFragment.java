/*
 * Collects a feedback text plus up to five photos, each from the camera or the gallery and then
 * cropped. Photos are held in bitmaps, keyed by the id of the button showing them, and
 * photoButtons keeps those buttons left to right: an add button is tagged "F" and a photo button
 * "T". Submitting posts the text first, and only once that returns a content_id are the photos
 * written to JPEG files and uploaded one request each. uploadDone and uploadTotal count the
 * responses, so that when all are in the page either closes or offers to retry the photos still
 * left in bitmaps.
 */
package rs.dhb.manager.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.push.R;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Feedback screen: posts the text (request 901), then uploads up to five attached photos against
 * the returned content_id, one upload per photo (callback code REQUEST_UPLOAD).
 */
@Route(path = "/m/suggestion/fadeback")
public class MFadeBackFragment extends DHBFragment implements View.OnClickListener, NetworkCallback {
	@BindView(R.id.edt_suggestion)
	EditText edtSuggestion;
	private static final String TAG = "MAccountInfoFragment";//账号信息///
	private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
	private static final String THUMB_FILE_NAME = "t_dhb_photo.jpg";
	/**
	 * Request code for the camera intent. REQUEST_PICK and REQUEST_CROP come from CropImage, and
	 * onActivityResult tells all three apart.
	 */
	private static final int REQUEST_CAMERA = 1458;
	/**
	 * Resolved once at class initialisation through FileUtils.ensureDir. photoFile and thumbFile
	 * are fixed names inside it, so each new photo overwrites the previous files.
	 */
	private static final String CUT_PICTURE_DIR =
			FileUtils.ensureDir(Environment.getExternalStorageDirectory() + "/DHBCutPicture/");
	private File photoFile;
	private File thumbFile;
	private PictureChoiseDialog pictureDialog;
	@BindView(R.id.add_extra_remark_l)
	RelativeLayout inputLayout;
	/**
	 * Remembers whether the current crop started from the gallery or the camera, which decides
	 * which file holds the cropped image.
	 */
	private int pendingRequestCode;//请求码///
	private List<Button> photoButtons = new ArrayList<Button>();//保存照片的按钮//
	/**
	 * The key is the id of the button showing the photo, and both removal and upload success
	 * delete by that key.
	 */
	private Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	/**
	 * uploadTotal is the number of bitmaps at the start of an upload round, and uploadDone counts
	 * that round's responses, successes and failures alike.
	 */
	private int uploadTotal;//上传图片的数量///
	private int uploadDone;//上传结束的图片///
	private String contentId;//评论的id//
	private MessageDialog retryDialog;
	@BindView(R.id.btn_add)
	Button okBtn;
	@BindView(R.id.tv_count)
	TextView tvCount;

	public static MFadeBackFragment newInstance() {
		return new MFadeBackFragment();
	}

	/**
	 * Callback for the retry dialog: type 1 uploads the photos still in bitmaps again, and type 2
	 * dismisses the dialog, shows a toast and closes the page without the remaining photos.
	 */
	private TimedCallback callback = new TimedCallback() {

		@Override
		public void callBack(int type, Object data) {
			switch (type) {
				case 1:
					uploadImages();
					break;
				case 2:
					retryDialog.dismiss();
					ToastUtils.showToast(getActivity(), getString(R.string.liuyancheng_m75));
					closePage();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery pick is cropped into photoFile, a camera shot already saved to photoFile is
		// cropped into thumbFile, and a finished crop is shown. Results other than RESULT_OK are
		// ignored at every step.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == CropImage.REQUEST_PICK) {
				pendingRequestCode = requestCode;
				startCrop(data.getData(), Uri.fromFile(photoFile));
			} else if (requestCode == CropImage.REQUEST_CROP) {
				// resultCode is passed as onPictureResult's first argument, so its RESULT_OK check
				// repeats the one above.
				onPictureResult(resultCode, data);
			} else if (requestCode == REQUEST_CAMERA) {
				pendingRequestCode = requestCode;
				startCrop(FileUriHelper.getFileUri(getContext(), photoFile),
						Uri.fromFile(thumbFile));
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fgm_m_fadeback_add, null);
		ButterKnife.bind(this, v);
		photoFile = FileUtils.getFile(CUT_PICTURE_DIR + "/" + PHOTO_FILE_NAME);
		thumbFile = FileUtils.getFile(CUT_PICTURE_DIR + "/" + THUMB_FILE_NAME);
		setupViews();
		return v;
	}

	private void setupViews() {
		okBtn.setOnClickListener(this);
		edtSuggestion.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 200 (for example, 37 characters gives
				// "37/200"); this watcher does not cap the length.
				tvCount.setText(s.toString().length() + "/200");
			}
		});
		addAddButton(false);//添加添加图片的按钮
	}

	/**
	 * 刷新button显示的位置
	 */
	private void refreshButtonPositions() {
		int buttonSize = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		int marginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int buttonSpace = (int) getResources().getDimension(R.dimen.dimen_29_dip);
		// Each button's left edge is marginLeft + i * (buttonSpace + buttonSize). If those
		// resolved to 30, 29 and 110 px, index 2 would sit at 30 + 58 + 220 = 308 px.
		for (int i = 0; i < photoButtons.size(); i++) {
			Button button = photoButtons.get(i);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
			params.leftMargin = marginLeft + buttonSpace * i + buttonSize * i;
			button.setLayoutParams(params);
		}
	}

	/**
	 * 显示图片
	 * @param file 裁剪后的图片文件
	 */
	private void showPhoto(File file) {
		Button button = null;
		// Below five buttons, a new button is appended and receives the photo while the add button
		// stays, so [F] becomes [F, T]. At five, as in [F, T, T, T, T], the add button at index 0
		// itself becomes the fifth photo and no add button remains.
		if (photoButtons.size() < 5) {
			addAddButton(false);
			button = photoButtons.get(photoButtons.size() - 1);
		} else if (photoButtons.size() == 5) {
			button = photoButtons.get(0);
		}
		Bitmap bitmap = PluginImageHelper.readRotatedBitmap(getActivity(), file);
		Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
		Bitmap finalBitmap = PluginImageHelper.overlayImage(bitmap, mask);
		Drawable drawable = new BitmapDrawable(finalBitmap);
		button.setBackgroundDrawable(drawable);
		button.setTag("T");
		bitmaps.put(button.getId(), bitmap);
	}

	/**
	 * 开启截图
	 * @param srcUri
	 * @param destUri
	 */
	private void startCrop(Uri srcUri, Uri destUri) {
		CropImage.startCrop(this, srcUri, destUri, AppHelper.screenWidth);
	}

	private void onPictureResult(int requestCode, Intent data) {

		// Relies on pictureDialog having been created by showPictureChoiceDialog earlier in the
		// same pick flow.
		pictureDialog.dismiss();

		if (requestCode == Activity.RESULT_OK) {
			// 显示到界面
			showPhoto(pendingRequestCode == CropImage.REQUEST_PICK ? photoFile : thumbFile);
		}

	}


	/***
	 * 弹窗显示选择档案
	 */
	private void showPictureChoiceDialog() {
		pictureDialog = new PictureChoiseDialog(getActivity(), R.style.Translucent_NoTitle, new TimedCallback(){
			@Override
			public void callBack(int id, Object data) {
				switch (id) {
					case R.id.pic_choise_btn_xj:// 拍照
						takePhoto();
						break;
					case R.id.pic_choise_btn_tk:// 相册
						CropImage.pickImage(MFadeBackFragment.this);
						break;
					default:
						break;
				}

			}
		});
		pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
		pictureDialog.show();
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		// Without external storage nothing happens and no message is shown.
		if (FileUtils.isExternalStorageAvailable()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(getContext(), photoFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	/**
	 * 添加显示图片的按钮
	 * @param insertAtZeroPosition 是否插入到0的位置///
	 */
	private void addAddButton(boolean insertAtZeroPosition) {
		int buttonSize = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		int marginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int leftMar = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int buttonSpace = (int) getResources().getDimension(R.dimen.dimen_29_dip);
		int marginTop = (int) getResources().getDimension(R.dimen.dimen_10_dip);
		// A new button goes right after the existing ones, using the same spacing formula as
		// refreshButtonPositions; the insertAtZeroPosition case uses the plain left margin
		// instead.
		if (photoButtons.size() > 0) {
			marginLeft += buttonSpace * photoButtons.size() + photoButtons.size() * buttonSize;
		}
		Button button = new Button(getContext());
		button.setBackgroundResource(R.drawable.add);
		button.setTag("F");
		// The id is the current minute and second as a number (14:07:45 gives "0745", parsed to
		// 745), and it also becomes the bitmaps key for a photo on this button.
		button.setId(Integer.parseInt(DateUtils2.formatCurrentDate("mmss")));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		params.addRule(RelativeLayout.BELOW, tvCount.getId());
		if (insertAtZeroPosition) {
			params.leftMargin = leftMar;
		} else {
			params.leftMargin = marginLeft;
		}
		params.topMargin = marginTop;//设置上边距///
		button.setLayoutParams(params);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag decides the action: "F" opens the picture dialog and "T" deletes the
				// photo, and showPhoto is what switches a button from F to T.
				if (v.getTag().equals("F")) {
					if (bitmaps.size() <= 5) {
						showPictureChoiceDialog();
					}
				} else {
					removePhoto(v);
				}
			}
		});
		if (insertAtZeroPosition) {
			photoButtons.add(0, button);
		} else {
			photoButtons.add(button);
		}
		inputLayout.addView(button);
	}

	/**
	 * 删除选择的图片
	 * @param v
	 */
	private void removePhoto(View v) {
		bitmaps.remove(v.getId());
		photoButtons.remove(v);
		inputLayout.removeView(v);
		// Four left means the row was full with no add button, so one is put back at index 0
		// before every left margin is recomputed from its new index.
		if (bitmaps.size() == 4) {//需要添加添加图片的按钮///
			addAddButton(true);
		}
		refreshButtonPositions();
	}

	private void submitFeedback(String feedback) {
		LoadingDialog.show(getActivity(),getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("skey", AppHelper.deviceId);
		dataMap.put("feedback_value", feedback);
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("c", "MyManager");
		paramsMap.put("a", "feedBack");
		paramsMap.put("val", JsonUtils.mapToJson(dataMap));
		HttpHelper.postFragment(this, url, 901, paramsMap);
	}

	/**反馈意见保存成功///
	 */
	private void onFeedbackSaved() {
		if (bitmaps != null && bitmaps.size() > 0) {
			uploadImages();
		} else {
			ToastUtils.showToast(getActivity(),getString(R.string.liuyancheng_m75));
			closePage();
		}
	}

	/**
	 * 上传图片
	 */
	private void uploadImages() {
		// Counts only the photos still in bitmaps, so a retry re-sends just those that have not
		// yet succeeded.
		uploadTotal = bitmaps.size();
		LoadingDialog.show(getActivity(),"");
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("skey", AppHelper.deviceId);
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("content_table", "common_feedback");//需要上传的表///
		contentMap.put("content_id", contentId);
		// content carries the target table and the content_id returned by request 901, so
		// contentId must be set before this runs.
		dataMap.put("content", JsonUtils.mapToJsonArray(contentMap));
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("c", "MyManager");
		paramsMap.put("a", "uploadAttachment");
		paramsMap.put("val", JsonUtils.mapToJson(dataMap));
		Bitmap bitmap;
		File file;
		String saveDirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
		File f = new File(saveDirName);
		if (!f.exists() && !f.isDirectory()) {
			f.mkdirs();
		}
		Set<Integer> keys = bitmaps.keySet();
		for (Integer key : keys) {
			try {
				bitmap = bitmaps.get(key);
				// The temporary file is named after the bitmap key, and the same key is passed as
				// the upload name; a successful REQUEST_UPLOAD response returns it in result[0] so the map
				// entry can be removed.
				file = new File(saveDirName + "/" + key);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				// Each photo is re-encoded as JPEG at quality 80 into the upload directory,
				// overwriting any earlier file with the same key.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				FileUtils.uploadFile(C.BaseUrl, String.valueOf(key), file, paramsMap,
						this);
			} catch (IOException e) {
				e.printStackTrace();
				networkFailure(FileUtils.REQUEST_UPLOAD, null);
			}
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void networkSuccess(int what, Object data) {
		if (what == 901) {
			// The text box is cleared before success is checked, so it ends up empty even when the
			// save fails.
			edtSuggestion.setText("");
			if (JsonUtils.isSuccess(data.toString())) {
				// The data.content_id from the response is kept for the later upload requests.
				contentId = JsonUtils.getJsonValue(data.toString(), "data", "content_id")
						.toString();
				onFeedbackSaved();
			} else {
				ToastUtils.showToast(getActivity(), getString(R.string.liuyanshibai_xxw));
				LoadingDialog.dismissCurrent();
			}
		} else if (what == FileUtils.REQUEST_UPLOAD) {//上传图片///
			uploadDone += 1;
			// Upload responses are a String array: [0] is the name given to uploadFile and [1] is
			// the response body.
			String[] result = (String[]) data;
			String fname = result[0];
			if (JsonUtils.isSuccess(result[1])) {
				bitmaps.remove(Integer.parseInt(fname));
				// For example, with three photos where the first response is rejected and the next
				// two succeed, the third sets uploadDone to 3 with one bitmap left, so the loading
				// dialog is dismissed here and the retry dialog below is shown.
				if (uploadDone == uploadTotal && bitmaps.isEmpty()) {
					LoadingDialog.dismissCurrent();
					ToastUtils.showToast(getActivity(), getString(R.string.liuyancheng_m75));
					closePage();
				} else if (uploadDone == uploadTotal) {
					LoadingDialog.dismissCurrent();
				}
			}
			if (uploadDone == uploadTotal && !bitmaps.isEmpty()) {
				// Resetting uploadDone lets the next round, started from the retry dialog, count
				// from zero again.
				uploadDone = 0;
				retryDialog = new MessageDialog(getActivity(),R.style.Translucent_NoTitle,callback,getString(R.string.tishi_yvm),"图片上传失败，是否重新上传?",null,true);
				retryDialog.show();
			}
		}
	}

	@Override
	public void networkFailure(int what, Object data) {
		if (what == 901) {
			ToastUtils.showToast(getActivity(), getString(R.string.liuyanshi_pm6));
		} else if (what == FileUtils.REQUEST_UPLOAD) {//反馈图片上传///
			uploadDone += 1;
			// The loading dialog is dismissed on every upload failure, even while other uploads
			// are still pending.
			LoadingDialog.dismissCurrent();
			if (uploadDone == uploadTotal && !bitmaps.isEmpty()) {
				uploadDone = 0;
				LoadingDialog.dismissCurrent();
				retryDialog = new MessageDialog(getActivity(),R.style.Translucent_NoTitle,callback,getString(R.string.tishi_yvm),"图片上传失败，是否重新上传?",null,true);
				retryDialog.show();
			}
		}
	}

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add:
				String suggestion = edtSuggestion.getText().toString();
				// Length is checked untrimmed after the empty test, so "abc" is rejected while
				// "abcd", or three letters plus a space, is accepted.
				if (StringUtils.isNullOrEmpty(suggestion)) {
					ToastUtils.showToast(getActivity(), getString(R.string.qingshuru_pqi));
				} else if (suggestion.length() < 4) {
					ToastUtils.showToast(getActivity(), getString(R.string.qingshuru_uyo));
				} else {
					submitFeedback(suggestion);
				}
				break;
			default:
				break;
		}
		
	}

	/** 关闭页面///
	 */
	private void closePage() {
		// Counts the non-null fragments in the activity: with at most one, the activity finishes;
		// otherwise the back stack is popped to return to the previous fragment.
		int aliveCount = 0;
		List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
		for (Fragment f : fragments) {
			if (f != null) {
				aliveCount += 1;
			}
		}
		if (aliveCount == 0 || aliveCount == 1) {// 只有一个fragment时///
			getActivity().finish();
		} else {
			getActivity().getSupportFragmentManager().popBackStack();// 退出///
		}
	}

}
