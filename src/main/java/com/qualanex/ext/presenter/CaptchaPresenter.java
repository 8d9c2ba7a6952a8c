package com.qualanex.ext.presenter;

import c.a.k;
import c.a.p;
import c.a.t.c.a_2;
import c.a.w.d_2;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.presenter.contract.CaptchaView;
import com.qualanex.ext.presenter.contract.LifecyclePresenter;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import g.h0;

import java.util.concurrent.TimeUnit;

/**
 * Sends a captcha request and, only on success, drives a countdown on the view.
 */
public class CaptchaPresenter extends LifecyclePresenter {



    /**
     * serviceName and code go straight into the RequestBean, and only "account" is added to the
     * body.
     */
    public void sendCaptcha(String account, String serviceName, String code) {
        RequestBean requestBean = new RequestBean(serviceName, code);
        requestBean.put("account", account);
        h0 requestBody =requestBean.getRequestBody();

        ApiManager.getService().sendCaptcha(requestBody)

                .g(ApiManager.baseResultTransformer())
                .g(view.bindToLifecycle())
                .a(new BaseObserver<BaseResultBean>(view) {
                    @Override
                    public void onResult(BaseResultBean t) {
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure no countdown starts, so onCaptchaError is the view's only
                        // signal.
                        view.onCaptchaError();
                    }
                });
    }

    // Emits 60 down to 0, one value per second, until the view is destroyed
    private void startCountdown() {
        k.C(0, 1, TimeUnit.SECONDS)
                .T(61)
                .F(new c.a.w.e_2<Long, Long>() {
                    @Override
                    public Long apply(Long increased) throws Exception {
                        // Maps the rising count to seconds left: 0 gives 60 and 60 gives 0.
                        return 60 - increased;
                    }
                })
                .g(view.bindUntilEvent(ActivityEvent.DESTROY))
                .G(a_2.a())
                .l(new d_2<c.a.u.c_2>() {
                    @Override
                    public void accept(c.a.u.c_2 disposable) throws Exception {
                        view.showToast("验证码发送成功");
                        view.showCaptchaSent();
                    }
                })
                .a(
                    new p<Long>() {

                        @Override
                        public void onSubscribe(c.a.u.c_2 d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            view.showCountdown(aLong);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // view is read into a local before the null check. It is then cast to
                            // CaptchaView, so the attached view must implement that interface.
                            BaseView testBaseView = view;
                            if (testBaseView != null) {
                                ((CaptchaView) view).resetCaptchaButton();
                            }
                        }
                    }
                );
    }
}
