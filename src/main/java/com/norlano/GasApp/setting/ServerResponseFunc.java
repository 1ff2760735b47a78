/*
 * Maps a BaseModel to its data, for use as an Rx map step.
 */
package com.norlano.GasApp.setting;

import com.norlano.GasApp.bean.BaseModel;

import rx.functions.Func1;

/**
 * 取出返回数据；code 不为 200 时抛出 ApiException，由 RxSubscribe 转为 onFailure
 */
public class ServerResponseFunc<T> implements Func1<BaseModel<T>, T> {

    @Override
    public T call(BaseModel<T> model) {
        // Any code other than 200 throws, so a model with code 500 reaches the subscriber's
        // onError as an ApiException carrying 500 and the message; on 200 the data is returned as
        // it is.
        if (model.getCode() != 200) {
            throw new ApiException(model.getCode(), model.getMsg());
        }
        return model.getData();
    }

    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
