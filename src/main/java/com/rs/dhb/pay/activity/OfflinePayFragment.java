/*
 * Runs an offline-payment screen that shows the amount and a date, loads the receiving accounts
 * from the server, takes up to five photos from the camera or gallery, and submits a payment
 * record. onCreateView sends the account-list request (code 801), and its success callback fills
 * the slot lists and the adapter. The submit request (code 900) returns content that is saved and
 * then sent with each picture upload. All paths end in PayFinishActivity. Attached pictures live
 * in two places: bitmaps keeps display order, and bitmapsById keys each picture by ImageView id
 * and loses entries as uploads succeed.
 */
package com.rs.dhb.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OfflinePayAccountAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.OfflineMethodResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.DatePickerDialog;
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
 * Every HTTP result arrives through the NetworkCallback methods, which branch on the integer
 * request code passed when the request was sent.
 */
public class OfflinePayFragment extends DHBFragment implements NetworkCallback {
    private static final String PAGE_TAG = "OfflienPayFragment";
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.fl_img1)
    FrameLayout flImg1;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.fl_img2)
    FrameLayout flImg2;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.fl_img3)
    FrameLayout flImg3;
    @BindView(R.id.delete3)
    ImageView delete3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.fl_img4)
    FrameLayout flImg4;
    @BindView(R.id.delete4)
    ImageView delete4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.fl_img5)
    FrameLayout flImg5;
    @BindView(R.id.delete5)
    ImageView delete5;
    @BindView(R.id.add_extra_img1_l)
    LinearLayout addImgV;
    @BindView(R.id.edt_suggestion)
    EditText remarkV;
    @BindView(R.id.tv_count)
    TextView remarkAccountV;
    @BindView(R.id.return_goods_price)
    TextView priceV;
    @BindView(R.id.offline_pay_rec_account)
    RealHeightListView rcvAccountV;
    @BindView(R.id.offline_pay_paydate)
    TextView timeV;
    @BindView(R.id.return_goods_bar)
    RelativeLayout rlSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * These three lists run in parallel, with index 0..4 matching img1..img5, fl_img1..fl_img5 and
     * delete1..delete5. They are filled only in showOfflineMethods, so until the account list
     * loads they are empty and refreshPictureViews guards every access with a size check.
     */
    private List<FrameLayout> photoFrames;
    private List<ImageView> photoViews;
    private List<ImageView> deleteViews;
    DatePickerDialog datePicker;
    private Activity activity;
    private String price;//支付金额
    private List<OfflineMethodResult.OfflineMethods> offlineMethods;
    private OfflineMethodResult.OfflineMethods selectedMethod;
    private OfflinePayAccountAdapter accountAdapter;
    private String ordersNum;//订单编号
    /**
     * Holds "T" or "F" as set by newInstance and is sent unchanged as is_combined.
     */
    private String isCombinePay;
    private int requestCode;

    /**
     * 订单支付
     */
    public static OfflinePayFragment newInstance(String price, String ordersNum) {
        // Delegates with isCombinePay false, so the submit request carries is_combined "F".
        return newInstance(price, ordersNum, false);
    }

    /**
     * 充值或订单合并支付
     */
    public static OfflinePayFragment newInstance(String price, String ordersNum, boolean isCombinePay) {
        OfflinePayFragment fragment = new OfflinePayFragment();
        // The values go into the arguments Bundle so onCreate can read them back, including when
        // the fragment is recreated. The boolean is stored as the string the server receives.
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putString("ordersNum", ordersNum);
        bundle.putString("isCombinePay", isCombinePay ? "T" : "F");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, price stays null; bindListeners then shows a failure toast and
        // attaches no listeners.
        if (null != bundle) {
            price = bundle.getString("price");
            ordersNum = bundle.getString("ordersNum");
            isCombinePay = bundle.getString("isCombinePay");
        }
    }

    public void onDataChanged(EventCallback data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and photos are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // REQUEST_PICK is the request code of gallery picks started by CropImage.pickImage.
            // The picked Uri is resolved to a file path and decoded.
            if (requestCode == CropImage.REQUEST_PICK) {
                this.requestCode = requestCode;
                String path = FileUriHelper.getPathFromUri(getActivity(), data.getData());
                File f = new File(path);
                Bitmap bitmap = PluginImageHelper.decodeFile(f.getAbsolutePath());
                onPictureResult(resultCode, bitmap);
            }
            // The camera app writes to photoFile, which was passed as EXTRA_OUTPUT in takePhoto,
            // so the picture is decoded from that file rather than from the result Intent.
            if (requestCode == REQUEST_CAMERA) {
                this.requestCode = requestCode;
                Bitmap bitmap = PluginImageHelper.decodeFile(photoFile.getAbsolutePath());
                onPictureResult(resultCode, bitmap);
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity is kept as the context for dialogs and is finished after each
        // navigation to PayFinishActivity.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_offline_pay, null);
        ButterKnife.bind(this, view);
        // The lists start empty here and are filled when the account list arrives.
        this.photoFrames = new ArrayList<>();
        this.photoViews = new ArrayList<>();
        deleteViews = new ArrayList<>();

        // photoFile is a single fixed path, so each camera shot overwrites the previous file.
        // Every picture is decoded into a Bitmap right away, so earlier pictures are not lost.
        photoFile = FileUtils.getFile(PHOTO_DIR + "/" + PHOTO_FILE_NAME);
        thumbFile = FileUtils.getFile(PHOTO_DIR + "/" + THUMB_FILE_NAME);
        // loadOfflineMethods only sends the request. bindListeners needs the price read in
        // onCreate, and initDatePicker needs dateCallback, which is already set as a field
        // initializer.
        loadOfflineMethods();
        bindListeners();
        initDatePicker();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the attached pictures when the fragment is destroyed.
        if (bitmapsById != null) {
            for (int key : bitmapsById.keySet()) {
                bitmapsById.get(key).recycle();
            }
            bitmapsById.clear();
        }

        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps = null;
    }

    /**
     * 请求线下支付方式列表
     */
    private void loadOfflineMethods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> offMap = new HashMap<>();
        // The inner map becomes the JSON in "val", while "c" and "a" name the server action. The
        // reply comes back to networkSuccess under code 801.
        offMap.put("skey", AppHelper.appName);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "offlineList");
        map.put("val", JsonUtils.mapToJson(offMap));

        HttpHelper.postFragment(this, url, 801, map);
    }

    /**
     * 初始化日期、金额并绑定监听
     */
    private void bindListeners() {
        // The default date uses the same yyyy-MM-dd format that dateCallback compares against and
        // that is sent as receipts_date.
        String date = DateUtils2.formatCurrentDate("yyyy-MM-dd");
        timeV.setText(date);
        // Listeners are attached only when a price is present. The price must parse as a double,
        // or Double.valueOf throws NumberFormatException.
        if (price != null && !price.equals("")) {
            priceV.setText(CommonUtils.formatPrice(Double.valueOf(price)));
            remarkV.addTextChangedListener(new RemarkWatcher());
            addImgV.setOnClickListener(new ClickHandler());
            rlSubmit.setOnClickListener(new ClickHandler());
            timeV.setOnClickListener(new ClickHandler());
            img5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhotoChoice();
                }
            });
            rcvAccountV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap sets the tapped method to "T" and every other method to "F", so the
                    // adapter can redraw the selection. For example, tapping index 1 of 3 gives F,
                    // T, F. selectedMethod is what submitPayment sends.
                    selectedMethod = offlineMethods.get(i);
                    for (int i1 = 0; i1 < offlineMethods.size(); i1++) {
                        OfflineMethodResult.OfflineMethods method = offlineMethods.get(i1);
                        if (i == i1) {
                            method.setIs_default("T");
                        } else {
                            method.setIs_default("F");
                        }

                    }
                    accountAdapter.notifyDataSetChanged();
                }
            });
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
        }
    }

    private void initDatePicker() {
        datePicker = new DatePickerDialog(getContext(), R.style.Translucent_NoTitle, dateCallback);
    }

    private PictureChoiseDialog pictureDialog;

    private void showPhotoChoice() {
        pictureDialog = new PictureChoiseDialog(activity, R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int btn_id, Object v) {
                // The camera button shoots into photoFile. The album button starts a gallery pick,
                // whose result comes back under CropImage.REQUEST_PICK.
                switch (btn_id) {
                    case R.id.pic_choise_btn_xj:
                        takePhoto();
                        break;
                    case R.id.pic_choise_btn_tk:
                        CropImage.pickImage(OfflinePayFragment.this);
                        break;
                }
            }
        });
        pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
        pictureDialog.show();
    }

    private void takePhoto() {
        // photoFile lives under PHOTO_DIR on external storage, so the camera is offered only while
        // the SD card is mounted.
        if (FileUtils.isSdCardMounted()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app receives a Uri from FileUriHelper for photoFile, not a raw path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileUriHelper.getUriForFile(getContext(), photoFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.qinganzhuang_pyq));
        }
    }


    private void cropPicture(Uri uri, Uri output) {
        CropImage.cropImage(this, uri, output, AppHelper.screenWidth);
    }


    /**
     * 截图结果回馈
     */
    private void onPictureResult(int resultCode, Bitmap bitmap) {
        // The chooser dialog is closed for both camera and gallery results. A null bitmap, for
        // example when decoding fails, adds nothing.
        if (null != pictureDialog)
            pictureDialog.dismiss();
        if (null != bitmap && resultCode == Activity.RESULT_OK) addBitmap(bitmap);
    }

    /**
     * 提交订单
     */
    private void submitPayment() {
        // If the user never tapped a row, the code falls back to the first method flagged "T".
        // That flag is set by the automatic first-row click in showOfflineMethods or by the server
        // data.
        if (selectedMethod == null && offlineMethods != null) {
            for (OfflineMethodResult.OfflineMethods methods : offlineMethods) {
                if ("T".equals(methods.getIs_default())) {
                    selectedMethod = methods;
                    break;
                }
            }
        }
        if (selectedMethod == null) {
            ToastUtils.showToast(getContext(), getString(R.string.qingxuanze_sub));
        } else {
            // The date is read back from the label, so it is whatever dateCallback last accepted,
            // or today by default.
            String receipts_date = timeV.getText().toString();
            String remark = remarkV.getText().toString();
            String bank_id = selectedMethod.getBank_id();
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;

            Map<String, String> offMap = new HashMap<>();
            offMap.put("skey", AppHelper.appName);
            offMap.put("bank_id", bank_id);
            // orders_num is left out when there is no order number. The same emptiness test later
            // chooses type "cz" or "pay" for the finish screen.
            if (!StringUtils.isNullOrEmpty(ordersNum)) {
                offMap.put("orders_num", ordersNum);
            }

            offMap.put("remark", remark);
            // The amount is the raw argument string, not the formatted text shown in priceV.
            offMap.put("amount", price);
            offMap.put("is_combined", isCombinePay);
            offMap.put("receipts_date", receipts_date);
            offMap.put("source_device", "android");

            Map<String, String> map = new HashMap<>();
            map.put("c", "DingHuo");
            map.put("a", "offlineSubmit");
            map.put("val", JsonUtils.mapToJson(offMap));

            // Code 900 routes the reply to the submit branches of networkSuccess and
            // networkFailure.
            HttpHelper.postFragment(this, url, 900, map);
        }
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.return_goods_bar:
                    // An attachment is required only when the app config's order setting asks for
                    // one. In that case at least one picture must be in bitmaps before submitting.
                    if (DhbApplication.config != null && DhbApplication.config.getOrder_set().getOffline_attachment() && bitmaps.size() == 0) {
                        ToastUtils.showToast(getContext(), getString(R.string.qingshangchuan_q52));

                    } else {
                        submitPayment();
                    }
                    break;
                case R.id.offline_pay_paydate:
                    // A picked date goes through dateCallback before it reaches the label.
                    datePicker.show();
                    break;
            }
        }
    }

    private class RemarkWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String remark = editable.toString();
            int length = remark.length();
            // The counter is rebuilt after every edit. For example, 15 characters shows "15/200".
            remarkAccountV.setText(length + "/" + 200);
        }
    }

    private File photoFile;
    private File thumbFile;
    private final static String PHOTO_FILE_NAME = "dhb_photo.jpg";
    private final static String THUMB_FILE_NAME = "t_dhb_photo.jpg";
    /**
     * Evaluated once at class load. FileUtils.createDirectory builds the DHBCutPicture folder
     * under external storage, and the value it returns becomes the base for photoFile and
     * thumbFile.
     */
    private final static String PHOTO_DIR = FileUtils.createDirectory(Environment.getExternalStorageDirectory() + "/DHBCutPicture");
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Keys are the ImageView ids of the slots showing each picture. The map is rebuilt on every
     * refresh, and successful uploads remove their entries, so whatever remains after an upload
     * round is what a retry sends.
     */
    private Map<Integer, Bitmap> bitmapsById = new HashMap<>();
    public static final int PIC_WIDTH = 500;
    public static int PIC_HEIGHT = 400;
    private final static int REQUEST_CAMERA = 1458;
    private File cacheFile;
    private boolean pending;

    private TimedCallback dateCallback = new TimedCallback() {
        @Override
        public void callBack(int btn_id, Object v) {
            String date = v.toString();
            // A comparison result of 1 rejects the date with a toast and keeps the previous one.
            // Any other result replaces the label text.
            if (DateUtils2.compareDates(date, DateUtils2.formatCurrentDate("yyyy-MM-dd")) == 1) {
                ToastUtils.showToast(getContext(), getString(R.string.xuanzede_ha9));
            } else {
                timeV.setText(date);
            }
        }
    };
    /**
     * Holds the JSON array text from the submit reply's data.content. It is sent as "content" with
     * each upload and reused unchanged when the user retries.
     */
    private String uploadContent;

    private void addBitmap(Bitmap bitmap) {

        // Position in bitmaps is the slot index, so a new picture lands in the first free slot.
        bitmaps.add(bitmap);
        refreshPictureViews();
    }

    private void refreshPictureViews() {
        // The map is cleared first so it holds only the pictures visible after this refresh.
        bitmapsById.clear();
        int i;
        // With five pictures, all five slots show a picture, including the fifth slot, which
        // otherwise serves as the add button.
        if (bitmaps.size() == 5) {
            for (i = 0; i < bitmaps.size(); i++) {
                if (photoFrames.size() > i) {
                    photoFrames.get(i).setVisibility(View.VISIBLE);
                    deleteViews.get(i).setVisibility(View.VISIBLE);
                    photoViews.get(i).setImageBitmap(bitmaps.get(i));
                    bitmapsById.put(photoViews.get(i).getId(), bitmaps.get(i));
                    final int index = i;
                    // Tapping a picture removes it by its index at the time of this refresh and
                    // redraws. Later pictures shift left; for example, removing index 1 from [a,
                    // b, c] leaves [a, c] in slots 0 and 1 and hides slot 2.
                    photoViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bitmaps.remove(index);
                            refreshPictureViews();
                        }
                    });
                }
            }
        } else {
            if (bitmaps.size() == 0) {
                // With no pictures, the first four slots and their delete icons are hidden,
                // leaving only the add slot.
                for (i = 0; i < 4; i++) {
                    if (photoFrames.size() > i) {
                        photoFrames.get(i).setVisibility(View.GONE);
                        deleteViews.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                for (i = 0; i < bitmaps.size(); i++) {
                    if (photoFrames.size() > i) {
                        photoFrames.get(i).setVisibility(View.VISIBLE);
                        deleteViews.get(i).setVisibility(View.VISIBLE);
                        photoViews.get(i).setImageBitmap(bitmaps.get(i));
                        bitmapsById.put(photoViews.get(i).getId(), bitmaps.get(i));
                        final int index = i;
                        photoViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bitmaps.remove(index);
                                refreshPictureViews();
                            }
                        });
                    }
                }
                // Frames after the last picture, up to index 3, are hidden. Their delete icons sit
                // inside those frames, so they disappear too.
                if (bitmaps.size() < 4) {
                    for (i = bitmaps.size(); i < 4; i++) {
                        if (photoFrames.size() > i) {
                            photoFrames.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // With fewer than five pictures, slot 4 is reset to the add drawable and opens the
            // photo chooser. delete5 is made INVISIBLE rather than GONE, so it still takes up its
            // space.
            if (photoViews.size() > 4) {
                photoViews.get(4).setImageResource(R.drawable.add);
                photoViews.get(4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPhotoChoice();
                    }
                });
            }
            delete5.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 801:
                // The raw reply is mapped onto OfflineMethodResult, and its data carries the
                // account list shown in rcvAccountV.
                OfflineMethodResult offlineMethodResult = (OfflineMethodResult) JsonUtils.fromJson(result.toString(), OfflineMethodResult.class);
                OfflineMethodResult.OfflineMethodData offlineMethodData = offlineMethodResult.getData();
                showOfflineMethods(offlineMethodData);
                break;
            case 900:
                // Only a reply that JsonUtils.isSuccess accepts continues; any other reply shows a
                // toast and stays on this screen.
                if (JsonUtils.isSuccess(result.toString())) {

                    try {
                        // content is saved before checking for pictures so a later retry can
                        // resend it. If parsing fails, uploadContent keeps its earlier value.
                        JSONObject jsonObj = new JSONObject(result.toString());
                        JSONObject dataOBj = jsonObj.getJSONObject("data");
                        JSONArray contents = dataOBj.getJSONArray("content");
                        this.uploadContent = contents.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no pictures to upload, the payment is finished as soon as the submit
                    // succeeds.
                    if (bitmapsById == null || bitmapsById.size() <= 0) {
                        Intent i = new Intent(activity, PayFinishActivity.class);

                        // offlineInfo passes the selected method object on to the finish screen.
                        i.putExtra("type", StringUtils.isNullOrEmpty(ordersNum) ? "cz" : "pay");
                        i.putExtra("method", "offline");
                        i.putExtra("paymoney", price);
                        i.putExtra("orderNum", ordersNum);
                        i.putExtra("offlineInfo", selectedMethod);

                        AppHelper.startActivityWithRightSlide(i, activity);
                        activity.finish();
                    } else {
                        uploadPictures(uploadContent);
                    }
                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.chongzhishibai_j3a));
                }
                break;
            case FileUtils.REQUEST_UPLOAD:
                LoadingDialog.dismissCurrent();
                uploadDoneCount++;
                // Upload replies arrive as a String array: element 0 is the tag given to
                // FileUtils.uploadFile (the view id as text) and element 1 is the server body.
                String[] strings = (String[]) result;
                String key = strings[0];
                if (JsonUtils.isSuccess(strings[1])) {

                    // Integer.valueOf turns the tag back into a boxed key equal to the map key, so
                    // the uploaded picture's entry is removed.
                    bitmapsById.remove(Integer.valueOf(key));
                    // The finish screen opens only when every expected callback has arrived and
                    // every picture has been removed as uploaded.
                    if (uploadDoneCount == expectedUploads && bitmapsById.isEmpty()) {
                        Intent i = new Intent(activity, PayFinishActivity.class);
                        i.putExtra("type", StringUtils.isNullOrEmpty(ordersNum) ? "cz" : "pay");
                        i.putExtra("method", "offline");
                        i.putExtra("paymoney", price);
                        i.putExtra("orderNum", ordersNum);
                        i.putExtra("offlineInfo", selectedMethod);

                        AppHelper.startActivityWithRightSlide(i, activity);
                        activity.finish();
                    }
                }

                // Once all callbacks are in but some entries remain, the counter resets and a
                // retry dialog appears. For example, with 3 pictures and 1 failure, the map keeps
                // 1 entry, so a retry sets expectedUploads to 1 and sends only that picture.
                if (uploadDoneCount == expectedUploads && !bitmapsById.isEmpty()) {
                    uploadDoneCount = 0;
                    reuploadDialog = new MessageDialog(getContext(), R.style.Translucent_NoTitle, submitCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                    reuploadDialog.show();
                }
                break;
        }
    }

    private void showOfflineMethods(OfflineMethodResult.OfflineMethodData data) {
        // Slot lists are filled in img1..img5 order, so slot index i always pairs frame, image and
        // delete icon i.
        photoFrames.add(flImg1);
        photoFrames.add(flImg2);
        photoFrames.add(flImg3);
        photoFrames.add(flImg4);
        photoFrames.add(flImg5);

        photoViews.add(img1);
        photoViews.add(img2);
        photoViews.add(img3);
        photoViews.add(img4);
        photoViews.add(img5);

        deleteViews.add(delete1);
        deleteViews.add(delete2);
        deleteViews.add(delete3);
        deleteViews.add(delete4);
        deleteViews.add(delete5);
        offlineMethods = data.getOfflineList();
        accountAdapter = new OfflinePayAccountAdapter(getContext().getApplicationContext(), offlineMethods);
        rcvAccountV.setAdapter(accountAdapter);
        // The first row is clicked programmatically so a method is selected by default. This runs
        // the listener from bindListeners, which exists only when a price was given.
        if (offlineMethods.size() > 0) {
            rcvAccountV.performItemClick(rcvAccountV.getChildAt(0), 0, rcvAccountV.getItemIdAtPosition(0));
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures(String contentStr) {
        // Set how many upload callbacks to wait for before any are started. Every success or
        // failure for REQUEST_UPLOAD bumps uploadDoneCount, and the finish or retry decision is made only
        // when the count reaches this number. For example, with 3 pictures the third callback
        // decides.
        expectedUploads = bitmapsById.size();
        LoadingDialog.show(getContext(), "");
        Map<String, String> offMap = new HashMap<>();
        offMap.put("skey", AppHelper.appName);
        offMap.put("content", contentStr);

        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "uploadAttachment");
        map.put("val", JsonUtils.mapToJson(offMap));
        // Each picture is written as a JPEG at quality 100 to a file named by its key in the
        // DHBupload folder on external storage, then sent as a separate upload with the same
        // action map.
        String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
        File parent = new File(directory);
        // The upload folder is created on first use, and later calls reuse it.
        if (!parent.exists() && !parent.isDirectory()) {
            parent.mkdirs();
        }
        // Each picture goes up as a separate request tagged with its key, which is the view id
        // from bitmapsById. The callback for REQUEST_UPLOAD returns that tag in strings[0], so the matching
        // entry can be removed on success.
        for (int key : bitmapsById.keySet()) {
            try {
                Bitmap bitmap = bitmapsById.get(key);
                File f = new File(directory + "/" + String.valueOf(key));
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(f));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                FileUtils.uploadFile(C.BaseUrl, String.valueOf(key), f, map, this);
            } catch (IOException e) {
                e.printStackTrace();
                // A write error is reported as an upload failure, so uploadDoneCount still reaches
                // expectedUploads and the retry decision is still made.
                networkFailure(FileUtils.REQUEST_UPLOAD, null);
            }

        }

    }

    private int uploadDoneCount;
    private int expectedUploads;

    @Override
    public void networkFailure(int requestCode, Object result) {
        switch (requestCode) {
            case 900:
                // When the submit request fails, the user is sent to the finish screen with
                // pay_status false and the same order and method extras.
                Intent i = new Intent(activity, PayFinishActivity.class);
                i.putExtra("type", StringUtils.isNullOrEmpty(ordersNum) ? "cz" : "pay");
                i.putExtra("method", "offline");
                i.putExtra("pay_status", false);
                i.putExtra("paymoney", price);
                i.putExtra("orderNum", ordersNum);
                i.putExtra("offlineInfo", selectedMethod);
                AppHelper.startActivityWithRightSlide(i, activity);
                activity.finish();
                break;
            case FileUtils.REQUEST_UPLOAD:
                // A failed upload is counted like a success but keeps its map entry. When the last
                // expected callback arrives, the remaining entries trigger the retry dialog.
                uploadDoneCount++;
                LoadingDialog.dismissCurrent();
                if (uploadDoneCount == expectedUploads && !bitmapsById.isEmpty()) {
                    uploadDoneCount = 0;
                    // The loading dialog is dismissed again before the retry dialog appears.
                    LoadingDialog.dismissCurrent();
                    reuploadDialog = new MessageDialog(getContext(), R.style.Translucent_NoTitle, submitCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                    reuploadDialog.show();
                }
                break;
        }
    }

    private MessageDialog reuploadDialog;
    /**
     * Button 1 retries only the pictures still in bitmapsById, using the saved content. Button 2
     * drops them, clears the map and opens the finish screen without offlineInfo or pay_status.
     */
    private TimedCallback submitCallback = new TimedCallback() {
        @Override
        public void callBack(int btn_id, Object v) {
            switch (btn_id) {
                case 1:
                    uploadPictures(uploadContent);
                    break;
                case 2:
                    reuploadDialog.dismiss();
                    Intent i = new Intent(activity, PayFinishActivity.class);
                    i.putExtra("type", StringUtils.isNullOrEmpty(ordersNum) ? "cz" : "pay");
                    i.putExtra("method", "offline");
                    i.putExtra("paymoney", price);
                    i.putExtra("orderNum", ordersNum);
                    bitmapsById.clear();
                    AppHelper.startActivityWithRightSlide(i, activity);
                    activity.finish();
                    break;
            }
        }

    };

    /**
     * Goes to the finish screen with pay_status false and the same extras as a failed submit, then
     * finishes the host activity.
     */
    public void back() {
        Intent intent = new Intent(activity, PayFinishActivity.class);
        intent.putExtra("type", StringUtils.isNullOrEmpty(ordersNum) ? "cz" : "pay");
        intent.putExtra("method", "offline");
        intent.putExtra("pay_status", false);
        intent.putExtra("paymoney", price);
        intent.putExtra("orderNum", ordersNum);
        intent.putExtra("offlineInfo", selectedMethod);
        AppHelper.startActivityWithRightSlide(intent, activity);
        activity.finish();
    }
}
