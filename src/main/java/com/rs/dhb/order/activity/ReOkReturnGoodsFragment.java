/*
 * Runs the screen where a user confirms returning goods from one order, attaches up to five
 * photos, writes a reason and submits. initData must run before onCreateView, because view setup
 * and the totals read the order lines and contact fields that initData stores. Submitting posts
 * the return lines with callback code 506. On success, any photos are written to JPEG files and
 * uploaded one by one. Upload replies are counted against uploadTotal, and failures lead to a
 * retry dialog. Once every photo is uploaded, or the user gives up, the screen opens
 * ReturnGoodsActivity with the returns number and finishes the host activity.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnGoodsAdapter2;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.utils.FileUriHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.order.model.ReturnSubmitItem;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.image.crop.CropImage;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货提交订单
 */

@SuppressLint({"NewApi", "ValidFragment"})
public class ReOkReturnGoodsFragment extends DHBFragment implements NetworkCallback {
    // Page name that onResume and onPause pass to the analytics start and end calls, so each
    // visible period is recorded under this one name.
    private static final String TAG = "ReOkReturnGoodsFragment";

    View rootView;
    // Order lines being returned, set by initData. Each line's getSelCount is the quantity
    // returned and getOrders_price is the unit price sent to the server.
    private List<OrderList> orderList;
    private String orderNumber;
    // Optional signature. It stays null unless initData receives one, and it is sent as
    // returnsSign only when it is not null.
    private String signature;
    private ReturnGoodsAdapter2 adapter;
    // True while img1 shows a photo instead of the add image. addImage fills img1 only after img2
    // to img5 are all in use, so a true value means all five slots are full.
    private boolean hasFirstImage;
    // Bitmaps waiting for upload, keyed by the String form of the slot view's id. Successful
    // uploads remove their entry, so after an upload round the map holds only the failures.
    private Map<String, Bitmap> imageMap = new HashMap<String, Bitmap>();
    private MessageDialog dialog;
    // Returns number read from the 506 reply and passed as the "submit" extra to
    // ReturnGoodsActivity. It stays null if the reply has no usable data.
    private String returnsNum;
    // Returns id read from the 506 reply. uploadImages sends it as content_id so the server can
    // attach the photos to this return.
    private String returnsId;

    /* 联系人姓名 */
    private String contactName;
    /* 联系人电话 */
    private String phone;
    /* 收货地址 */
    private String address;

    // Host activity cast in onCreateView, so a host that does not implement EventCallback fails
    // there with a ClassCastException.
    private EventCallback callback;

    @BindView(R.id.add_extra_consignee_contact)
    TextView mContactTv;
    @BindView(R.id.add_extra_consignee_phone)
    TextView mPhoneTv;
    @BindView(R.id.add_extra_consignee_address)
    TextView mAddressTv;
    @BindView(R.id.return_goods_item)
    RealHeightListView pullLV;
    @BindView(R.id.return_goods_ok)
    Button okBtn;
    @BindView(R.id.return_goods_price)
    TextView priceV;
    @BindView(R.id.return_goods_count)
    TextView goodsCountV;
    // Five photo slots. The containers img2_l to img5_l start hidden and become visible when their
    // slot holds a photo, while img1 doubles as the add button.
    @BindView(R.id.add_extra_img1)
    RelativeLayout img1;
    @BindView(R.id.add_extra_img2)
    RelativeLayout img2;
    @BindView(R.id.add_extra_img3)
    RelativeLayout img3;
    @BindView(R.id.add_extra_img4)
    RelativeLayout img4;
    @BindView(R.id.add_extra_img5)
    RelativeLayout img5;
    @BindView(R.id.add_extra_img1_l)
    RelativeLayout img1_l;
    @BindView(R.id.add_extra_img2_l)
    RelativeLayout img2_l;
    @BindView(R.id.add_extra_img3_l)
    RelativeLayout img3_l;
    @BindView(R.id.add_extra_img4_l)
    RelativeLayout img4_l;
    @BindView(R.id.add_extra_img5_l)
    RelativeLayout img5_l;

    // Delete marker shown over img1 only while hasFirstImage is true.
    @BindView(R.id.add_extra_img1_del)
    ImageView imgV;
    @BindView(R.id.add_extra_remak)
    EditText editTextV;

    @BindView(R.id.add_extra_remak_count)
    TextView maxV;
    @BindView(R.id.add_extra_price)
    TextView whole_priceV;

