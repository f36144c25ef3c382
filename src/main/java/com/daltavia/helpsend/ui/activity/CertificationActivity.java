/*
 * Collects a business's verification details: four text fields and four photos, each taken with
 * the camera or picked from the gallery and uploaded as soon as it arrives, with the returned URL
 * kept for its slot. A tap on an image slot sets type and shows a camera/gallery sheet. The choice
 * sets typePhoto and requests permissions, and the permission callback starts the capture or
 * picker. onActivityResult turns the result into a File, and uploadFile posts it. Submission
 * checks every text field and all four URLs before calling authBusiness; when the screen is
 * launched with authStatus 1 or 2, the form is filled from saved business info and the submit
 * button is disabled.
 */
package com.daltavia.helpsend.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.utils.FileUtils;
import com.example.jiangjr.basic.utils.ImageFileUtil;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.example.jiangjr.basic.utils.TimeUtil;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.Constants;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.result.AuthStatusResult;
import com.daltavia.helpsend.result.UploadFileResult;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 认证提交
 */
public class CertificationActivity extends BaseAppActivity {
    /**
     * Request code for the camera capture; the gallery pick uses Constants.PHOTO_REQUEST_GALLERY,
     * so the two results are told apart in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final String TAG = "CertificationActivity.class";
    @InjectView(R.id.iv_icard_1)
    ImageView ivIcardFront;
    @InjectView(R.id.iv_icard_2)
    ImageView ivIcardBehind;
    @InjectView(R.id.iv_icard_3)
    ImageView ivIcardHandheld;
    @InjectView(R.id.iv_icard_4)
    ImageView ivIcardLicense;
    @InjectView(R.id.et_company_name)
    EditText etCompanyName;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_card_num)
    EditText etCardNum;
    @InjectView(R.id.et_tel)
    EditText etTel;
    /**
     * File the camera writes into. It is set by takePhoto before the capture starts and read back
     * in onActivityResult, so it is saved and restored with the instance state.
     */
    private File mPhotoFile;
    /**
     * Storage and camera permissions are requested together, whichever source the user picks.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private String uploadImgType = "";
    /**
     * Slot the next image belongs to, 1 to 4 as noted in onClick. It is read both when the image
     * arrives and when its upload answers.
     */
    private int type = 1;
    /**
     * Server URLs of the uploaded images, one per slot. Each stays empty until its upload
     * succeeds, and pushCertification refuses to submit while any of them is empty.
     */
    private String idcardFace = "";
    private String idcardBack = "";
    private String idcardHold = "";
    private String license = "";
    private LoginInfoBean infoBean;
    private String token = "";
    @InjectView(R.id.tv_xieyi)
    TextView mTvXieyi;
    @InjectView(R.id.bt_phone)
    Button btPush;
    private AlertDialog dialog;
    private ProgressDialog mUploadDialog;
    /**
     * 1 means camera and 2 means gallery; it is set from the action sheet and read in the
     * permission callback.
     */
    private int typePhoto = 1;
    private ProgressDialog mTijiaoDialog;


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Token and user info come from stored settings; infoBean.getId() and the token are sent
        // with the submission.
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        mUploadDialog = new ProgressDialog(mContext, "上传中...");
        mTijiaoDialog = new ProgressDialog(mContext, "提交审核...");
        // The camera app may outlive this screen: its file and slot come back with the state.
        if (savedInstanceState != null) {
            mPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
            type = savedInstanceState.getInt("type", 1);
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in initViewsAndEvents.
        outState.putSerializable("photoFile", mPhotoFile);
        outState.putInt("type", type);
    }

    private void init() {
        String notice = "<font>点击下一步即表示已阅读并同意</font>";
        String agreementLink = "<a href=\"http://www.w3school.com.cn\">《用户注册协议》</a>";

        mTvXieyi.setText(Html.fromHtml(notice + agreementLink));
        // authStatus defaults to 0 when the caller passes none, which leaves the form empty and
        // editable.
        int authStatus = getIntent().getIntExtra("authStatus", 0);
        initView(authStatus);
    }

