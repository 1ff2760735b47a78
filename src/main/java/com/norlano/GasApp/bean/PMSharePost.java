package com.norlano.GasApp.bean;

/**
 * 分页数据：SharePost
 */
public class PMSharePost extends Page<SharePost> {
}
