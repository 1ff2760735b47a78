/*
 * Base subscriber that turns Rx callbacks into onSuccess, onFailure and onFinish hooks, which
 * subclasses override.
 */
package com.norlano.GasApp.setting;

import android.content.Context;

import com.norlano.GasApp.xutils.util.LogUtils;

import rx.Subscriber;

public class RxSubscribe<T> extends Subscriber<T> {
    protected Context mContext;

    public RxSubscribe(Context context) {
        this.mContext = context;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Server errors keep their code and message; any other error is logged and reported as
        // code -1 with a fixed network message.
        if (e instanceof ServerResponseFunc.ApiException) {
            onFailure(((ServerResponseFunc.ApiException) e).code, e.getMessage());
        } else {
            LogUtils.e("请求失败", e);
            onFailure(-1, "网络连接失败，请检查网络");
        }
        // onFinish is called here and in onCompleted, because Rx ends a stream with only one of
        // onCompleted and onError.
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    public void onSuccess(T t) {
    }

    public void onFailure(int code, String msg) {
    }

    public void onFinish() {
    }
}
