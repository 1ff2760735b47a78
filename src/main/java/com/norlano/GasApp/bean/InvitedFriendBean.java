package com.norlano.GasApp.bean;

/**
 * 分页数据：InvitedFriend
 */
public class InvitedFriendBean extends Page<InvitedFriend> {
}
