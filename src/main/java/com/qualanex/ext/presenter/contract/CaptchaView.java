package com.qualanex.ext.presenter.contract;

import com.qualanex.toolslibrary.base.BaseView;

/**
 * CaptchaPresenter casts its view to this type, so the view must implement it.
 */
public interface CaptchaView extends BaseView {
    void showCountdown(Long aLong);

    void showCaptchaSent();

    void resetCaptchaButton();

    void onCaptchaError();
}