    private void initView(int authStatus) {
        // Statuses 1 and 2 show what was already sent. Only the text and images are filled and the
        // four URL fields stay empty, so the button is disabled to keep pushCertification from
        // running. With no saved business info nothing is filled and the button stays enabled.
        if (authStatus==1||authStatus==2){
            BusinessInfoBean infoBean = SettingHelper.getBusinessInfo();
            if (infoBean!=null){
                etCompanyName.setText(infoBean.getBusinessName());
                etName.setText(infoBean.getContactName());
                etTel.setText(infoBean.getContactMobile());
                etCardNum.setText(infoBean.getIdcard());

                PicassoUtil.load(mContext,infoBean.getIdcardFace(),R.mipmap.defaultimg,ivIcardFront);
                PicassoUtil.load(mContext,infoBean.getIdcardBack(),R.mipmap.defaultimg,ivIcardBehind);
                PicassoUtil.load(mContext,infoBean.getIdcardHold(),R.mipmap.defaultimg,ivIcardHandheld);
                PicassoUtil.load(mContext,infoBean.getLicense(),R.mipmap.defaultimg,ivIcardLicense);
                if (authStatus==1){
                    btPush.setText("等待审核");
                }else if(authStatus==2){
                    btPush.setText("已审核通过");
                    btPush.setBackground(getResources().getDrawable(R.drawable.sava_btn_dismiss));

                }
                btPush.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.iv_icard_1, R.id.iv_icard_2, R.id.iv_icard_3, R.id.iv_icard_4, R.id.bt_phone, R.id.tv_xieyi})
    public void onClick(View view) {
        // One handler serves all six bound views and chooses its branch by view ID.
        switch (view.getId()) {
            case R.id.tv_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "https://www.company.example/wx/qsxy.html");
                readyGo(PubWebViewBaseActivity.class,bundle);
                break;
            case R.id.bt_phone:
                pushCertification();
                break;

            // Every image slot opens the same sheet and differs only in the value it gives to
            // type.
            case R.id.iv_icard_1:
                selectDialog();
                //type = 1 身份证正面，2 反面，3 手持，4 营业执照
                type = 1;
                break;
            case R.id.iv_icard_2:
                selectDialog();
                type = 2;
                break;
            case R.id.iv_icard_3:
                selectDialog();
                type = 3;
                break;
            case R.id.iv_icard_4:
                selectDialog();
                type = 4;
                break;
        }
    }

