/*
 * Edit form for the bank card: owner name, bank name, account number and photos of the ID card
 * front and back. Tapping a photo slot asks for storage permissions under code 1001 or 1002; once
 * granted, the matching @AfterPermissionGranted method opens PhotoDialogActivity with the same
 * code. A returned photo is previewed and uploaded, and the upload response stores the server path
 * for that side. Save checks all five values, posts them, and on success posts an event, sets
 * result 400 and finishes.
 */
package com.qualanex.ext.ui.main.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UploadPicBean;
import com.qualanex.ext.ui.common.PhotoDialogActivity;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 修改银行卡信息
 */
public class ModifyBankCardActivity extends BaseActivity {

    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.bank_name_et)
    EditText bankNameEt;
    @BindView(R.id.bank_account_et)
    EditText bankAccountEt;
    @BindView(R.id.upload_id_front_iv)
    ImageView uploadIdFrontIv;
    @BindView(R.id.upload_id_back_iv)
    ImageView uploadIdBackIv;
    /**
     * Storage read and write, both requested before a photo can be picked.
     */
    String[] permissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private Context context;

    /**
     * Server-side paths from uploadImage's response, not local files; submitBankCard refuses to
     * save while either is empty.
     */
    private String frontImagePath;
    private String backImagePath;
    @Override
    protected int getLayoutId() {
        return R.layout.modify_bank_card_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("修改银行卡信息");
        setTopBarOption(false);
        context = this;
    }

    @OnClick({R.id.upload_id_front_iv, R.id.upload_id_back_iv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_id_front_iv:
                // The same code matches @AfterPermissionGranted(1001) on pickFrontImage, which opens
                // the picker with that code.
                requestPermission(1001, permissions);
                break;
            case R.id.upload_id_back_iv:
                // Code 1002 pairs with pickBackImage and later tells onActivityResult and
                // uploadImage that this is the back side.
                requestPermission(1002, permissions);
                break;
            case R.id.save_tv:
                submitBankCard();
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(1001)
    private void pickFrontImage() {
        Intent intent = new Intent(context, PhotoDialogActivity.class);
        // Uses the same code as the permission request, so onActivityResult can tell the front
        // (1001) from the back (1002).
        startActivityForResult(intent, 1001);
    }

    @AfterPermissionGranted(1002)
    private void pickBackImage() {
        Intent intent = new Intent(context, PhotoDialogActivity.class);
        startActivityForResult(intent, 1002);
    }

    @SuppressLint({"MissingSuperCall", "CheckResult"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 400 is handled, and it is read as carrying a photo_path extra; other results
        // leave both slots as they are.
        if (resultCode == 400) {
            String filePath = data.getStringExtra("photo_path");
            if (!TextUtils.isEmpty(filePath)) {
                // Placeholder and error show the same drawable; the image is centre-cropped with 4
                // dp corners converted to pixels.
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.default_image_circle);
                options.error(R.drawable.default_image_circle)
                        .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(4.0F)));
                // The request code picks which slot shows the preview; any other code still
                // uploads but stores no path.
                if (requestCode == 1001) {
                    Glide.with(context).load(filePath).apply(options).into(uploadIdFrontIv);
                } else if (requestCode == 1002) {
                    Glide.with(context).load(filePath).apply(options).into(uploadIdBackIv);
                }
                uploadImage(filePath, requestCode);
            }
        }
    }

    /**
     * Checks run in field order and stop at the first empty value with a toast, so only one
     * problem is reported per tap; only emptiness is checked, not format.
     */
    private void submitBankCard() {
        String owner = userNameEt.getText().toString();
        if (TextUtils.isEmpty(owner)) {
            showToast("请输入用户名");
            return;
        }
        String bankName = bankNameEt.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            showToast("请输入银行名称");
            return;
        }
        String bankAccount = bankAccountEt.getText().toString();
        if (TextUtils.isEmpty(bankAccount)) {
            showToast("请输入结算账号");
            return;
        }
        if (TextUtils.isEmpty(frontImagePath)) {
            showToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(backImagePath)) {
            showToast("请上传身份证反面");
            return;
        }

        RequestBean requestBean = new RequestBean("Payment","1001");
        requestBean.put("owner", owner);
        requestBean.put("cardNo", bankAccount);
        requestBean.put("bankSubbranch", bankName);
        requestBean.put("frontImage", frontImagePath);
        requestBean.put("backImage", backImagePath);
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().saveBankCard(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>(){
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // The event string is for other listeners; result 400 is what
                        // BankCardActivity checks before reloading the card.
                        EventBusHelper.post("bind_bank_card_success");
                        ModifyBankCardActivity.this.setResult(400);
                        ModifyBankCardActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the throwable into a message shown as a toast; the
                        // form stays open for another try.
                        String errMsg = ExceptionHandle.handleException(e).message;
                        ModifyBankCardActivity.this.showToast(errMsg);
                    }
                });
    }

    private void uploadImage(String filePath, int requestCode) {
        // An upload that starts while the dialog is already showing reuses it; otherwise a new
        // non-cancelable dialog replaces any old reference.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context, "正在上传图片...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as a multipart part named file, using the local file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiManager.getApiService().uploadFile(part)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>(){
                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> bean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        UploadPicBean resultBean = bean.getData();
                        // The path is stored whatever the response code; only the success toast
                        // depends on code 0.
                        String path = resultBean.getFile();
                        if (requestCode == 1001) {
                            frontImagePath = path;
                        } else if (requestCode == 1002) {
                            backImagePath = path;
                        }
                        if (bean.getCode() == 0) {
                            ModifyBankCardActivity.this.showToast("上传成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is not cancelable, so it must be dismissed here too or the
                        // screen stays blocked after a failed upload.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

}
