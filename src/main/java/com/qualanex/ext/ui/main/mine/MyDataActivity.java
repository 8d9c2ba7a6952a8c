/*
 * Shows the user's avatar and nickname, both taken from intent extras, and lets the user change
 * either one. An avatar tap requests storage permissions, and pickAvatar then opens
 * PhotoDialogActivity under request 1001. The returned path is previewed and uploaded as a
 * multipart file, and the file path in the upload reply is sent through updateProfile. A nickname
 * tap opens ModifyNickNameActivity under request 1002, and the returned name is sent through
 * updateProfile and shown. Both results are acted on only when the result code is 400.
 */
package com.qualanex.ext.ui.main.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UploadPicBean;
import com.qualanex.ext.ui.common.PhotoDialogActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 个人信息
 */
public class MyDataActivity extends BaseActivity {

    /**
     * These storage permissions are requested with code 10001 before the photo picker opens.
     * pickAvatar runs once they are granted.
     */
    String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;

    @BindView(R.id.nickname_tv)
    TextView nickNameTv;


    /**
     * Set to this in initData; the dialog, the intents and Glide use it, so none of them may run
     * before initData.
     */
    private Context context;
    /**
     * Current nickname: filled from the extra, replaced by each nickname result, and passed to
     * ModifyNickNameActivity so that screen can detect an unchanged value.
     */
    private String nickname;


    /**
     * Every call sends avatar, nickname and gender together, with null or empty values sent as
     * empty strings and gender always empty. The avatar path calls it with an empty nickname, and
     * the nickname path with an empty avatar.
     */
    private void updateProfile(final String avatar, final String nickname) {
        RequestBean bean = new RequestBean("User", "1001");
        String avatarPath = TextUtils.isEmpty(avatar) ? "" : avatar;
        String newNickname = TextUtils.isEmpty(nickname) ? "" : nickname;
        bean.put("avatar", avatarPath);
        bean.put("nickname", newNickname);
        bean.put("gender", "");
        RequestBody requestBody = bean.getRequestBody();

        ApiManager.getApiService().updateUserInfo(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    // Shows the server message, or a fixed fallback when it is blank; errors go to
                    // BaseObserver's default handling.
                    @Override
                    public void onResult(BaseResultBean bean) {
                        String msg = bean.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "修改成功";
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void uploadAvatar(String head_path) {
        // A new dialog is built only when none is showing, so a second upload while one is visible
        // reuses it. It cannot be cancelled, so it stays up until one of the callbacks dismisses
        // it.
        if(loadingDialog==null || !loadingDialog.isShowing()){
            loadingDialog=null;
            loadingDialog=new LoadingDialog(context,"正在上传...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        File file = new File(head_path);
        // The file is sent as a single form part named "file", carrying the local file's name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiManager.getApiService().uploadFile(part)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> bean) {
                        if(loadingDialog!=null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        UploadPicBean picBean = bean.getData();
                        String avatar = picBean.getFile();
                        // The success toast depends on a code of 0, but the profile update below
                        // runs for any result that reaches onResult.
                        if (bean.getCode() == 0) {
                            showToast("上传成功");
                        }
                        updateProfile(avatar, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(loadingDialog!=null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * EasyPermissions calls this once the permissions for request code 10001 are granted; the
     * avatar tap passes that same code to requestPermission.
     */
    @AfterPermissionGranted(10001)
    private void pickAvatar() {
        // Request 1001 is the code onActivityResult matches before it reads photo_path.
        startActivityForResult(new Intent(context, PhotoDialogActivity.class), 1001);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_data_activity;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        context=this;
        setTopTitle("我的资料");
        String avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");

        // Missing or empty extras leave the layout's default image and text in place.
        if(!TextUtils.isEmpty(avatar)){
            ImageLoader.loadImage(avatarIv, avatar);
        }
        if(!TextUtils.isEmpty(nickname)){
            nickNameTv.setText(nickname);
        }
    }

    @SuppressLint({"MissingSuperCall", "CheckResult"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code, such as a cancelled picker, are ignored before data is
        // read.
        if (resultCode == 400) {
            if (requestCode == 1001) {
                String photo_path = data.getStringExtra("photo_path");
                if (!TextUtils.isEmpty(photo_path)) {
                    // The local file is shown at once, circle-cropped, with the same drawable as
                    // placeholder and error image, before the upload finishes.
                    RequestOptions options = RequestOptions.placeholderOf(R.drawable.default_image_circle);
                    options.error(R.drawable.default_image_circle);
                    options.circleCrop();
                    Glide.with(context).load(photo_path).apply(options).into(avatarIv);
                    Log.d("examplecorp", "照片上传 =========================  ：" + photo_path);
                    uploadAvatar(photo_path);
                }
             } else if (requestCode == 1002) {
                // The field is overwritten before the check, so a result without the extra leaves
                // it null and skips the update.
                nickname = data.getStringExtra("nickname");
                if (!TextUtils.isEmpty(nickname)) {
                    updateProfile("",nickname);
                    nickNameTv.setText(nickname);

                }

            }
        }
    }

    @OnClick({R.id.avatar_ll, R.id.nickname_ll})
    public void onViewClicked(View view) {
        // The avatar branch leaves mClass null, so nothing starts here. The picker is started from
        // pickAvatar after permission is granted.
        Intent intent = new Intent();
        // A request code of 0 would mean a plain startActivity; the nickname branch sets 1002 so
        // its result comes back to onActivityResult.
        int requestcode = 0;
        Class<?> mClass = null;
        switch (view.getId()) {
            case R.id.avatar_ll:
                requestPermission(10001, permissions);
                break;
            case R.id.nickname_ll:
                mClass=ModifyNickNameActivity.class;
                requestcode=1002;
                intent.putExtra("nickname",nickname);
                break;
            default:
                break;
        }
        if (mClass != null) {
            intent.setClass(context, mClass);
            if (requestcode != 0) {
                startActivityForResult(intent, requestcode);
            } else {
                startActivity(intent);
            }
        }
    }
}
