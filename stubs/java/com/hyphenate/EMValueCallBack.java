// Stand-in for the chat SDK's EMValueCallBack (com.hyphenate): the answer of a chat call that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