    private void pushCertification() {
        // Checks run in this order and stop at the first failure with a toast: company name,
        // contact name, phone by StringUtil.isMobile, ID card number, then the four uploaded image
        // URLs. For example, a valid phone with an empty ID number reports the ID number even if
        // no photo has been uploaded.
        String companyName = etCompanyName.getText().toString();
        String name = etName.getText().toString();
        String tel = etTel.getText().toString();
        String cardNum = etCardNum.getText().toString();

        if (StringUtil.isNull(companyName)) {
            ToastUtils.showShortMessage(mContext, "请填写公司名称");
            return;
        }
        if (StringUtil.isNull(name)) {
            ToastUtils.showShortMessage(mContext, "请填写联系人姓名");
            return;
        }
        if (!StringUtil.isMobile(tel)) {
            ToastUtils.showShortMessage(mContext, "请填写正确的联系电话");
            return;
        }
        if (StringUtil.isNull(cardNum)) {
            ToastUtils.showShortMessage(mContext, "请填写正确的身份证号码");
            return;
        }
        if (StringUtil.isNull(idcardFace)) {
            ToastUtils.showShortMessage(mContext, "请上传身份证头像面原件");
            return;
        }
        if (StringUtil.isNull(idcardBack)) {
            ToastUtils.showShortMessage(mContext, "请上传身份证国徽面原件");
            return;
        }
        if (StringUtil.isNull(idcardHold)) {
            ToastUtils.showShortMessage(mContext, "请上传手持照片原件");
            return;
        }
        if (StringUtil.isNull(license)) {
            ToastUtils.showShortMessage(mContext, "请上传一级或二级营业执照原先");
            return;
        }
        //执行提交
        mTijiaoDialog.show();
        // On success the button is disabled and shows pending review, which matches status 1 in
        // initView. On failure the progress dialog is closed, the reason shown and the form stays
        // editable.
        mHttpConnect.authBusiness(new GsonResponseHandler<AuthStatusResult>(AuthStatusResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthStatusResult result) {
                mTijiaoDialog.hide();
                AlertView alertView = new AlertView("提示",
                        "提交审核成功,审核通过后我们将第一时间通知您",
                        null,
                        new String[]{"确定"},
                        null,
                        mContext,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the only button, 确定; it goes on to MainActivity through
                        // readyGoThenKill.
                        if (position==0){
                            readyGoThenKill(MainActivity.class);
                        }
                    }
                });
                alertView.show();
                // Disabling the button means it can't be pressed again for a second submission
                // after a success.
                btPush.setEnabled(false);
                btPush.setText("等待审核");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthStatusResult result, Throwable e) {
                mTijiaoDialog.hide();
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, infoBean.getId(), token, tel, name, companyName, idcardFace, idcardBack, idcardHold, license, cardNum);

    }


    public void selectDialog() {
        // Action sheet with a cancel button and two items: position 0 is the camera and 1 is the
        // gallery. Any other position is ignored.
        AlertView mAlertView = new AlertView(null, null, "取消",
                null,
                new String[]{"拍照","从相册中选择"},
                mContext,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        typePhoto = 1;
                        requestPermission(permissions);
                        break;

                    case 1:
                        typePhoto = 2;
                        requestPermission(permissions);
                        break;
                }
            }
        });
        mAlertView.show();
    }

    private void takePhoto() {
        // With EXTRA_OUTPUT set, the camera app writes the full image to that URI instead of
        // returning it, so onActivityResult reads mPhotoFile.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //用时间戳区分每张图片
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat(), "com.daltavia.helpsend");
        // mPhotoFile is already assigned here, so a missing SD card returns with the file
        // reference set but no capture started.
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //当前SDK版本大于等于24
            Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            //当前SDK版本小于24
            Uri imageUri = Uri.fromFile(mPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);//照相
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imgData) {
        super.onActivityResult(requestCode, resultCode, imgData);
        System.out.println(requestCode+"===="+resultCode);
        // For a camera result the image is already in mPhotoFile, and it is uploaded into the slot
        // held by type.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            switch (resultCode) {
                case RESULT_OK:
                    uploadImg(new File(mPhotoFile.getAbsolutePath()), type);
                    break;
                case RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }
        if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
            switch (resultCode) {
                case RESULT_OK:
                    if (imgData != null) {
                        // A picker that returns a content URI has it read into a Bitmap, written
                        // to a new file and uploaded. The break below leaves the switch, so the
                        // extras fallback runs only when no URI came back.
                        Uri uri = imgData.getData();
                        if (uri != null) {
                            Bitmap bm = null;
                            try {
                                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                File file = ImageFileUtil.saveBitmapFile(bm, "com.daltavia.helpsend");
                                if (file != null) {
                                    uploadImg(file, type);
                                }
                            } catch (Exception e) {
                                // Any failure while decoding or saving the picked image only
                                // prints the trace and shows a toast; nothing is uploaded.
                                e.printStackTrace();
                                ToastUtils.showShortMessage(mContext, "图片读取失败");
                            }
                            break;
                        }
                        Bundle bundleExtra = imgData.getExtras();
                        if (bundleExtra != null) {
                            // This fallback covers pickers that return a Bitmap under the extra
                            // "data" instead of a URI.
                            Bitmap bitmapFile = (Bitmap) bundleExtra.getParcelable("data");
                            File file = ImageFileUtil.saveBitmapFile(bitmapFile, "com.daltavia.helpsend");
                            if (file != null) {
                                uploadImg(file, type);
                            }
                        }
                    }
                    break;

                case RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }


    }

    private void uploadImg(File file, int type) {
        // Maps slots 1 to 4 onto their ImageViews; any other type uploads nothing. A
        // FileNotFoundException from uploadFile is only printed.
        switch (type) {
            case 1:
                try {
                    uploadFile(file, ivIcardFront);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    uploadFile(file, ivIcardBehind);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    uploadFile(file, ivIcardHandheld);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    uploadFile(file, ivIcardLicense);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 上传文件
     */
    public void uploadFile(File file, final ImageView itemView) throws FileNotFoundException {
        // The progress dialog shown here is hidden by both callbacks below.
        mUploadDialog.show();
        mHttpConnect.uploadImg(new GsonResponseHandler<UploadFileResult>(UploadFileResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadFileResult result) {
                // The returned URL is shown in the slot's view. Below, it is stored in the field
                // chosen by the field type as it stands when the response arrives; uploadImg's
                // argument is not passed in here.
                PicassoUtil.load(mContext, result.getData(), R.mipmap.defaultimg, itemView);

                mUploadDialog.hide();
                switch (type) {
                    case 1:
                        idcardFace = result.getData();
                        break;
                    case 2:
                        idcardBack = result.getData();
                        break;
                    case 3:
                        idcardHold = result.getData();
                        break;
                    case 4:
                        license = result.getData();
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadFileResult result, Throwable e) {
                mUploadDialog.hide();
                // A failure leaves the slot's URL field unchanged, so an earlier successful upload
                // for that slot still counts.
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, file);
    }


    /**
     * The listener runs once permissions are granted and acts on typePhoto. Gallery results come
     * back with request code Constants.PHOTO_REQUEST_GALLERY.
     */
    private void requestPermission(String... permissions) {
        // typePhoto is read when permissions come back, not now, so it must be set before this
        // call, as selectDialog does.
        mRequestPermission.setListener(new RequestPermission.ActionListener() {
            @Override
            public void onAction() {
                if (typePhoto == 1) {
                    takePhoto();
                } else if (typePhoto == 2) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, Constants.PHOTO_REQUEST_GALLERY);
                }
            }

        });
        mRequestPermission.requestPermission(permissions);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_certification;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
