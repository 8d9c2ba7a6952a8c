/*
 * Callbacks RecommendPresenter invokes: result data on success and loading dismissal on errors.
 */
package com.qualanex.ext.presenter.contract;

import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.toolslibrary.base.BaseView;

public interface RecommendView extends BaseView{
    void showRecommendResult(RegisterBean bean);
    void dismissLoading();
}
