package com.qualanex.toolslibrary.net;

import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: onNext hands the value to onResult; by default an error shows its message as a toast
 * (on the given view, else through the app context).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Turns a failure into the error to show; subclasses read it and use it when set.
     */
    public interface ErrorMsgConverter {
        ErrorMsgBean convertError(int code, String message, boolean serverError);
    }

    protected ErrorMsgConverter errorMsgConverter;
    private BaseView observerView;

    public BaseObserver() {
    }

    public BaseObserver(BaseView view) {
        this.observerView = view;
    }

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = ExceptionHandle.handleException(e).message;
        if (observerView != null) {
            observerView.showToast(message);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onComplete() {
    }
}
