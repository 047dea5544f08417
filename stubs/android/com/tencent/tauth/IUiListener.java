// Stand-in for com.tencent.tauth.IUiListener of the QQ open SDK: the outcome of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
