/*
 * Registers an account with a recommendation for a RecommendView. registerWithRecommend builds the
 * request fields and hands the body to submitRegister, which posts it through the API service's
 * register call. On success the response data goes to showRecommendResult. On failure
 * BaseObserver's handling runs and loading is dismissed.
 */
package com.qualanex.ext.presenter;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.presenter.contract.RecommendPresenterBase;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

public class RecommendPresenter extends RecommendPresenterBase {
    private void submitRegister(RequestBody requestBody){
        ApiManager.getApiService().register(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<RegisterBean>>(view) {
                    @Override
                    public void onResult(BaseResultBean<RegisterBean> t) {
                        view.showRecommendResult(t.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default error handling runs before loading is dismissed.
                        super.onError(e);
                        view.dismissLoading();
                    }
                });
    }
    public void registerWithRecommend(String account,String recommend,String captcha,String password){
        // The code "1002" differs from the "1000" AccountPresenter sends under the same "Account"
        // service.
        RequestBean requestBean=new RequestBean("Account", "1002");
        requestBean.put("account", account);
        requestBean.put("recommend", recommend);
        requestBean.put("captcha", captcha);
        requestBean.put("password",password);
        // level is always sent as the string "0"; callers cannot change it.
        requestBean.put("level","0");
        submitRegister(requestBean.getRequestBody());
    }
}
