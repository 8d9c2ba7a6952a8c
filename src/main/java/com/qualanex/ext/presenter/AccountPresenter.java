/*
 * Sends account requests for an AccountView and reports the outcome to it. Both methods build a
 * RequestBean for service "Account" with code "1000", post its body through the API service's
 * login call, and share the same scheduler and lifecycle composition. Success passes the response
 * data to showRegisterResult. Failure turns the throwable into a code and message through
 * ExceptionHandle, shows the message and dismisses loading.
 */
package com.qualanex.ext.presenter;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.presenter.contract.AccountPresenterBase;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

public class AccountPresenter extends AccountPresenterBase {
    public void register(String account,String password,String captcha){
        // Both methods in this class use the same "Account" and "1000" pair and differ only in the
        // fields they put.
        RequestBean requestBean=new RequestBean("Account", "1000");
        requestBean.put("account", account);
        requestBean.put("captcha", captcha);
        requestBean.put("password", password);
        RequestBody requestBody= requestBean.getRequestBody();
        // applySchedulers comes first and bindToLifecycle second, so the request is dropped when
        // the view's lifecycle ends.
        ApiManager.getApiService().login(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<RegisterBean>>(view) {
                    @Override
                    public void onResult(BaseResultBean<RegisterBean> t) {
                        view.showRegisterResult(t.getData());
                    }


                    // This override does not call super.onError, so BaseObserver's own error
                    // handling is skipped and only the steps below run.
                    @Override
                    public void onError(Throwable e) {

                        int code=ExceptionHandle.handleException(e).code;

                        // Code 4500 and every other code take the same steps: show the message,
                        // then dismiss loading.
                        if(code ==4500){
                            String message= ExceptionHandle.handleException(e).message;
                            showMessage(message);
                            view.dismissLoading();
                        }else{
                            String message=ExceptionHandle.handleException(e).message;
                            showMessage(message);
                            view.dismissLoading();
                        }

                    }
                });
    }
    public void loginByGesture(String account,String gesture){
        RequestBean requestBean=new RequestBean("Account", "1000");
        requestBean.put("account", account);
        // Empty password and captcha are still put, so the request carries those keys alongside
        // gesture.
        requestBean.put("password", "");
        requestBean.put("captcha", "");
        requestBean.put("gesture", gesture);
        RequestBody requestBody= requestBean.getRequestBody();
        ApiManager.getApiService().login(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<RegisterBean>>(view) {
                    @Override
                    public void onResult(BaseResultBean<RegisterBean> t) {
                        view.showRegisterResult(t.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        int code=ExceptionHandle.handleException(e).code;

                        // The 4800 branch and the other branch both show the handled message.
                        if(code ==4800){
                            String message= ExceptionHandle.handleException(e).message;
                            showMessage(message);
                        }else{
                            String message=ExceptionHandle.handleException(e).message;
                            showMessage(message);
                        }
                        // Loading is dismissed after either branch, unlike in register, where each
                        // branch dismisses it itself.
                        view.dismissLoading();
                    }
                });
    }
}
