/*
 * Supplies a reusable RxJava Transformer, applied with compose, that subscribes a BaseModel stream
 * on the IO scheduler and delivers results on the Android main thread.
 */
package com.norlano.GasApp.utils;

import com.norlano.GasApp.bean.BaseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /** 网络请求在 io 线程，回调在主线程 */
    public static <T> Observable.Transformer<BaseModel<T>, BaseModel<T>> normalSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
