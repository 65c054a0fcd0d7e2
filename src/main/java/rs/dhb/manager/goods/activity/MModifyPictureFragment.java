/*
 * Lets a user reorder, add and submit the picture list of one goods item, identified by the goods
 * id passed in the arguments. On creation the presenter loads the existing pictures into
 * showPicture, which builds the adapter. New pictures come from the choice dialog by camera or
 * gallery, pass through cropping in onActivityResult, and end in addPictureFile. Drag handles
 * reorder the shared pictures list in place. Submitting numbers the pictures by position and
 * uploads them when any has a local bitmap; the upload callbacks then either save the list or
 * offer a retry dialog.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rs.dhb.manager.adapter.MModifyPictureAdapter;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.present.MModifyPictruePresent;
import rs.dhb.manager.goods.view.MModifyPictureView;

//修改图片
public class MModifyPictureFragment extends Fragment implements MModifyPictureView{
    private static final String TAG = "MModifyPictureFragment";

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    TextView okBtn;

    private String goodsId;

    private MModifyPictureAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * The same list object is handed to the adapter, so swaps and additions made here are exactly
     * what the adapter shows; it is null until pictures are loaded or one is added.
     */
    private List<MPictureResult.MPictureData> pictures;

    /**
     * Request code for the camera intent, kept apart from the CropImage codes that
     * onActivityResult also routes.
     */
    private static final int REQUEST_CAMERA = 1458;

    private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";//相片名称
    private static final String THUMB_FILE_NAME = "t_dhb_photo.jpg";//缩略图名称

    /**
     * Both files keep fixed paths and are reused for every pick, so each crop overwrites the last
     * one; addPictureFile reads the result into a bitmap at once.
     */
    private File photoFile;//原始图片
    private File thumbFile;//缩略图

    /**
     * Remembers which source started the current crop, because the crop result does not say;
     * onCropResult uses it to choose the output file.
     */
    private int requestCode;

    private static final String CUT_PICTURE_DIR = FileUtils.ensureDir(Environment.getExternalStorageDirectory() + "/DHBCutPicture");

    private PictureChoiseDialog choiseDialog;

    private MModifyPictruePresent presenter;

    private MessageDialog retryDialog;

    /**
     * Both counters are reset on each submit, and the upload callbacks settle the batch only when
     * the two are equal.
     */
    public static int pendingUploads = 0;// 等待上传数量
    public static int finishedUploads = 0;// 完了数量

    public static MModifyPictureFragment newInstance(String goodsId){
        MModifyPictureFragment fragment = new MModifyPictureFragment();
        Bundle bundle = new Bundle();

        bundle.putString("goods_id",goodsId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick, capture or crop leaves the state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CropImage.REQUEST_PICK) {// 从图库选择
                this.requestCode = requestCode;
                // The picked gallery image is cropped into photoFile.
                cropPicture(data.getData(),Uri.fromFile(photoFile));
            } else if (requestCode == CropImage.REQUEST_CROP){// 裁剪返回
                onCropResult(resultCode,data);
            }else if (requestCode == REQUEST_CAMERA){
                this.requestCode = requestCode;
                // The camera already wrote into photoFile, so its crop goes to thumbFile rather
                // than overwriting its own source.
                cropPicture(FileUriHelper.getUriForFile(getContext(),photoFile),Uri.fromFile(thumbFile));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fgm_m_mdf_picture,null);
        ButterKnife.bind(this,contentView);

        // The arguments exist only when the fragment was built through newInstance.
        goodsId = getArguments().getString("goods_id");
        initViews();
        // Runs after initViews, because showPicture needs the recycler view and the touch helper
        // to be set up.
        loadPictures();

        return contentView;
    }

    private void loadPictures(){
        presenter = new MModifyPictruePresent(this);
        presenter.showLoding();
        presenter.loadData(this,goodsId);
    }

    private void initViews(){
        photoFile = FileUtils.createFile(CUT_PICTURE_DIR + "/" + PHOTO_FILE_NAME);
        thumbFile = FileUtils.createFile(CUT_PICTURE_DIR + "/" + THUMB_FILE_NAME);

        recyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), 1,false));

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder targetHolder) {
                // Dragging the item at 0 over the item at 1 swaps pictures[0] and pictures[1]. The
                // list order, which becomes the sort numbers on submit, then matches the screen.
                int fromPosition = fromHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(pictures,fromPosition,toPosition);
                adapter.notifyItemMoved(fromPosition,toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

                // Dragging is allowed in all four directions and swiping in none, so items can
                // only be reordered, never swiped away.
                return makeMovementFlags(dragFlags,0);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        okBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                submitPictures();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MModifyPictureFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MModifyPictureFragment");
    }

    @Override
    public void showLoding() {
        LoadingDialog.show(getActivity(),getString(R.string.jiazaizhong_kh6));
    }

    @Override
    public void showPicture(List<MPictureResult.MPictureData> pictures) {
        // The list is kept so that drag swaps, additions and submit all work on the list the
        // adapter displays.
        this.pictures = pictures;
        adapter = new MModifyPictureAdapter(pictures,getContext());
        adapter.setDeleteListener(new MModifyPictureAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Counterpart of the cap of 24 in addPictureFile: below 24, for example 23 after a
                // delete, the activity's add button is shown again.
                if (MModifyPictureFragment.this.pictures.size() < 24) {
                    ((MGoodsModifyActivity) getActivity()).addBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setDragListener(new MModifyPictureAdapter.OnDragStartListener() {
            @Override
            public void back(RecyclerView.ViewHolder holder) {
                // Dragging starts from the adapter's handle callback.
                itemTouchHelper.startDrag(holder);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示选择图片对话框
     */
    public void showChoiseDialog(){
        choiseDialog = new PictureChoiseDialog(getActivity(), R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int id, Object obj) {
                switch (id){
                    case R.id.pic_choise_btn_xj:// 从相机
                        openCamera();
                        break;
                    case R.id.pic_choise_btn_tk:// 从图库
                        CropImage.startCropPicker(MModifyPictureFragment.this);
                        break;
                    default:
                        break;
                }
            }
        });
        choiseDialog.setWindowAnimation(R.style.dialog_up_anim);
        choiseDialog.show();
    }

    private void openCamera(){
        if (FileUtils.isExternalStorageReady()){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
            intent.putExtra(MediaStore.EXTRA_OUTPUT,FileUriHelper.getUriForFile(getContext(),photoFile));
            startActivityForResult(intent,REQUEST_CAMERA);
        }
    }

    /**
     * The crop output width is set to the screen width.
     */
    private void cropPicture(Uri sourceUri,Uri destUri) {
        CropImage.cropImage(this, //fragment
                sourceUri, //Source Uri
                destUri, // Destination Uri
                AppHelper.screenWidth);// width
    }

    private void onCropResult(int resultCode, Intent data) {
        // choiseDialog must already exist, which holds when the crop was started from
        // showChoiseDialog.
        choiseDialog.dismiss();

        if (resultCode == Activity.RESULT_OK) {
            // A gallery crop was written to photoFile and a camera crop to thumbFile, matching the
            // destinations chosen in onActivityResult.
            File file = requestCode == CropImage.REQUEST_PICK ? photoFile : thumbFile;
            addPictureFile(file);
        }
    }

    private void addPictureFile(File file){
        if (pictures == null){
            pictures = new ArrayList<>();
        }

        // A picture that holds a bitmap is treated as local by submitPictures, which uploads
        // whenever any such bitmap is present.
        Bitmap bitmap = PluginImageHelper.readRotatedBitmap(getActivity(),file);

        MPictureResult.MPictureData pictureData = new MPictureResult.MPictureData();
        pictureData.setBitmap(bitmap);
        pictureData.setUploaded(false);

        pictures.add(pictureData);

        // With no adapter yet, because showPicture has not run, the first added picture creates
        // it.
        if (adapter == null) {
            adapter = new MModifyPictureAdapter(pictures, getContext());
            recyclerView.setAdapter(adapter);
        } else {
            // The new item is at the end; with 3 items after the add, position 2 is inserted.
            adapter.notifyItemInserted(pictures.size() != 0 ? pictures.size() - 1 : 0);
        }

        // Reaching 24 pictures hides the add button, which onDelete shows again.
        if (pictures.size() == 24){// 隐藏选择图片按钮
            ((MGoodsModifyActivity)getActivity()).addBtn.setVisibility(View.GONE);
        }
    }

    //提交图片
    private void submitPictures(){
        // A null list means nothing was loaded or added, so the user is asked to retry.
        if (pictures == null){
            ToastUtils.showToast(getContext(), getString(R.string.qingzhongshi_dqr));
            return;
        }

        // Sort numbers are 1-based in the current list order, so after a drag the top item gets
        // "1". uploadSuccess later finds pictures by these strings.
        for (int i = 0; i < pictures.size(); i++) {
            MPictureResult.MPictureData pictureData = pictures.get(i);
            pictureData.setSort(String.valueOf(i+1));
        }

        // Reset before a new batch, so counts left over from an earlier submit cannot settle this
        // one early.
        pendingUploads = 0;
        finishedUploads = 0;

        // When no picture has a bitmap, the order and the set of pictures are saved directly
        // without uploading.
        boolean needUpload = false;
        for (MPictureResult.MPictureData pictureData : pictures){
            if (pictureData.getBitmap() != null){
                needUpload  = true;
                break;
            }
        }

        if (!needUpload) {
            presenter.modifyPicture(this, pictures, goodsId);
        } else {
            presenter.uploadPicture(getContext(),pictures,goodsId);
        }

    }

    @Override
    public void uploadSuccess(String... s) {
        // The first argument is the sort number of the uploaded picture and the second is the JSON
        // response text.
        String sort = s[0];
        String element = s[1];

        // Reads data.is_success and data.resource_id from the response.
        boolean isSuccess = (Boolean) JsonUtils.getJsonValue(element, "data", "is_success");
        String resourceId = JsonUtils.getJsonValue(element, "data", "resource_id").toString();

        if (isSuccess) {
            for (MPictureResult.MPictureData pictureData : pictures) {
                // Matches the response to the picture whose sort string equals the one returned,
                // for example "3" for the third item at submit time.
                if (pictureData.getSort().equals(sort)) {
                    pictureData.setUploaded(true);
                    pictureData.setResource_id(resourceId);
                    break;
                }
            }
        }

        // Until the counts are equal, other uploads are still outstanding and nothing more is
        // done.
        if (pendingUploads == finishedUploads) {
            boolean allUploaded = true;
            for (MPictureResult.MPictureData pictureData : pictures) {
                // A picture counts as done only if it has a non-empty resource id, so pictures
                // loaded from the server must already carry one.
                if (StringUtils.isNullOrEmpty(pictureData.getResource_id())) {
                    allUploaded = false;
                    break;
                }
            }

            if (!allUploaded) {
                LoadingDialog.dismissCurrent();
                retryDialog = new MessageDialog(getActivity(),R.style.Translucent_NoTitle,dialogCallback,getString(R.string.tishi_yvm),"图片上传失败，是否重新上传?",null,true);
                retryDialog.show();
            } else {
                LoadingDialog.dismissCurrent();
                presenter.modifyPicture(this, pictures, goodsId);
            }
        }
    }

    @Override
    public void uploadFailure() {
        // Failures also settle only once the counts are equal; when every picture then has an id,
        // nothing more happens here.
        if (pendingUploads == finishedUploads) {
            LoadingDialog.dismissCurrent();

            boolean allUploaded = true;
            for (MPictureResult.MPictureData pictureData : pictures) {
                if (StringUtils.isNullOrEmpty(pictureData.getResource_id())) {
                    allUploaded = false;
                    break;
                }
            }

            if (!allUploaded) {
                retryDialog = new MessageDialog(getActivity(),R.style.Translucent_NoTitle,dialogCallback,getString(R.string.tishi_yvm),"图片上传失败，是否重新上传?",null,true);
                retryDialog.show();
            }
        }
    }

    @Override
    public void modifyPicterSuccess() {
        ToastUtils.showToast(getActivity(), getString(R.string.xiugaitu_xth) );
        // The activity can be null if the fragment was detached before the response arrived.
        if (getActivity() != null) {
            ((MGoodsModifyActivity) getActivity()).onPictureModified();
        }
    }

    @Override
    public void modifyFailure() {
        ToastUtils.showToast(getActivity(), getString(R.string.xiugaitu_z0y));
    }

    /**
     * Button 1 of the retry dialog reruns submitPictures, which renumbers the pictures and resets
     * the counters. Button 2 dismisses the dialog and shows a cancel message.
     */
    private TimedCallback dialogCallback = new TimedCallback() {
        @Override
        public void callBack(int id, Object obj) {
            switch (id){
                case 1:// 重新上传
                    submitPictures();
                    break;
                case 2:// 取消上传
                    retryDialog.dismiss();
                    ToastUtils.showToast(getActivity(), getString(R.string.quxiaoxiu_pdk));
                    break;
                default:
                    break;
            }
        }
    };
}
