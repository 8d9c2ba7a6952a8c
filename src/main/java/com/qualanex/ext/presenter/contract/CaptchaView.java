package com.qualanex.ext.presenter.contract;

import com.qualanex.toolslibrary.base.BaseView;

/**
 * The view CaptchaPresenter drives: the sent state, the countdown and the reset.
 */
public interface CaptchaView extends BaseView {
    void showCountdown(Long seconds);

    void showCaptchaSent();

    void resetCaptchaButton();

    void onCaptchaError();
}
