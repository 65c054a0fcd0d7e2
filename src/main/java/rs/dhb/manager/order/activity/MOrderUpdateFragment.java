/*
 * Lets the user attach up to a limited number of photos, taken with the camera or picked from the
 * gallery, to an order, and uploads them to the server. Clicking an add button opens the picture
 * choice dialog, then the camera or the gallery. onActivityResult sends the image to the cropper,
 * and handlePictureResult reads the cropped file and shows it on a button. photoBitmaps, keyed by
 * button id, holds the photos still to upload. uploadPhotos writes each one to a JPEG and uploads
 * it with this fragment as the callback; networkSuccess and networkFailure count the replies, and
 * once all have arrived the fragment either closes or offers a retry for the photos left.
 */
package rs.dhb.manager.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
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

public class MOrderUpdateFragment extends Fragment implements NetworkCallback {

	private static final String TAG = "MOrderUpdateFragment";
	private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
	private static final String THUMB_FILE_NAME = "t_dhb_photo.jpg";

	/**
	 * Computed once when the class loads; both working image files are created under this
	 * directory.
	 */
	private static final String PHOTO_DIR = FileUtils
			.getStorageDir(Environment.getExternalStorageDirectory() + "");

	private File photoFile;// 拍照后生成的原图
	private File thumbFile;// 裁剪后的略缩图，用来给服务器传图片

	private PictureChoiseDialog pictureDialog;

	@BindView(R.id.od_update_ok)
	 Button button;
	// 上传失败提示对话框
	private MessageDialog messageDialog;
	// 照片最多的张数
	private int maxPhotos;

	// 按钮列表
	private List<Button> photoButtons = new ArrayList<>();
	// 选择的图片
	private Map<Integer, Bitmap> photoBitmaps = new HashMap<>();
	// 布局
	@BindView(R.id.od_update_layout)
	 RelativeLayout layout;
	/**
	 * The gallery path in onActivityResult matches CropImage.REQUEST_PICK, not this value; only
	 * CAMERA_REQUEST_CODE is sent by this class.
	 */
	public static final int GALLERY_REQUEST_CODE = 9 * 101;
	private static final int CAMERA_REQUEST_CODE = 9 * 162;
	/**
	 * Remembers whether the crop came from the gallery or the camera, so handlePictureResult knows
	 * which file the crop was written to.
	 */
	private int pendingRequestCode;

	// 开始上传的数量
	private int uploadCount;
	// 已上传的数量
	private int finishedCount;
	// 上传对应的订单ID
	private String orderId;

