/*
 * Lets the user attach up to a fixed number of photos to an order and then upload them. Photos
 * come from the camera or the gallery through a picture dialog and are cropped by CropImage.
 * onActivityResult and handlePickResult decode each crop and place it on a button in a row inside
 * layout, and bitmaps maps each button id to its image. submit writes every stored bitmap to a
 * JPEG file and uploads it. The network callbacks count finished replies and drop the bitmaps that
 * succeeded, then either close the page with a broadcast or offer to retry the rest.
 */
package com.rs.dhb.order.activity;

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
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderUpdateFragment  extends Fragment implements NetworkCallback {

    /**
     * The camera output and the gallery crop result go to the photo file, and the camera crop
     * result goes to the thumbnail file, both in photoDir.
     */
    private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
    private static final String THUMB_FILE_NAME = "t_dhb_photo.jpg";
    private static final String photoDir = FileUtils.getDir(Environment.getExternalStorageDirectory() + "");
    private static final String PAGE_NAME = "OrderExtraFileFragment";

    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1458;
    public static final int REQUEST_PHOTO_PICK = 909;

    /**
     * Number of photo slots still free, which is 5 minus the count argument; for example count 2
     * leaves 3.
     */
    private int maxPhotos;
    private File photoFile;
    private File thumbFile;

    private List<Button> photoButtons = new ArrayList<>();
    /**
     * Images waiting to be uploaded, keyed by the id of the button that shows each one; the same
     * key names the temp file and tags the upload.
     */
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();
    private PictureChoiseDialog pictureDialog;
    private String contentTable = "business_orders";
    private String orderId;

    /**
     * Answer from the retry dialog: 1 re-runs uploadPhotos on the bitmaps left after earlier
     * successes, and 2 gives up, shows a toast and closes the page.
     */
    private TimedCallback uploadCallback = new TimedCallback() {
        @Override
        public void callBack(int i, Object o) {
            switch (i) {
                case 1:
                    uploadPhotos();
                    break;
                case 2:
                    retryDialog.dismiss();
                    ToastUtils.show(getActivity(), getString(R.string.quxiaofu_c3q));
                    finishAndNotify();
                    break;
            }
        }
    };

    /**
     * uploadTotal is the batch size fixed at the start of each upload round; uploadDone counts
     * replies of either kind and is reset to 0 before a retry.
     */
    private int uploadTotal;
    private int uploadDone;
    private MessageDialog retryDialog;
    /**
     * Records which source fed the crop (camera or gallery), because after cropping this decides
     * which file holds the result.
     */
    private int pendingRequestCode;


    /**
     * count is subtracted from 5 to give maxPhotos, and order_id becomes the content_id of the
     * upload.
     */
    public static OrderUpdateFragment newInstance(int count, String orderId) {
        OrderUpdateFragment f = new OrderUpdateFragment();
        Bundle args = new Bundle();
        args.putInt("count", count);
        args.putString("order_id", orderId);
        f.setArguments(args);
        return f;
    }

    @BindView(R.id.od_update_ok)
    Button button;
    @BindView(R.id.od_update_layout)
    RelativeLayout layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_od_update_file, null);
        ButterKnife.bind(this, view);

        maxPhotos = 5 - getArguments().getInt("count");
        orderId = getArguments().getString("order_id");
        photoFile = FileUtils.getFile(photoDir + "/" + PHOTO_FILE_NAME);
        thumbFile = FileUtils.getFile(photoDir + "/" + THUMB_FILE_NAME);

        // Starts the row with a single add button at the left edge.
        addAddButton(false);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9162: picked from gallery, 6709: crop finished
        if(resultCode == Activity.RESULT_OK){
            // Camera: crop the full photo in photoFile into thumbFile.
            if(requestCode==REQUEST_CAPTURE){
                pendingRequestCode = requestCode;
                startCrop(FileUriHelper.getUri(getContext(), photoFile), Uri.fromFile(thumbFile));
            }else if(requestCode==CropImage.REQUEST_PICK){
                pendingRequestCode = requestCode;
                Uri uri = data.getData();
                startCrop(uri, Uri.fromFile(photoFile));
            }else if(requestCode == CropImage.REQUEST_CROP){
                handlePickResult(resultCode, data);
            }
        }
    }

    /**
     * Changes the content_table sent with the upload; it takes effect only if called before
     * submit.
     */
    public void setContentTable(String contentTable) {
        this.contentTable = contentTable;
    }

    /**
     * 在指定按钮上设置图片
     *
     * @param bitmap 图片
     */
    private void setPhotoOnButton(Bitmap bitmap) {
        // While slots remain, a fresh button is appended and the photo goes on it, so the original
        // add button stays first. When the row is full (size equals maxPhotos), the add button at
        // index 0 takes the last photo itself. For example, with maxPhotos 2 the first photo
        // creates button 1 and the second fills button 0.
        Button btn = null;
        if (photoButtons.size() < maxPhotos) {
            addAddButton(false);
            btn = photoButtons.get(photoButtons.size() - 1);
        } else if (photoButtons.size() == maxPhotos) {
            btn = photoButtons.get(0);
        }

        // Draws the delete icon over the photo so the button shows both.
        Bitmap delete = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
        btn.setBackground(new BitmapDrawable(getResources(), PluginImageHelper.overlayImage(bitmap, delete)));
        btn.setTag("");
        // Registers the image under this button's id so that uploadPhotos picks it up.
        bitmaps.put(btn.getId(), bitmap);
    }

    private void startCrop(Uri source, Uri dest) {
        // The crop is sized to the screen width.
        CropImage.crop(this, source, dest, AppHelper.screenWidth);
    }

    private void handlePickResult(int resultCode, Intent data) {
        pictureDialog.dismiss();

        boolean isSuccess = resultCode == Activity.RESULT_OK;
        if (isSuccess) {
            // A gallery crop wrote into photoFile and a camera crop into thumbFile, so
            // pendingRequestCode selects the file; the read also applies the image's rotation.
            Bitmap bitmap = PluginImageHelper.readRotatedBitmap(getContext(), pendingRequestCode == CropImage.REQUEST_PICK ? photoFile : thumbFile);
            setPhotoOnButton(bitmap);
        }
    }

    private void showPictureDialog() {
        // The dialog reports which of its buttons was pressed, camera or gallery, and the chosen
        // image comes back through onActivityResult.
        pictureDialog = new PictureChoiseDialog(getContext(), R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int action, Object obj) {
                switch (action) {
                    case R.id.pic_choise_btn_xj:
                        openCamera();
                        break;

                    case R.id.pic_choise_btn_tk:
                        CropImage.pickImage(OrderUpdateFragment.this);
                        break;
                }
            }
        });
        pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
        pictureDialog.show();
    }

    private void openCamera() {
        // Does nothing without external storage, since the photo is written to photoDir there.
        if (FileUtils.hasSdcard()) {
            Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes the full-size image into photoFile, which the crop step then
            // reads.
            it.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUri(getContext(), photoFile));
            startActivityForResult(it, REQUEST_CAPTURE);
        }
    }

    /**
     * 在指定按钮上设置添加图片的按钮
     *
     * @param atHead 是不是加在最前面(是否删除了一张图)
     */
    private void addAddButton(boolean atHead) {
        // Button n (counting from 0) sits at startLeft + n × (marginLeft + size). The head case
        // uses the fixed left margin so it lands in slot 0, and relayoutButtons then shifts the
        // others.
        int size = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int startLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int newMarginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        int marginTop = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        if (photoButtons.size() > 0)
            startLeft += marginLeft * photoButtons.size() + photoButtons.size() * size;

        Button btn = new Button(getContext());
        btn.setBackgroundResource(R.drawable.add);
        btn.setTag("");
        // The id is parsed from a formatted current date; it serves as the key in bitmaps and as
        // the name of the upload file.
        btn.setId(Integer.parseInt(DateUtils2.formatCurrentDate("")));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(size, size);

        if (atHead) rl.leftMargin = newMarginLeft;
        else rl.leftMargin = startLeft;

        rl.topMargin = marginTop;
        btn.setLayoutParams(rl);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A button with an empty tag opens the picture dialog while bitmaps holds at most
                // maxPhotos images; otherwise the click removes that photo.
                if (view.getTag().equals("")) {
                    if (bitmaps.size() <= maxPhotos)
                        showPictureDialog();
                } else {
                    removePhoto(view);
                }
            }
        });

        // Head insertion keeps the add button first after a deletion.
        if (atHead) photoButtons.add(0, btn);
        else photoButtons.add(btn);

        layout.addView(btn);
    }

    /**
     * 删除图片
     *
     * @param view 添加的按钮
     */
    private void removePhoto(View view) {
        // The bitmap is dropped by id first, then the button leaves both the list and the layout,
        // so relayoutButtons only sees the remaining buttons.
        bitmaps.remove(view.getId());
        photoButtons.remove(view);
        layout.removeView(view);

        // The add button is used up only when the row is full, and one removal then leaves
        // maxPhotos - 1 images, so a new add button is put back at the head. For example, with
        // maxPhotos 3 and 3 photos, removing one leaves 2, which equals 2, so the add button
        // returns.
        if (bitmaps.size() == maxPhotos - 1) {
            //将添加按钮加到最前面
            addAddButton(true);
        }

        relayoutButtons();
    }

    /**
     * 重新排列按钮的位置
     */
    private void relayoutButtons() {
        int size = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int startLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        // Packs the buttons left to right with no gaps, using the same spacing as addAddButton.
        for (int i = 0; i < photoButtons.size(); i++) {
            Button btn = photoButtons.get(i);
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) btn.getLayoutParams();
            l.leftMargin = startLeft + i * marginLeft + i * size;
            btn.setLayoutParams(l);
        }
    }

    private void submit() {
        // With nothing to upload, the page still shows a toast, closes and broadcasts.
        if (bitmaps == null || bitmaps.size() <= 0) {
            ToastUtils.show(getActivity(), getString(R.string.fujianshang_t6t));
            finishAndNotify();
            return;
        }
        uploadPhotos();
    }

    private void uploadPhotos() {
        //上传修改
        uploadTotal = bitmaps.size();
        LoadingDialog.show(getActivity(), "");
        Map<String, String> val = new HashMap<>();
        // val carries the app key and a JSON content block naming the table and the order id, and
        // it is sent as the val parameter with each file.
        val.put("skey", AppHelper.appName);

        Map<String, String> content = new HashMap<>();
        content.put("content_table", contentTable);
        content.put("content_id", orderId);

        val.put("content", JsonUtils.mapToJsonArray(content));

        Map<String, String> params = new HashMap<>();
        params.put("", "");
        params.put("", "uploadAttachment");
        params.put("val", JsonUtils.mapToJson(val));
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
        File folder = new File(filePath);
        // The upload folder is created on first use.
        if (!folder.exists() && !folder.isDirectory()) {//如果不存在
            folder.mkdirs();//创建文件夹
        }
        // Each image is written as a JPEG at quality 80 to a file named after its key, then
        // uploaded with that key as its tag so the reply can be matched back.
        Iterator<Integer> iterator = bitmaps.keySet().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            try {
                Bitmap bitmap = bitmaps.get(key);
                File file = new File(filePath + "/" + key);
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                outputStream.close();

                FileUtils.uploadFile(C.BaseUrl, String.valueOf(key), file, params, this);
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure is counted as a failed reply, so uploadDone can still reach
                // uploadTotal.
                networkFailure(FileUtils.REQUEST_UPLOAD, null);
            }
        }
    }

    private void finishAndNotify() {
        // Pops this fragment and broadcasts com.upload.ok so that receivers registered for it can
        // react.
        getFragmentManager().popBackStack();
        getActivity().sendBroadcast(new Intent("com.upload.ok"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page end here pairs with the page start in onResume under PAGE_NAME.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        switch (requestCode) {
            case FileUtils.REQUEST_UPLOAD:
                // Element 0 of the reply is read as the bitmap key and element 1 as the response
                // body.
                uploadDone++;
                String[] tag = (String[]) object;
                if (JsonUtils.isSuccess(tag[1])) { // success
                    // A successful upload removes its bitmap, so a retry only resends the
                    // failures.
                    bitmaps.remove(Integer.valueOf(tag[0]));
                    if (uploadDone == uploadTotal && bitmaps.isEmpty()) {
                        LoadingDialog.dismissCurrent();
                        ToastUtils.show(getActivity(), getString(R.string.fujianshang_t6t));
                        finishAndNotify();
                    }
                }
                // When the round has finished with failures left, the counter is reset and the
                // user is asked whether to retry. For example, with 3 uploads of which 2 succeed,
                // uploadDone is 3 after the third reply and one bitmap remains.
                if (uploadDone == uploadTotal && !bitmaps.isEmpty()) {
                    uploadDone =0 ;
                    retryDialog = new MessageDialog(getActivity(), R.style.Translucent_NoTitle, uploadCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                    retryDialog.show();
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        switch (requestCode) {
            case FileUtils.REQUEST_UPLOAD:
                // Failures also count toward uploadDone so the round can finish, and the loading
                // dialog is dismissed on each failure.
                uploadDone++;
                LoadingDialog.dismissCurrent();
                if (uploadDone == uploadTotal && !bitmaps.isEmpty()) {
                    uploadDone = 0;
                    LoadingDialog.dismissCurrent();
                    retryDialog = new MessageDialog(getActivity(), R.style.Translucent_NoTitle, uploadCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                    retryDialog.show();
                }
                break;
        }
    }
}
