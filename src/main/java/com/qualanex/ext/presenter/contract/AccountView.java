/*
 * Callbacks AccountPresenter invokes: result data on success and loading dismissal on errors.
 */
package com.qualanex.ext.presenter.contract;

import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.toolslibrary.base.BaseView;

public interface AccountView extends BaseView{
    void dismissLoading();
    void showRegisterResult(RegisterBean bean);
}
