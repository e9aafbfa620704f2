package com.tencent.tauth;

/** Stand-in for the QQ sign-in SDK's listener type. */
public interface IUiListener {
    void onComplete(Object response);

    void onCancel();

    void onError(UiError e);
}
