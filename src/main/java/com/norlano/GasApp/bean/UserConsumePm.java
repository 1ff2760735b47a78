package com.norlano.GasApp.bean;

/**
 * 分页数据：UserConsume
 */
public class UserConsumePm extends Page<UserConsume> {
}