	/**
	 * The count of photos already attached and the order id go through the arguments bundle and
	 * are read back in onCreateView.
	 */
	public static MOrderUpdateFragment newInstance(int count, String orderId) {
		MOrderUpdateFragment fragment = new MOrderUpdateFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("count", count);
		bundle.putString("order_id", orderId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Sent as content_table with each upload; setContentTable must run before uploadPhotos to take
	 * effect.
	 */
	private String contentTable = "business_orders";

	public MOrderUpdateFragment() {
	}

	public void setContentTable(String contentTable) {
		this.contentTable = contentTable;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_m_od_update_file, null);
		ButterKnife.bind(this, view);
		// Slots left out of five: with count 2 already attached, maxPhotos is 3.
		maxPhotos = 5 - getArguments().getInt("count");
		orderId = getArguments().getString("order_id");
		// The same two files are reused and overwritten for every photo; the bitmaps kept in
		// photoBitmaps hold the images.
		photoFile = FileUtils.createFile(PHOTO_DIR + "/" + PHOTO_FILE_NAME);
		thumbFile = FileUtils.createFile(PHOTO_DIR + "/" + THUMB_FILE_NAME);
		addAddButton(false);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUploadClick();
			}
		});

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// 9162：从相册选图，6709：裁剪完成
		if (requestCode == CropImage.REQUEST_PICK) {
			// Gallery crops are written into photoFile.
			pendingRequestCode = requestCode;
			Uri uri = data.getData();
			cropPhoto(uri, Uri.fromFile(photoFile));
		} else if (requestCode == CropImage.REQUEST_CROP) {
			handlePictureResult(resultCode, data);
		} else if (requestCode == CAMERA_REQUEST_CODE) {
			pendingRequestCode = requestCode;
			// The camera wrote into photoFile, so that file is the crop source and thumbFile is
			// the crop target.
			cropPhoto(FileUriHelper.getFileUri(getContext(), photoFile),
					Uri.fromFile(thumbFile));
		}

	}

	private void setPhotoToButton(Bitmap bitmap) {
		Button button = null;
		// Below the limit, a new button is appended and the photo goes on that newest button.
		if (photoButtons.size() < maxPhotos) {
			addAddButton(false);
			button = photoButtons.get(photoButtons.size() - 1);
		} else if (photoButtons.size() == maxPhotos) {
			// At the limit, index 0 is used, the slot removePhoto puts an add button into.
			button = photoButtons.get(0);
		}
		Bitmap delete = BitmapFactory.decodeResource(getResources(),
				R.drawable.delete);
		button.setBackgroundDrawable(new BitmapDrawable(PluginImageHelper
				.overlayImage(bitmap, delete)));
		button.setTag("");

		// The button id is the key later used as the upload file name and matched in
		// networkSuccess.
		photoBitmaps.put(button.getId(), bitmap);
	}

	private void cropPhoto(Uri uri, Uri outputUri) {
		CropImage.cropImage(this, uri, outputUri, AppHelper.screenWidth);
	}

	private void handlePictureResult(int resultCode, Intent data) {
		// Assumes showPictureChoiceDialog has already run, since pictureDialog is only created
		// there.
		pictureDialog.dismiss();
		Bitmap bitmap = null;
		if (resultCode == Activity.RESULT_OK) {
			// 相册图片裁剪到原图文件，拍照图片裁剪到略缩图文件
			if (pendingRequestCode == CropImage.REQUEST_PICK) {
				bitmap = PluginImageHelper.readRotatedBitmap(this.getContext(),
						photoFile);
			} else {
				bitmap = PluginImageHelper.readRotatedBitmap(this.getContext(),
						thumbFile);
			}
			setPhotoToButton(bitmap);
		}
	}

	private void showPictureChoiceDialog() {
		pictureDialog = new PictureChoiseDialog(this.getContext(),
				R.style.Translucent_NoTitle, new TimedCallback() {
					@Override
					public void callBack(int what, Object obj) {
						switch (what) {
						case R.id.pic_choise_btn_xj:
							takePhoto();
							break;
						case R.id.pic_choise_btn_tk:
							CropImage.openGallery(MOrderUpdateFragment.this);
							break;
						}
					}
				});
		pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
		pictureDialog.show();
	}

	private void takePhoto() {
		if (FileUtils.hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					FileUriHelper.getFileUri(this.getContext(), photoFile));
			startActivityForResult(intent, CAMERA_REQUEST_CODE);
		}
	}

	private void addAddButton(boolean first) {
		int buttonSize = (int) getResources().getDimension(
				R.dimen.dimen_110_dip);
		int emptySize = (int) getResources()
				.getDimension(R.dimen.dimen_30_dip);
		int firstMargin = (int) getResources().getDimension(
				R.dimen.dimen_30_dip);
		int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
		int top = (int) getResources().getDimension(R.dimen.dimen_29_dip);
		// Places the new button after the existing ones: with 2 buttons, left margin is 30dip +
		// 2×29dip + 2×110dip.
		if (photoButtons.size() > 0)
			emptySize += margin * photoButtons.size() + photoButtons.size()
					* buttonSize;
		Button addButton = new Button(this.getContext());
		addButton.setBackgroundResource(R.drawable.add);
		addButton.setTag("");
		// The id comes from parsing the formatted current date as an int; photoBitmaps and the
		// upload file names depend on it.
		addButton.setId(Integer.parseInt(DateUtils2.formatCurrentDate("")));
		// 手动添加布局
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				buttonSize, buttonSize);
		// A button put at the front gets the first slot's margin; removePhoto then calls
		// relayoutButtons to shift the rest.
		if (first)
			layoutParams.leftMargin = firstMargin;
		else
			layoutParams.leftMargin = emptySize;
		layoutParams.topMargin = top;
		addButton.setLayoutParams(layoutParams);

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (v.getTag().equals("")) {
					
					// New pictures are offered only while the stored photo count is at most
					// maxPhotos.
					if(photoBitmaps.size() <= maxPhotos)
					{					
						showPictureChoiceDialog();
					}					
				} else {
					removePhoto(v);
				}
			}
		});

		if (first) {
			photoButtons.add(0, addButton);
		} else {
			photoButtons.add(addButton);
		}

		layout.addView(addButton);
	}

	private void removePhoto(View button) {
		photoBitmaps.remove(button.getId());
		photoButtons.remove(button);
		layout.removeView(button);
		// Only when the row was full does removing one photo leave no add button, so a fresh one
		// is put in front.
		if (photoBitmaps.size() == maxPhotos - 1) {
			addAddButton(true);
		}

		relayoutButtons();
	}

	private void relayoutButtons() {
		int buttonSize = (int) getResources().getDimension(
				R.dimen.dimen_110_dip);
		int emptySize = (int) getResources()
				.getDimension(R.dimen.dimen_30_dip);
		int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

		for (int i = 0; i < photoButtons.size(); i++) {
			Button button = photoButtons.get(i);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button
					.getLayoutParams();
			// Each slot is 29dip gap plus 110dip button after a 30dip start: index 1 sits at
			// 169dip.
			layoutParams.leftMargin = emptySize + margin * i + buttonSize * i;
			button.setLayoutParams(layoutParams);
		}
	}

	private void onUploadClick() {
		if (photoBitmaps != null && photoBitmaps.size() > 0) {
			uploadPhotos();
		} else {
			// Nothing selected: only a toast is shown and the fragment stays open.
			if (photoBitmaps.size() == 0) {// 未选中图片
				ToastUtils.show(getActivity(),
						getString(R.string.qingxuanze_loq));
			} else {
				ToastUtils.show(getActivity(),
						getString(R.string.fujianshang_t6t));
				finishUpload();
			}
		}
	}

	// 上传失败对话框的回调：1 重新上传，2 取消
	private TimedCallback callback = new TimedCallback() {

		@Override
		public void callBack(int what, Object obj) {
			switch (what) {
			case 1:
				uploadPhotos();
				break;

			case 2:
				// Cancelling closes the screen even if some photos were not uploaded.
				messageDialog.dismiss();
				ToastUtils.show(getActivity(),
						getString(R.string.quxiaofu_c3q));
				finishUpload();
				break;

			default:
				break;
			}

		}
	};

	private void uploadPhotos() {

		// The number of replies to wait for; on a retry only photos not yet uploaded remain in
		// photoBitmaps.
		uploadCount = photoBitmaps.size();

		LoadingDialog.show(getActivity(), "");
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("skey", AppHelper.deviceId);

		Map<String, String> orderMap = new HashMap<>();
		orderMap.put("content_table", contentTable);
		orderMap.put("content_id", orderId);
		// The order reference travels inside the JSON placed in the val field.
		headerMap.put("content", JsonUtils.mapToJsonArray(orderMap));
		Map<String, String> uploadData = new HashMap<>();
		uploadData.put("", "MyManager");
		uploadData.put("", "uploadAttachment");
		uploadData.put("val", JsonUtils.mapToJson(headerMap));

		String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/DHBupload";
		File dirs = new File(dir);
		if (!dirs.exists() && !dirs.isDirectory()) {
			dirs.mkdirs();
		}
		Set<Integer> keys = photoBitmaps.keySet();
		for (Integer key : keys) {
			try {
				Bitmap bmp = photoBitmaps.get(key);
				// The file is named after the button id, and that key is passed as the upload name
				// so the reply can be matched back.
				File file = new File(dir + "/" + key);
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				FileUtils.uploadFile(C.BaseUrl, String.valueOf(key),
						file, uploadData, MOrderUpdateFragment.this);

			} catch (IOException e) {
				e.printStackTrace();
				// A write failure counts as a failed reply, so finishedCount can still reach
				// uploadCount.
				networkFailure(FileUtils.REQUEST_UPLOAD, null);
			}
		}
	}

	private void finishUpload() {

		getFragmentManager().popBackStack();
		// Other screens listening for this broadcast action learn the upload has ended.
		getActivity().sendBroadcast(new Intent("com.upload.ok"));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so page time is measured under TAG.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	@Override
	public void networkSuccess(int requestCode, Object obj) {
		if (requestCode == FileUtils.REQUEST_UPLOAD) {
			finishedCount++;
			// The reply carries the name given to uploadFile at index 0 and the server response
			// body at index 1.
			String[] reponse = (String[]) obj;
			String filename = reponse[0];
			String string = reponse[1];
			if (JsonUtils.isSuccess(string)) {

				// Removing the uploaded photo means a retry sends only the ones that failed.
				photoBitmaps.remove(Integer.valueOf(filename));
				if (finishedCount == uploadCount && photoBitmaps.isEmpty()) {
					LoadingDialog.dismissCurrent();
					ToastUtils.show(getActivity(),
							getString(R.string.fujianshang_t6t));
					finishUpload();
				}

			}
			// All replies are in but some photos remain: the count is reset and the retry dialog
			// lets the user resend or cancel.
			if (finishedCount == uploadCount && !photoBitmaps.isEmpty()) {
				finishedCount = 0;
				messageDialog = new MessageDialog(getActivity(),
						R.style.Translucent_NoTitle, callback,
						getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?",
						null, true);
				messageDialog.show();
			}
		}
	}

	@Override
	public void networkFailure(int requestCode, Object obj) {
		if (requestCode == FileUtils.REQUEST_UPLOAD) {
			finishedCount++;
			// The loading dialog is dismissed at the first failure, even while other uploads are
			// still running.
			LoadingDialog.dismissCurrent();
			if (finishedCount == uploadCount && !photoBitmaps.isEmpty()) {
				finishedCount = 0;
				LoadingDialog.dismissCurrent();
				messageDialog = new MessageDialog(getActivity(),
						R.style.Translucent_NoTitle, callback,
						getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null,
						true);
				messageDialog.show();
			}
		}
	}
}
