package com.qualanex.toolslibrary.base;

/**
 * Holds the attached view; BaseActivity attaches the presenter from createPresenter() and detaches it on destroy.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }
}
