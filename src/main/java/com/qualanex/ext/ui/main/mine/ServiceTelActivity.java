/*
 * Shows the customer service contact: a phone number that can be copied and a QR code image. init
 * binds the views, sets the title, attaches the copy action and requests the contact data. The
 * response fills the phone text and loads the QR image from its URL. The copy action reads
 * whatever text the phone view holds at the moment it is tapped.
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.ServicePhoneBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ClipboardUtil;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class ServiceTelActivity extends BaseActivity {

    @BindView(R.id.service_avatar_iv)
    ImageView serviceAvatarIv;
    @BindView(R.id.service_phone_tv)
    TextView servicePhoneTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    private Context context;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("客服电话");

        // The listener reads the phone view at tap time, so a tap before the response arrives
        // copies the layout's initial text.
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = servicePhoneTv.getText().toString();
                //复制至剪贴板
                ClipboardUtil.copy((text));
                ToastUtil.show("已复制到剪贴板");
            }
        });

        loadServiceInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_tal_activity;
    }

    /**
     * 获取客服号码
     */
    private void loadServiceInfo() {
        // The request body for the contact data is built from a module name and a code passed to
        // RequestBean.
        RequestBody requestBody = new RequestBean("Content", "6000").getRequestBody();
        // The chain is bound to ActivityEvent.DESTROY, so the response is dropped once the
        // activity is destroyed.
        ApiManager.getApiService()
                .getServicePhone(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(this.<BaseResultBean<ServicePhoneBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<ServicePhoneBean>>() {
                    @Override
                    public void onResult(BaseResultBean<ServicePhoneBean> bean) {
                        if (bean.getData() != null) {
                            String servicePhone = bean.getData().getServiceMobile();
                            // TextUtils.isEmpty covers both null and empty, so a missing number
                            // clears the view instead of showing null.
                            servicePhoneTv.setText(TextUtils.isEmpty(servicePhone) ? "" : servicePhone);

                            String qrUrl = bean.getData().getServiceQrcode();
                            // The QR URL is passed to ImageLoader without any check, even when it
                            // is null or empty.
                            ImageLoader.loadImage(qrCodeIv, qrUrl);
                        }
                    }
                });
    }
}
