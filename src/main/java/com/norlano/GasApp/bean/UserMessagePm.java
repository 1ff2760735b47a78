package com.norlano.GasApp.bean;

/**
 * 分页数据：UserMessage
 */
public class UserMessagePm extends Page<UserMessage> {
}