    // Recomputes the count and total from a Map<Integer, OrderList> passed as the click tag.
    // Unlike updateTotals, it adds each entry's orders_price as it is, without multiplying by
    // quantity. For example, entries priced 12.5 and 3 give a count of 2 and a total of 15.5,
    // formatted with the configured price accuracy.
    private ViewCallback adapterListener = new ViewCallback() {

        @Override
        public void valueChange(int tag, Object value) {

        }

        @Override
        public void adapterViewClicked(int viewId, View below, Object tag) {
            if (tag != null) {
                @SuppressWarnings("unchecked")
                Map<Integer, OrderList> map = (Map<Integer, OrderList>) tag;
                goodsCountV.setText("" + map.size());
                double summerPrice = 0;
                for (Integer key : map.keySet()) {
                    summerPrice += NumberUtils.toDouble(map.get(key).getOrders_price());
                }
                // Accuracy defaults to 0 when the configured string is empty. A non-numeric value
                // would make Integer.valueOf throw NumberFormatException.
                int price_accuracy = 0;
                if (!StringUtils.isEmpty(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
                    price_accuracy = Integer.valueOf(DhbApplication.config
                            .getGoods_set().getPrice_accuracy());
                }
                priceV.setText(NumberUtils.format(summerPrice, price_accuracy));
                whole_priceV.setText(NumberUtils.format(summerPrice, price_accuracy));
            }
        }
    };

    // Sums unit price times selected quantity over all order lines and skips lines whose price is
    // empty. For example, a line at 10.5 with quantity 2 and a line at 4 with quantity 3 give 21 +
    // 12 = 33.
    private void updateTotals() {
        double whole_price = 0;
        for (OrderList list : orderList) {
            if (!StringUtils.isEmpty(list.getOrders_price())) {
                double orders_price = Double.valueOf(list.getOrders_price());
                //遍历单个商品的价格*购买数量相加
                whole_price += orders_price * Double.valueOf(list.getSelCount());
            }
        }
        int price_accuracy = 0;
        if (!StringUtils.isEmpty(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
            price_accuracy = Integer.valueOf(DhbApplication.config
                    .getGoods_set().getPrice_accuracy());
        }
        priceV.setText(NumberUtils.format(whole_price, price_accuracy));
        whole_priceV.setText(NumberUtils.format(whole_price, price_accuracy));
        // Shows the number of order lines, not the sum of their quantities.
        goodsCountV.setText("" + orderList.size());
    }

    // Expects an Object[] with at least six entries: order number, List<OrderList>, signature or
    // null, contact name, phone and address. The list cast is unchecked, so a wrong element type
    // only fails later, when the list is read.
    public void initData(Object data) {
        Object[] arr = (Object[]) data;
        this.orderNumber = (String) arr[0];
        this.orderList = (List<OrderList>) arr[1];
        if (arr[2] != null) {
            this.signature = (String) arr[2];
        }
        this.contactName = (String) arr[3];
        this.phone = (String) arr[4];
        this.address = (String) arr[5];
        /**
         * 临时存放图片的文件夹
         * */
        tempDir = new File(Environment.getExternalStorageDirectory(), "DHB_Temp");
        // Creates the temp folder only when it is missing.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
    }

    // Only RESULT_OK results are handled. A cancelled camera, gallery or crop screen changes
    // nothing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 从图库选取的图片
                case CropImage.REQUEST_PICK:
                    // REQUEST_PICK is the gallery pick and REQUEST_CROP the crop result. The source code is
                    // remembered because the crop result no longer carries it.
                    this.requestCodeRecord = requestCode;
                    // A gallery pick is cropped into photoFile, while a camera shot, already saved
                    // in photoFile, is cropped into cutPhotoFile. handleCropResult uses
                    // requestCodeRecord to read back the file that received the crop output.
                    startCrop(data.getData(), Uri.fromFile(photoFile));
                    break;
                // 裁剪完成
                case CropImage.REQUEST_CROP:
                    handleCropResult(resultCode, data);
                    break;
                case REQUEST_CAMERA:
                    this.requestCodeRecord = requestCode;
                    startCrop(FileUriHelper.getFileUri(getContext(), photoFile), Uri.fromFile(cutPhotoFile));
                    break;
            }
        }
    }

    // Hands the source, the destination and the screen width to the crop helper, whose result
    // returns as CropImage.REQUEST_CROP.
    private void startCrop(Uri from, Uri to) {
        /* 开始裁剪 */
        CropImage.cropImage(this, from, to, AppHelper.screenWidth);
    }

    // Closes the picture choice dialog, then decodes the cropped file with rotation correction and
    // places the bitmap in the next free slot.
    private void handleCropResult(int resultCode, Intent data) {
        pictureDialog.dismiss();
        if (resultCode == Activity.RESULT_OK) {
            Bitmap cropBitmap = PluginImageHelper.readRotatedBitmap(getContext(),
                    requestCodeRecord == CropImage.REQUEST_PICK ? photoFile : cutPhotoFile);
            addImage(cropBitmap);
        }
    }

    // Fills the first hidden container in the order img2, img3, img4, img5, and uses img1 only
    // when all four are visible. For example, with img2 and img3 showing, the next photo goes into
    // img4. After img1 is filled, a tap on it deletes its photo instead of adding one, which caps
    // the count at five.
    private void addImage(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        if (img2_l.getVisibility() == View.GONE) {
            img2_l.setVisibility(View.VISIBLE);
            img2.setBackgroundDrawable(drawable);
            this.imageMap.put(String.valueOf(img2.getId()), bitmap);
        } else if (img3_l.getVisibility() == View.GONE) {
            img3_l.setVisibility(View.VISIBLE);
            img3.setBackgroundDrawable(drawable);
            this.imageMap.put(String.valueOf(img3.getId()), bitmap);
        } else if (img4_l.getVisibility() == View.GONE) {
            img4_l.setVisibility(View.VISIBLE);
            img4.setBackgroundDrawable(drawable);
            this.imageMap.put(String.valueOf(img4.getId()), bitmap);
        } else if (img5_l.getVisibility() == View.GONE) {
            img5_l.setVisibility(View.VISIBLE);
            img5.setBackgroundDrawable(drawable);
            this.imageMap.put(String.valueOf(img5.getId()), bitmap);
        } else {
            hasFirstImage = true;
            img1.setBackgroundDrawable(drawable);
            this.imageMap.put(String.valueOf(img1.getId()), bitmap);
            imgV.setVisibility(View.VISIBLE);
        }
    }


    // Does nothing when storage is not ready. Otherwise the camera writes its full image to
    // photoFile through a content URI, and the result returns with REQUEST_CAMERA.
    private void takePhoto() {
        if (FileUtils.isStorageReady()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            /** 设置拍照之后存放的路径,以及名称 **/
            Uri uri = FileUriHelper.getFileUri(getContext(), photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    // Returns silently when there are no order lines. The loading dialog is shown before
    // validation, so each validation exit has to dismiss it.
    private void submit() {

        if (orderList == null || orderList.size() == 0) {
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String strUrl = C.BaseUrl;
        Map<String, String> value = new HashMap<String, String>();

        /* 向服务器提交的参数 */
        value.put("skey", AppHelper.appName);
        String remak = editTextV.getText().toString();
        if (StringUtils.isEmpty(remak)) {
            ToastUtils.show(getContext(), getString(R.string.qingtianxie_vjb));
            LoadingDialog.dismissCurrent();
            return;
        }
        // A reason shorter than four characters is rejected. For example, "abc" fails and "abcd"
        // passes.
        if (remak.length() < 4) {
            ToastUtils.show(getContext(), getString(R.string.qingshuru_tjg));
            LoadingDialog.dismissCurrent();
            return;
        }
        value.put("returns_reason", remak);
        value.put("source_device", "android");
        List<ReturnSubmitItem> returnItems = new ArrayList<ReturnSubmitItem>();
        ReturnSubmitItem reItem;

        // Builds one submit item per order line, copies the order number into each, and takes the
        // conversion number from the line's goods, which must not be null.
        for (OrderList list : this.orderList) {
            reItem = new ReturnSubmitItem();
            reItem.setOrders_list_id(list.getOrders_list_id());
            reItem.setOrders_num(orderNumber);
            reItem.setGoods_id(list.getGoods_id());
            reItem.setOptions_id(list.getOptions_id());
            reItem.setReturns_number(list.getSelCount());
            reItem.setReturns_price(list.getOrders_price());
            reItem.setConversion_number(list.getGoods().getConversion_number());
            returnItems.add(reItem);
        }
        // The item list becomes a JSON string that sits as one value inside the val JSON.
        value.put("returnslist", new Gson().toJson(returnItems));
        if (this.signature != null) {
            value.put("returnsSign", this.signature);
        }
        // The c and a parameters choose the server controller and action. val carries the whole
        // value map as JSON.
        Map<String, String> getValue = new HashMap<String, String>();
        getValue.put("c", "DingHuo");
        getValue.put("a", "returnsGoodsSubmit");
        getValue.put("val",
                JsonUtils.mapToJson(value));
        // Code 506 routes the reply to the matching case in networkSuccess.
        HttpHelper.postFragment(this, strUrl, 506,
                getValue);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_re_return_goods, null);
        ButterKnife.bind(this, rootView);
        callback = (EventCallback) getActivity();
        initViews();
        // Needs the bound views and the orderList from initData, which is why it runs after
        // initViews.
        updateTotals();
        // Both files have fixed names, so each new photo overwrites the previous one. Earlier
        // photos are already decoded bitmaps in imageMap, so the overwrite does not affect them.
        photoFile = FileUtils.createFile(CUT_PICTURE_DIR + "/" + PHOTO_FILE_NAME);
        cutPhotoFile = FileUtils.createFile(CUT_PICTURE_DIR + "/" + CUT_PICTURE_FILE_NAME);
        return rootView;
    }

    private void initViews() {
        /* 联系人 */
        this.mContactTv.setText(contactName);
        /* 联系电话 */
        this.mPhoneTv.setText(phone);
        /* 收货地址 */
        this.mAddressTv.setText(TextUtils.isEmpty(address) ? getString(R.string.consignee_address_none) : address);

        // The adapter shares the same orderList instance that updateTotals and submit read.
        this.pullLV.setAdapter(adapter = new ReturnGoodsAdapter2(orderList, getContext()));

        this.okBtn.setText(getString(R.string.queding_mqj));
        this.okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Every slot gets a listener that chooses its action by the clicked view's id.
        img1.setOnClickListener(new ImageSlotClickListener());
        img2.setOnClickListener(new ImageSlotClickListener());
        img3.setOnClickListener(new ImageSlotClickListener());
        img4.setOnClickListener(new ImageSlotClickListener());
        img5.setOnClickListener(new ImageSlotClickListener());
        editTextV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = editTextV.getText().toString().length();
                // Only updates the counter text against a fixed "100". This watcher does not limit
                // the length itself.
                maxV.setText(count + "/" + "100");
            }
        });
    }

    // Recycles every retained bitmap before dropping the map, so none of them can be drawn
    // afterwards.
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (String key : this.imageMap.keySet()) {
            imageMap.get(key).recycle();
        }
        this.imageMap.clear();
    }

    // A tap on img1 either clears its photo or opens the camera or gallery chooser. A tap on any
    // other slot removes that slot's photo. If img1 holds a photo, that photo moves into the freed
    // slot and img1 reverts to the add image, which keeps photos packed into img2 to img5. For
    // example, with all five full, tapping img3 moves img1's bitmap into img3.
    private class ImageSlotClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_extra_img1:
                    /* 删除选择 */
                    if (hasFirstImage) {
                        hasFirstImage = false;
                        img1.setBackgroundResource(R.drawable.add);
                        imgV.setVisibility(View.GONE);
                        imageMap.remove(String.valueOf(img1.getId()));
                    } else {
                        pictureDialog = new PictureChoiseDialog(getContext(),
                                R.style.Translucent_NoTitle, new TimedCallback() {

                            @Override
                            public void callBack(int viewId, Object tag) {
                                // pic_choise_btn_xj starts the camera. pic_choise_btn_tk starts
                                // the crop helper's gallery flow, which returns as
                                // CropImage.REQUEST_PICK.
                                switch (viewId) {
                                    case R.id.pic_choise_btn_xj:
                                        takePhoto();
                                        break;
                                    case R.id.pic_choise_btn_tk:
                                        CropImage.startCrop(ReOkReturnGoodsFragment.this);
                                        break;
                                }
                            }
                        });
                        pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
                        pictureDialog.show();
                    }
                    break;
                case R.id.add_extra_img2:
                    // The slot's own entry is removed first, so the bitmap moved from img1 can
                    // take over this key without being lost.
                    imageMap.remove(String.valueOf(img2.getId()));
                    if (hasFirstImage) {
                        img1.setBackgroundResource(R.drawable.add);
                        imgV.setVisibility(View.GONE);
                        Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        img2.setBackgroundDrawable(drawable);
                        imageMap.remove(String.valueOf(img1.getId()));
                        imageMap.put(String.valueOf(img2.getId()), bitmap);
                        hasFirstImage = false;
                    } else {
                        // With nothing in img1 to move, the slot is hidden, which lets addImage
                        // reuse it.
                        img2_l.setVisibility(View.GONE);
                    }
                    break;
                case R.id.add_extra_img3:
                    imageMap.remove(String.valueOf(img3.getId()));
                    if (hasFirstImage) {
                        img1.setBackgroundResource(R.drawable.add);
                        imgV.setVisibility(View.GONE);
                        Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        img3.setBackgroundDrawable(drawable);
                        imageMap.remove(String.valueOf(img1.getId()));
                        imageMap.put(String.valueOf(img3.getId()), bitmap);
                        hasFirstImage = false;
                    } else {
                        img3_l.setVisibility(View.GONE);
                    }
                    break;
                case R.id.add_extra_img4:
                    imageMap.remove(String.valueOf(img4.getId()));
                    if (hasFirstImage) {
                        img1.setBackgroundResource(R.drawable.add);
                        imgV.setVisibility(View.GONE);
                        Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        img4.setBackgroundDrawable(drawable);
                        imageMap.remove(String.valueOf(img1.getId()));
                        imageMap.put(String.valueOf(img4.getId()), bitmap);
                        hasFirstImage = false;
                    } else {
                        img4_l.setVisibility(View.GONE);
                    }
                    break;
                case R.id.add_extra_img5:
                    imageMap.remove(String.valueOf(img5.getId()));
                    if (hasFirstImage) {
                        img1.setBackgroundResource(R.drawable.add);
                        imgV.setVisibility(View.GONE);
                        Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        img5.setBackgroundDrawable(drawable);
                        imageMap.remove(String.valueOf(img1.getId()));
                        imageMap.put(String.valueOf(img5.getId()), bitmap);
                        hasFirstImage = false;
                    } else {
                        img5_l.setVisibility(View.GONE);
                    }
                    break;
            }

        }

    }

    // Ends the analytics page that onResume started, keeping the start and end calls paired.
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

    // Sets uploadTotal to the current map size, so a retry resends only the photos still waiting.
    // It then writes each bitmap to DHBupload/<key> and uploads it under that key. Each reply
    // comes back with FileUtils.REQUEST_UPLOAD.
    private void uploadImages() {
        this.uploadTotal = this.imageMap.size();
        LoadingDialog.show(getContext(), "");
        //文件上传 (单个图片上传)
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppHelper.appName);
        Map<String, String> json = new HashMap<String, String>();
        json.put("content_table", "business_returns");
        json.put("content_id", returnsId);
        map.put("content", JsonUtils.mapToJsonArray(json));
        Map<String, String> getValue = new HashMap<String, String>();
        getValue.put("c", "DingHuo");
        getValue.put("a", "uploadAttachment");
        getValue.put("val", JsonUtils.mapToJson(map));
        // --创建文件保存图片后上传
        String PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DHBupload";
        File destDir = new File(PATH);

        // Creates the upload folder only when it is missing.
        if (!destDir.exists() && !destDir.isDirectory()) {
            destDir.mkdirs();
        }
        for (String key : this.imageMap.keySet()) {
            try {
                Bitmap b = this.imageMap.get(key);
                // Files are named by slot key, so a retry overwrites the file from the previous
                // attempt.
                File file = new File(PATH + "/" + key);
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                // Each bitmap is written as JPEG at quality 80 before upload. An IOException counts
                // as a failed result for that image.
                b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                String strUrl = C.BaseUrl;
                FileUtils.uploadFile(strUrl,
                        key, file, getValue,
                        this);
            } catch (IOException e) {
                e.printStackTrace();
                networkFailure(FileUtils.REQUEST_UPLOAD, null);
            }
        }
    }

    @Override
    public void networkSuccess(int callbackCode, Object result) {
        switch (callbackCode) {
            case 506:
                ToastUtils.show(getContext(), getString(R.string.tijiaochenggong_csk));
                try {
                    // Reads returns_num and returns_id from the reply's data object. On a
                    // JSONException they keep their old values and the flow continues.
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject data = json.getJSONObject("data");
                    if (!data.equals("") && !data.equals("{}")) {
                        returnsNum = data.getString("returns_num");
                        returnsId = data.getString("returns_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When photos exist, moving on to the next screen waits for the upload replies
                // instead of happening here.
                if (this.imageMap != null && this.imageMap.size() > 0) {
                    uploadImages();
                    return;
                }
                // No photos: goes straight to ReturnGoodsActivity and finishes the host activity.
                Intent intent1 = new Intent(getActivity(),
                        ReturnGoodsActivity.class);
                intent1.putExtra("submit", returnsNum);

                AppHelper.startActivityWithRightSlide(intent1, getActivity());
                getActivity().finish();
                break;
            // REQUEST_UPLOAD is the per-image upload result. arr[0] is the slot key and arr[1] is the server
            // reply.
            case FileUtils.REQUEST_UPLOAD:
                // Every upload reply is counted, whether it succeeded or not, so the round ends
                // when the count reaches uploadTotal.
                this.uploadCount++;
                String[] arr = (String[]) result;
                //上传成功后从imageMap中移除
                String key = arr[0];
                // Only a server success removes the key, so failed photos stay in imageMap for a
                // retry.
                if (JsonUtils.isSuccess(arr[1])) {
                    this.imageMap.remove(key);
                    if (this.uploadCount == this.uploadTotal) {
                        LoadingDialog.dismissCurrent();
                    }
                    // Moves on only when every reply is in and nothing is left to upload.
                    if (this.uploadCount == this.uploadTotal && this.imageMap.isEmpty()) {
                        Intent intent = new Intent(getActivity(),
                                ReturnGoodsActivity.class);
                        intent.putExtra("submit", returnsNum);

                        AppHelper.startActivityWithRightSlide(intent,
                                getActivity());
                        getActivity().finish();
                    }
                }
                // For example, with uploadTotal 3, two successes and one failure leave one entry
                // after the third reply. The count then resets to 0 and the retry dialog opens.
                if (this.uploadCount == this.uploadTotal) {
                    if (!this.imageMap.isEmpty()) {
                        this.uploadCount = 0;
                        this.dialog = new MessageDialog(getContext(), R.style.Translucent_NoTitle,
                                dialogCallback, getString(R.string.tishi_yvm),
                                "图片上传失败，是否重新上传?", null);
                        this.dialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void networkFailure(int callbackCode, Object result) {
        // Failures are counted like successes, so a round with any failure still reaches
        // uploadTotal and can offer the retry.
        switch (callbackCode) {
            case FileUtils.REQUEST_UPLOAD:
                this.uploadCount++;
                LoadingDialog.dismissCurrent();
                if (this.uploadCount == this.uploadTotal) {
                    if (!this.imageMap.isEmpty()) {
                        this.uploadCount = 0;
                        LoadingDialog.dismissCurrent();
                        this.dialog = new MessageDialog(getContext(), R.style.Translucent_NoTitle,
                                dialogCallback, getString(R.string.tishi_yvm),
                                "图片上传失败，是否重新上传?", null);
                        this.dialog.show();
                    }
                }
                break;
        }
    }

    // Button 1 retries the photos still in imageMap. Button 2 drops them and opens
    // ReturnGoodsActivity with the returns number anyway.
    private TimedCallback dialogCallback = new TimedCallback() {

        @Override
        public void callBack(int viewId, Object result) {
            switch (viewId) {
                case 1:
                    uploadImages();
                    break;
                case 2:
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), ReturnGoodsActivity.class);
                    intent.putExtra("submit", returnsNum);
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    getActivity().finish();
                    break;
            }
        }
    };

    // Fixed file names inside CUT_PICTURE_DIR for the camera image and the crop output.
    private static final String PHOTO_FILE_NAME = "dhb_photo.jpg";
    private static final String CUT_PICTURE_FILE_NAME = "t_dhb_photo.jpg";

    // Path returned by FileUtils.ensureDirectory for DHBCutPicture on external storage, computed
    // once when the class loads.
    private static final String CUT_PICTURE_DIR =
            FileUtils.ensureDirectory(Environment.getExternalStorageDirectory() + "/DHBCutPicture");

    // Request code used to recognize the camera result in onActivityResult.
    private static final int REQUEST_CAMERA = 1458;
    private PictureChoiseDialog pictureDialog;
    private File photoFile;
    private File cutPhotoFile;
    // Request code of the step before cropping: either the gallery pick or the camera shot.
    private int requestCodeRecord;
    private File tempDir;

    // Number of upload replies received in the current round. It is reset to 0 before each retry
    // dialog.
    private int uploadCount;
    // Number of uploads started in the current round, set by uploadImages.
    private int uploadTotal;

    public static final int MAX_COUNT = 500;
}
