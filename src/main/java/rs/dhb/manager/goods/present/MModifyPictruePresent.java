/*
 * Manages a goods' pictures. loadData fetches the list (reply tag 1030), uploadPicture writes each
 * new bitmap to a JPEG file and uploads it, and modifyPicture posts the final resource ids and
 * sort order (reply tag 1026). All three share one callback. Each started upload bumps the static
 * MModifyPictureFragment.pendingUploads, and each upload reply, success or failure, bumps
 * finishedUploads, so the two counters show how many uploads are still unanswered.
 */
package rs.dhb.manager.goods.present;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.rs.dhb.config.C;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.activity.MModifyPictureFragment;
import rs.dhb.manager.goods.model.MModifyPicture;
import rs.dhb.manager.goods.model.MModifyPictureModel;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.view.MModifyPictureView;

public class MModifyPictruePresent {
	private MModifyPictureView pictureView;
	private MModifyPictureModel model;

	private NetworkCallback callBack = new NetworkCallback() {

		@Override
		public void networkSuccess(int tag, Object object) {
			// Here tag 1026 is the save-order reply, 1030 the picture list, and REQUEST_UPLOAD one finished
			// file upload.
			switch (tag) {
			case 1030:
				// A null parse result is skipped; a non-null result is shown even when its data is
				// null.
				MPictureResult result = (MPictureResult) JsonUtils.fromJson(object.toString(), MPictureResult.class);
				if (result != null) {
					pictureView.showPicture(result.getData());
				}
				break;
			case 1026:
				pictureView.modifyPicterSuccess();
				break;
			case FileUtils.REQUEST_UPLOAD:
				// This counter is bumped here and in the failure branch alike, so every started
				// upload is matched by exactly one finished count.
				MModifyPictureFragment.finishedUploads++;
				pictureView.uploadSuccess((String[]) object);
				break;
			}
		}

		@Override
		public void networkFailure(int tag, Object object) {
			switch (tag) {
			case 1026:
				pictureView.modifyFailure();
				break;
			case FileUtils.REQUEST_UPLOAD:
				MModifyPictureFragment.finishedUploads++;
				pictureView.uploadFailure();
				break;
			}
		}
	};

	public MModifyPictruePresent(MModifyPictureView pictureView) {
		this.pictureView = pictureView;
		this.model = new MModifyPictureModel();
	}

	public void showLoding() {
		pictureView.showLoding();
	}

	public void loadData(Fragment fragment, String goodsId) {
		model.loadData(fragment, goodsId, callBack);
	}

	public void uploadPicture(Context context, List<MPictureResult.MPictureData> uploadPicture,String content_id) {
		// The content map names the target table and goods. It is JSON-encoded into val together
		// with the device key, and the same infosMap is reused for every file sent below.
		Map<String, String> content= new HashMap<>();
		content.put("content_table", "business_goods");
		content.put("content_id", content_id);
		LoadingDialog.show(context, "");
		final Map<String, String> map = new HashMap<String, String>();
		map.put("skey", AppHelper.deviceId);
		map.put("content", JsonUtils.mapToJsonArray(content));
		final Map<String, String> infosMap = new HashMap<String, String>();
		
		infosMap.put("c", "GoodsManager");
		infosMap.put("a", "uploadAttachment");
		infosMap.put("val", JsonUtils.mapToJson(map));

		File destDir;
		String dhbDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
		destDir = new File(dhbDirPath);
		// The DHBupload folder is created on external storage when absent. If mkdirs fails,
		// opening the file below throws IOException and that picture is skipped.
		if (!destDir.exists() && !destDir.isDirectory()) {
			destDir.mkdirs();
		}
		for (MPictureResult.MPictureData data : uploadPicture) {
			Bitmap b= data.getBitmap();
			File picFile;
			// Pictures without a bitmap, or already marked uploaded, are not sent.
			if(b!=null&&!data.isUploaded()){
				try {
					 // The sort number is both the file name and the upload's second argument; for
					 // example, sort 3 writes DHBupload/3.
					 picFile = new File(dhbDirPath + "/" + data.getSort());
					BufferedOutputStream bos;
					bos = new BufferedOutputStream(new FileOutputStream(picFile));
					b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
					bos.close();
					
					// The count is taken only after the JPEG (quality 80) was written and closed.
					// An IOException skips both the count and the upload, so the counters stay
					// balanced.
					MModifyPictureFragment.pendingUploads++;
					FileUtils.uploadFile(C.BaseUrl, String.valueOf(data.getSort()), picFile, infosMap, callBack);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}
	}

	public void modifyPicture(Fragment fragment, List<MPictureResult.MPictureData> datas,String goodsId) {
		
		final MModifyPicture picture = new MModifyPicture();
		picture.setSkey(AppHelper.deviceId);
		List<MModifyPicture.MModifyContent> content = new ArrayList<>();
		// Builds one content entry per picture in list order, each carrying the goods id, resource
		// id and sort, so the whole ordering goes out in one request.
		for(MPictureResult.MPictureData data:datas){
			MModifyPicture.MModifyContent c = new MModifyPicture.MModifyContent();
			c.setGoods_id(goodsId);
			c.setResource_id(data.getResource_id());
			c.setSort(data.getSort());
			content.add(c);
		}
		picture.setContent(content);
		picture.setGoods_id(goodsId);
		
		String url = C.BaseUrl;
		final Map<String, String> infosMap = new HashMap<String, String>();
		infosMap.put("c", "GoodsManager");
		infosMap.put("a", "updateGoodsResource");
		infosMap.put("val", JsonUtils.toJson(picture));
		HttpHelper.postFragmentWithCallback(fragment, callBack, url, 1026, infosMap);
	}

}
