/*
 * Shows a text page loaded from the content API. initView binds the single TextView and then calls
 * loadIntegralTip. loadIntegralTip requests the entry named "conversion_explain" and renders its
 * HTML into that view.
 */
package com.qualanex.ext.ui.main.shop;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.IntegralChangeInfo;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class IntegralTipActivity extends BaseActivity {
    @BindView(R.id.info)
    TextView info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_tip;
    }

    @Override
    protected void initView() {
        setTopTitle("积分说明");

        // Binding happens before loadIntegralTip, so info is already set when the response
        // arrives.
        ButterKnife.bind(this);

        loadIntegralTip();
    }

    private void loadIntegralTip() {
        RequestBean requestBean = new RequestBean("Content", "4003");
        requestBean.put("name", "conversion_explain");
        RequestBody body = requestBean.getRequestBody();
        // The subscription ends at DESTROY, so the callback does not write into info after the
        // activity is gone. A response with null data leaves the text as it was. Otherwise its
        // content is parsed as HTML with Html.fromHtml.
        ApiManager.getApiService()
                .getContent(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<IntegralChangeInfo>>() {
                    @Override
                    public void onResult(BaseResultBean<IntegralChangeInfo> integralChangeInfoBaseResultBean) {
                        if (integralChangeInfoBaseResultBean.getData() != null) {
                            IntegralChangeInfo integralChangeInfo = integralChangeInfoBaseResultBean.getData();
                            info.setText(Html.fromHtml(integralChangeInfo.getContent()));
                        }
                    }
                });

    }
}
