/*
 * Requests a verification code and then drives a one-second countdown on the view. sendCaptcha
 * posts the account under the given service name and code, and only a successful response starts
 * the countdown. startCountdown emits the remaining seconds to the view until the countdown ends
 * or the activity is destroyed. When it completes, the captcha button is reset.
 */
package com.qualanex.ext.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.presenter.contract.LifecyclePresenter;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

public class CaptchaPresenter extends LifecyclePresenter {



    /**
     * serviceName and code go into the RequestBean constructor, and account is the only field
     * added, so callers pick the service for each use.
     */
    public void sendCaptcha(String account, String serviceName, String code) {
        RequestBean requestBean = new RequestBean(serviceName, code);
        requestBean.put("account", account);
        RequestBody requestBody =requestBean.getRequestBody();

        ApiManager.getApiService().sendCaptcha(requestBody)

                .compose(ApiManager.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>(view) {
                    @Override
                    public void onResult(BaseResultBean t) {
                        // The countdown starts only after the send succeeds, so a failed send
                        // never shows the sent state.
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's default handling runs first, then the view is told the
                        // captcha failed so it can restore its controls.
                        super.onError(e);
                        view.onCaptchaError();
                    }
                });
    }

    // Emits 60 down to 0, one value per second, until the view is destroyed
    private void startCountdown() {
        // interval with initial delay 0 emits 0 at once. take(61) keeps ticks 0 to 60, and map
        // turns tick 0 into 60 and tick 60 into 0, about sixty seconds later.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increased) throws Exception {
                        return 60 - increased;
                    }
                })
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showToast("验证码发送成功");
                        view.showCaptchaSent();
                    }
                })
                .subscribe(
                    new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long secondsLeft) {
                            // Receives 60, 59 and so on down to 0, in order.
                            view.showCountdown(secondsLeft);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // A view detached before the countdown ends gets no reset.
                            if (view != null) {
                                view.resetCaptchaButton();
                            }
                        }
                    }
                );
    }
}
