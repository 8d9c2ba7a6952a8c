/*
 * Shows the logged-in user's invite card. initView binds views, requests invite info only when
 * AppPrefs reports a login, and makes copyTv copy its own text to the clipboard. The invite
 * response fills a round avatar, using a bundled logo when no avatar is given, and the account
 * text. A non-empty invite URL is turned into a 400 by 400 QR bitmap inside an Observable, and
 * ApiManager.schedulerTransformer picks the thread it runs on before qrCodeIv shows it.
 */
package com.qualanex.ext.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.InviteBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.utils.scan.QrCodeUtil;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import okhttp3.RequestBody;

public class PromotionFragment extends BaseFragment {

    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    private Unbinder unbinder;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;

    /**
     * Null or empty text returns with no work. createQrCode runs inside subscribe, so the
     * schedulers from schedulerTransformer decide its thread, and bindToLifecycle ends the stream
     * at the lifecycle event that matches when it was subscribed.
     */
    private void generateQrCode(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // The two 400 values set the bitmap size, and the fourth argument is passed as
                // null.
                Bitmap bitmap = QrCodeUtil.createQrCode(text, 400, 400, null);
                e.onNext(bitmap);
                e.onComplete();
            }
        }).compose(this.bindToLifecycle())
                .compose(ApiManager.schedulerTransformer())
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        // A null bitmap leaves the previous image in place.
                        if (bitmap != null) {
                            qrCodeIv.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Sends service "User", action "4000". Unlike the other observers here, it overrides onError
     * to toast the message that ExceptionHandle derives from the error.
     */
    private void loadInviteInfo() {
        RequestBody body = new RequestBean("User", "4000").getRequestBody();
        ApiManager.getApiService().getInviteInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<InviteBean>>() {


                    @Override
                    public void onResult(BaseResultBean<InviteBean> resultBean) {
                        if (resultBean.getData() != null) {
                            String avatar = resultBean.getData().getAvatar();
                            String phone = resultBean.getData().getAccount();
                            String url = resultBean.getData().getInviteUrl();
                            // An empty avatar URL falls back to R.drawable.ymlogo, which Glide
                            // crops to a circle.
                            if (!TextUtils.isEmpty(avatar)) {
                                ImageLoader.loadCircleImage(avatarIv, avatar);
                            } else {
                                RequestOptions options = new RequestOptions().circleCrop();
                                Glide.with(context)
                                        .load(R.drawable.ymlogo)
                                        .apply(options)
                                        .into(avatarIv);
                            }
                            // A null or empty account clears the text.
                            phoneTv.setText(TextUtils.isEmpty(phone) ? "" : phone);
                            // The QR code is built only when a URL is present; generateQrCode
                            // repeats the same empty check.
                            if (!TextUtils.isEmpty(url)) {
                                generateQrCode(url);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = ExceptionHandle.handleException(e).message;
                        showToast(message);
                    }
                });
    }

    /**
     * Copies copyTv's current text, trimmed of leading and trailing whitespace, through
     * android.text.ClipboardManager.setText, then confirms with a toast. The clicked view argument
     * is not used.
     */
    private void copyInviteText(View view) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyTv.getText().toString().trim());
        showToast("已复制");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.promotion_fragment;
    }

    /**
     * ButterKnife.bind comes first because copyTv and the image views are set by it. When the user
     * is not logged in, no request is made, so the avatar, account and QR code keep their layout
     * defaults.
     */
    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        if (AppPrefs.isLoggedIn()) {
            loadInviteInfo();
        }

        copyTv.setOnClickListener(this::copyInviteText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in initView. The Unbinder throws if it is unbound twice.
        unbinder.unbind();
    }
}
