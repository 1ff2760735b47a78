/*
 * Has only getters, so its fields are filled by means outside these methods. An unfilled instance
 * has code 0 and null msg and data.
 */
package com.norlano.GasApp.bean;

/**
 * 接口统一返回：code 200 为成功，msg 为提示信息，data 为数据
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
