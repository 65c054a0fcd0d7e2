/*
 * Screen where the user writes a feedback message, picks a feedback type, attaches photos and
 * submits them to the server. Photos come from the camera or the gallery and go through a crop
 * step in onActivityResult. Each photo is shown on a button created at runtime inside inputLayout,
 * and its bitmap is kept in photoBitmaps under that button's id. Submitting posts the text and
 * type first as request 901. Only after the server returns a content_id are the photos written to
 * JPEG files and uploaded one by one, with uploadDone and uploadCount tracking when every upload
 * has answered and a retry dialog offered for photos still left.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rs.dhb.view.other.HomeBrandGridItemDecoration;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *反馈添加界面
 *
 * */

public class FeedbackAddActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    /**
     * Server id of the saved feedback, read from the data.content_id field of the 901 reply;
     * uploadPhotos sends it so the attachments are linked to that feedback.
     */
    private String contentId;

    /**
     * Created anew each time all uploads have answered but some photos are still pending; its
     * callback is dialogCallback.
     */
    private MessageDialog retryDialog;

    /**
     * Directory for the camera shot and the crop output, computed once when the class is loaded.
     */
    private static final String PHOTO_DIR = FileUtils.ensureDirectory(Environment.getExternalStorageDirectory() + "/DHBCutPicture");
    private static final String PHOTO_NAME = "dhb_photo.jpg";
    private static final String THUMB_NAME = "t_dhb_photo.jpg";
    private static final int REQUEST_CAPTURE = 1458;

    /**
     * Photo and add buttons in left-to-right order; a tag of "F" marks an add button and "T" a
     * button showing a photo, and a button's index sets its left margin in layoutPhotoButtons.
     */
    private List<Button> photoButtons = new ArrayList<Button>();
    /**
     * Bitmaps keyed by the id of the button showing them; the same id names the upload file and is
     * the upload tag, so a successful upload can remove its own entry.
     */
    private Map<Integer, Bitmap> photoBitmaps = new HashMap<Integer, Bitmap>();
    /**
     * uploadCount is the number of uploads started in one round; uploadDone counts how many have
     * answered, whether they succeeded or failed.
     */
    private int uploadCount, uploadDone;

    /**
     * Request code of the last gallery pick or camera capture, kept so the later crop result knows
     * which file holds the picture.
     */
    private int requestCode;

    private File photoFile;
    private File cropFile;

    private PictureChoiseDialog pictureDialog;
    @BindView(R.id.add_extra_remark_l)
    RelativeLayout inputLayout;

    @BindView(R.id.btn_add)
     Button okBtn;
    @BindView(R.id.edt_suggestion)
    EditText edtSuggestion;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;

    /**
     * Value sent as feedback_type; it starts as "other", which matches the adapter's default
     * selection at index 3.
     */
    private String feedbackType = "other";

    private List<FeedbackTypeItem> typeItems = new ArrayList<>();

    private static class FeedbackTypeItem {
        String title;
        @DrawableRes
        int iconRes;

        public FeedbackTypeItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public String getTitle() {
            // Returns an empty string instead of null, so bindItem always passes a value to
            // setText.
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }

    private static class FeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeItem, BaseViewHolder> {

        /**
         * Index 3 is the "other" entry, added last in initTypeList, so the default highlight
         * agrees with feedbackType.
         */
        private int selectedPosition = 3;

        public FeedbackTypeAdapter(@Nullable List<FeedbackTypeItem> data) {
            super(R.layout.item_feedback_type, data);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every item so the previously selected one loses its check mark and yellow
            // background.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedbackTypeItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, FeedbackTypeItem item) {
            // Only the item whose adapter position equals selectedPosition gets the check mark and
            // the yellow background; the others get background 0, which clears a background left
            // on a reused view.
            helper.setText(R.id.tv_type, item.getTitle())
                    .setImageResource(R.id.iv_icon, item.getIconRes())
                    .setVisible(R.id.iv_select, selectedPosition == helper.getAdapterPosition())
                    .setBackgroundRes(R.id.root, selectedPosition == helper.getAdapterPosition() ? R.drawable.shape_rect_yellow : 0);
        }
    }

    /*
     *监听器回调
     *
     * */
    private TimedCallback dialogCallback = new TimedCallback() {
        @Override
        public void callBack(int type, Object obj) {
            // Type 1 uploads the photos still in photoBitmaps again; type 2 gives up on them,
            // shows the success message and closes the screen, because the text feedback has
            // already been saved.
            switch (type) {
                case 1:
                    uploadPhotos();
                    break;
                case 2:
                    retryDialog.dismiss();
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.liuyancheng_m75));
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, including a cancelled crop, stop here, so onPictureChosen is reached
        // only with an OK result.
        if (resultCode != RESULT_OK) return;
        // REQUEST_PICK marks a gallery pick, which is cropped into photoFile; the request code is stored
        // so onPictureChosen can tell which file received the crop.
        if (requestCode == CropImage.REQUEST_PICK) { //选图后去裁剪
            this.requestCode = requestCode;
            Uri uri = data.getData();
            // The gallery Uri is resolved to a file path and wrapped again by FileUriHelper before
            // the crop starts.
            File file = new File(FileUriHelper.getFilePathFromUri(this, uri));
            startCrop(FileUriHelper.getFileUri(getBaseContext(), file), Uri.fromFile(photoFile));
        } else if (requestCode == CropImage.REQUEST_CROP) {
            onPictureChosen(resultCode, data);
        } else if (requestCode == REQUEST_CAPTURE) { //拍照后去裁剪
            this.requestCode = requestCode;
            // The camera wrote its shot to photoFile (see takePhoto), and the crop writes into
            // cropFile, so the source and the output are different files.
            startCrop(FileUriHelper.getFileUri(this, photoFile), Uri.fromFile(cropFile));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_add);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it uses the bound views; it also creates the first
        // add button and the type grid.
        initListeners();
        // Both are fixed paths used for every photo, so each new capture or crop overwrites the
        // previous contents, and addPhoto keeps the decoded bitmap rather than the file.
        photoFile = FileUtils.createFile(PHOTO_DIR + "/" + PHOTO_NAME);
        cropFile = FileUtils.createFile(PHOTO_DIR + "/" + THUMB_NAME);
        // typeOptions has to be filled before the type popup opens, because PopupTypeAdapter reads
        // the list directly.
        typeOptions = new FeedbackType().createDefaultTypes();
    }

    /*
     *监听器
     *
     * */
    private void initListeners() {
        okBtn.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        // Tapping typeChoiseLayout opens or closes the type popup through togglePopup.
        typeChoiseLayout.setOnClickListener(this);

        edtSuggestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200; for example, typing "hello" shows "5/200".
                tvCount.setText(s.toString().length() + "/200");
            }
        });
        // Creates the first add button at the base left margin, before any photo exists.
        addAddButton(false);
        initTypeList();
    }

    private void initTypeList() {
        // The order of these four items must match the positions in the click switch below: 0
        // error, 1 advice, 2 feel, 3 other.
        typeItems.add(new FeedbackTypeItem(getString(R.string.gongnengyichang_lbf), R.drawable.feedback_icon01));
        typeItems.add(new FeedbackTypeItem(getString(R.string.xingongneng_dud), R.drawable.feedback_icon02));
        typeItems.add(new FeedbackTypeItem(getString(R.string.tiyanwenti_eiq), R.drawable.feedback_icon03));
        typeItems.add(new FeedbackTypeItem(getString(R.string.qita_sx2), R.drawable.feedback_icon04));

        // Two columns, so the four types form a 2-by-2 grid.
        mRvType.setLayoutManager(new DHBGridLayoutManager(this, 2));
        mRvType.addItemDecoration(new HomeBrandGridItemDecoration(2));

        FeedbackTypeAdapter typeAdapter = new FeedbackTypeAdapter(typeItems);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight first, then maps the position to the server value and to a
                // matching hint text.
                typeAdapter.setSelectedPosition(position);
                switch (position) {
                    case 0:
                        feedbackType = "error";
                        edtSuggestion.setHint(getString(R.string.bunengyu_xty));
                        break;
                    case 1:
                        feedbackType = "advice";
                        edtSuggestion.setHint(getString(R.string.baninxiang_ygx));
                        break;
                    case 2:
                        feedbackType = "feel";
                        edtSuggestion.setHint(getString(R.string.yongdebu_c1i));
                        break;
                    case 3:
                        feedbackType = "other";
                        edtSuggestion.setHint(getString(R.string.kechang_hyu));
                        break;
                }
            }
        });
        mRvType.setAdapter(typeAdapter);
    }

    /**
     * Recomputes each button's left margin from its index with the same formula as addAddButton,
     * 30dip plus index times (29dip + 110dip); index 2 gives 30 + 58 + 220 = 308dip. It is needed
     * after a removal or a front insertion has shifted the indexes.
     */
    private void layoutPhotoButtons() {
        int size = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int left = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int width = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        for (int i = 0; i < photoButtons.size(); i++) {
            Button b = photoButtons.get(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) b.getLayoutParams();
            params.leftMargin = i * width + left + i * size;
            b.setLayoutParams(params);
        }
    }

    private void addPhoto(File file) {
        Button button = null;
        // Below five buttons, a new add button is appended and the photo goes on that newest
        // button; with exactly five, the first button is reused for the photo.
        if (photoButtons.size() < 5) {
            addAddButton(false);
            button = photoButtons.get(photoButtons.size() - 1);
        } else if (photoButtons.size() == 5) {
            button = photoButtons.get(0);
        }
        Bitmap b;
        b = PluginImageHelper.readRotatedBitmap(this, file);
        Bitmap delete = BitmapFactory.decodeResource(getResources(), R.drawable.img_delete);
        // The bitmap is read with its rotation applied and shown with the delete icon laid over
        // it; the tag "T" makes the next click on this button remove the photo.
        button.setBackgroundDrawable(new BitmapDrawable(PluginImageHelper.overlayImage(b, delete)));
        button.setTag("T");
        // The stored bitmap is the one without the delete overlay, so that version is what gets
        // uploaded.
        photoBitmaps.put(button.getId(), b);
    }

    private void startCrop(Uri oldUri, Uri newUri) {
        CropImage.crop(this, oldUri, newUri, AppHelper.screenWidth);
    }

    private void onPictureChosen(int resultCode, Intent data) {
        // pictureDialog must have been created by showPictureDialog before a crop result arrives,
        // because it is dismissed here without a null check.
        pictureDialog.dismiss();
        if (resultCode == RESULT_OK) {
            // A gallery pick was cropped into photoFile and a camera shot into cropFile, so the
            // stored requestCode selects the right file.
            addPhoto(requestCode == CropImage.REQUEST_PICK ? photoFile : cropFile);
        }
    }

    private void showPictureDialog() {
        pictureDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int type, Object obj) {
                // The camera choice starts takePhoto; the gallery choice starts CropImage's
                // picker, whose result comes back to onActivityResult as REQUEST_PICK.
                switch (type) {
                    case R.id.pic_choise_btn_xj:
                        takePhoto();
                        break;
                    case R.id.pic_choise_btn_tk:
                        CropImage.pickFromGallery(FeedbackAddActivity.this);
                        break;
                }
            }
        });
        pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
        pictureDialog.show();
    }

    private void takePhoto() {
        // When external storage is not available, nothing happens and no message is shown.
        if (FileUtils.isSdCardAvailable()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full shot to photoFile through a Uri from FileUriHelper, and
            // onActivityResult then crops it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(this, photoFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    private void addAddButton(boolean insertAtStart) {
        int size = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int left = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int top = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        // Appended buttons start 30dip from the left plus count times (29dip + 110dip); with two
        // existing buttons, the new one sits at 30 + 2*139 = 308dip.
        if (photoButtons.size() > 0)
            left += photoButtons.size() * margin + photoButtons.size() * size;

        RelativeLayout.LayoutParams params = null;
        Button button = new Button(this);

        button.setBackgroundResource(R.drawable.add);
        button.setTag("F");
        // The id comes from the current minutes and seconds; for example, 12 minutes 34 seconds
        // gives 1234. The same id later keys photoBitmaps and names the upload file.
        button.setId(Integer.parseInt(DateUtils2.formatCurrentDate("mmss")));


        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.BELOW, edtSuggestion.getId());
        // A button inserted at the front gets only the base 30dip margin and is placed first in
        // photoButtons; layoutPhotoButtons then fixes the positions of the rest.
        if (insertAtStart) params.leftMargin = top;
        else params.leftMargin = left;
        params.topMargin = marginLeft;

        button.setLayoutParams(params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "F" opens the picture dialog; any other tag means the button shows a photo,
                // and the click removes it.
                if (v.getTag().equals("F")) {
                    if (photoBitmaps.size() <= 5) showPictureDialog();
                } else removePhoto(v);
            }
        });
        if (insertAtStart) photoButtons.add(0, button);
        else photoButtons.add(button);
        inputLayout.addView(button);
    }

    private void removePhoto(View view) {
        photoBitmaps.remove(view.getId());
        photoButtons.remove(view);
        inputLayout.removeView(view);

        // When exactly four photos remain after the removal, a new add button is put at the front
        // before all buttons are laid out again by index.
        if (photoBitmaps.size() == 4) addAddButton(true);

        layoutPhotoButtons();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Request 901 is the text submission from submitFeedback; the text box is cleared whether
        // or not the server accepted it.
        if (requestCode == 901) {
            edtSuggestion.setText("");
            if (JsonUtils.isSuccess(result.toString())) {
                contentId = JsonUtils.getJsonValue(result.toString(), "data", "content_id").toString();
                // Photos are uploaded only at this point because each upload needs contentId.
                uploadPhotosOrFinish();
            } else {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.liuyanshibai_xxw));
                LoadingDialog.dismissCurrent();
            }
        } else if (requestCode == FileUtils.REQUEST_UPLOAD) {
            // Every upload answer counts toward uploadDone, whether it succeeded or not.
            uploadDone++;
            // The result is a String array: info[0] is the upload tag, which is parsed back to the
            // button id, and info[1] is the server reply that is checked for success.
            String[] info = (String[]) result;
            String path = info[0];
            if (JsonUtils.isSuccess(info[1])) {
                photoBitmaps.remove(Integer.parseInt(path)); // 以图片名删除已上传的图片
                // The screen closes only when this was the last answer and every photo has been
                // removed as uploaded.
                if (uploadDone == uploadCount && photoBitmaps.isEmpty()) {
                    LoadingDialog.dismissCurrent();
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.liuyancheng_m75));
                    finish();
                }
            }
            // After the last answer, with photos still pending, the counter is reset and the retry
            // dialog offers to upload just those photos again.
            if (uploadDone == uploadCount && !photoBitmaps.isEmpty()) {
                uploadDone = 0;
                LoadingDialog.dismissCurrent();
                retryDialog = new MessageDialog(this, R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                retryDialog.show();
            }
        }
    }

    private void uploadPhotosOrFinish() {
        // Photos are optional; with none, the feedback is already complete once the text is saved.
        if (photoBitmaps != null && photoBitmaps.size() > 0) uploadPhotos();
        else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.liuyancheng_m75));
            finish();
        }
    }

    private void uploadPhotos() {
        // The size of the round is fixed here, so a retry covers only the bitmaps that are still
        // in the map.
        uploadCount = photoBitmaps.size();

        LoadingDialog.show(this, "");
        Map<String, String> baseParams = new HashMap<String, String>();
        baseParams.put("skey", AppHelper.appName);

        Map<String, String> content = new HashMap<String, String>();
        // content ties each attachment to the common_feedback record with the saved contentId.
        content.put("content_table", "common_feedback");
        content.put("content_id", contentId);

        baseParams.put("content", JsonUtils.mapToJsonArray(content));

        Map<String, String> fullParams = new HashMap<String, String>();
        fullParams.put("c", "DingHuo");
        fullParams.put("a", "uploadAttachment");
        fullParams.put("val", JsonUtils.mapToJson(baseParams));

        // Each bitmap is written into this directory as a JPEG at quality 80, named after its
        // button id, and then uploaded with that id as its tag.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
        File dir = new File(path);
        if (!dir.exists() && !dir.isDirectory()) dir.mkdirs();
        for (int i : photoBitmaps.keySet()) {
            try {
                Bitmap b = photoBitmaps.get(i);
                File f = new File(path + "/" + i);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                FileUtils.uploadFile(C.BaseUrl, String.valueOf(i), f, fullParams, this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // A failed text submission shows an error message; nothing is uploaded because no
        // contentId exists yet.
        if (requestCode == 901) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.liuyanshi_pm6));
        } else if (requestCode == FileUtils.REQUEST_UPLOAD) {
            // Failures count toward uploadDone like successes, so the round can still end and
            // offer a retry.
            uploadDone++;
            LoadingDialog.dismissCurrent();
            if (uploadDone == uploadCount && !photoBitmaps.isEmpty()) {
                uploadDone = 0;
                LoadingDialog.dismissCurrent();
                retryDialog = new MessageDialog(this, R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                retryDialog.show();
            }
        }
    }

    @BindView(R.id.lay_fdbk_type)
    RelativeLayout typeChoiseLayout;
    @BindView(R.id.fdbk_type_tv)
    TextView typeV;

    /**
     * The popup's five type names. Tapping one sets the label in typeV and the selected flags,
     * while the value sent to the server comes from feedbackType.
     */
    private List<FeedbackType> typeOptions;
    /**
     * Non-null while the popup counts as open; togglePopup uses this to choose between closing and
     * opening it.
     */
    PopupWindow popupWindow;

    /**
     * Popup entry holding a name and a selected flag; as an inner class, it can read string
     * resources from the activity in createDefaultTypes.
     */
    private class FeedbackType {
        private String name;
        private boolean selected;

        public FeedbackType() {
        }

        public FeedbackType(String name) {
            this.name = name;
        }

        /**
         * Called on an empty instance only to build the list of five options.
         */
        public List<FeedbackType> createDefaultTypes() {
            List<FeedbackType> list = new ArrayList<FeedbackType>();
            list.add(new FeedbackType(getString(R.string.gongnengjianyi_qey)));
            list.add(new FeedbackType(getString(R.string.yonghutiyan_q70)));
            list.add(new FeedbackType(getString(R.string.shijuesheji_wnl)));
            list.add(new FeedbackType(getString(R.string.xitongB_uhf)));
            list.add(new FeedbackType(getString(R.string.qitayijian_n84)));
            return list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private class PopupTypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public PopupTypeAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return typeOptions.size();
        }

        @Override
        public Object getItem(int arg0) {
            return typeOptions.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When a recycled convertView is given, its ItemHolder is reused, so findViewById runs
            // only for newly inflated rows; the selected state is set on every bind because
            // recycled rows keep their old state.
            FeedbackType od = typeOptions.get(position);
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.od_filter_lv_layout, null);
                holder.label = (TextView) convertView.findViewById(R.id.pp_lv_tv);
                holder.likeIcon = (TextView) convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.label.setText(od.getName());
            if (od.isSelected()) holder.likeIcon.setSelected(true);
            else holder.likeIcon.setSelected(false);
            return convertView;
        }

        class ItemHolder {
            TextView label;
            TextView likeIcon;
        }
    }

    public String getFeedbackType() {
        return this.feedbackType;
    }

    /*
     *显示PopupWindow
     *
     * */
    private void showTypePopup() {
        View contentLayout = getLayoutInflater().inflate(R.layout.popwind_layout, null, false);
        // The popup is 80% of the screen width and shifted right by 10%, which centers it; a
        // 1080-pixel-wide screen gives width 864 and offset 108.
        int width = (int) (AppHelper.screenWidth * 0.8);
        int height = (int) (AppHelper.screenHeight * 0.4);
        int xoff = (int) (AppHelper.screenWidth * 0.1);

        ListView lv = (ListView) contentLayout.findViewById(R.id.pop_type_lv);
        lv.setAdapter(new PopupTypeAdapter());

        popupWindow = new PopupWindow(contentLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touching the popup's content closes it and clears popupWindow; returning false lets the
        // touch still reach the list.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Options are matched by name, so every option with the tapped name is marked
                // selected and all the others are cleared.
                String type = typeOptions.get(position).getName();
                typeV.setText(type);
                for (FeedbackType od : typeOptions) {
                    if (type.equals(od.getName())) od.setSelected(true);
                    else od.setSelected(false);
                }
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Shown below typeChoiseLayout at the computed horizontal offset and 10 pixels down.
        popupWindow.showAsDropDown(typeChoiseLayout, xoff, 10);
    }

    private void togglePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            showTypePopup();
        }
    }

    @Override
    public void onClick(View v) {
        // Submission needs text that is not empty and has at least four characters; for example,
        // "abc" is rejected and "abcd" is sent.
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_add:
                String content = edtSuggestion.getText().toString();
                if (StringUtils.isNullOrEmpty(content)) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_pqi));
                } else {
                    if (content.length() < 4) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_uyo));
                    } else submitFeedback(content);
                }
                break;
            case R.id.lay_fdbk_type:
                togglePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the text and feedbackType as request 901; the reply is handled in networkSuccess or
     * networkFailure, and a successful reply continues with the photo upload.
     */
    private void submitFeedback(String content) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> baseParams = new HashMap<String, String>();
        baseParams.put("skey", AppHelper.appName);
        baseParams.put("feedback_value", content); // 提交反馈内容
        baseParams.put("feedback_type", getFeedbackType()); //反馈类型
        Map<String, String> fullParams = new HashMap<String, String>();
        fullParams.put("c", "DingHuo");
        fullParams.put("a", "feedBack");
        fullParams.put("val", JsonUtils.mapToJson(baseParams));
        HttpHelper.postContext(this, url, 901, fullParams);
    }
}
