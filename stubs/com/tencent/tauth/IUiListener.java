// Stand-in for the QQ Connect SDK (open_sdk, com.tencent.tauth): result of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
