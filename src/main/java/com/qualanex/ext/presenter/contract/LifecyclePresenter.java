package com.qualanex.ext.presenter.contract;

import com.qualanex.toolslibrary.base.BasePresenter;

/**
 * Base for presenters whose view is a CaptchaView.
 */
public abstract class LifecyclePresenter extends BasePresenter<CaptchaView> {
}
