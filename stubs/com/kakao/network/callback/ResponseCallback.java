// Stand-in for the Kakao SDK's com.kakao.network.callback.ResponseCallback (sign-in SDK, not served).
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<T> {

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(T result);
}
