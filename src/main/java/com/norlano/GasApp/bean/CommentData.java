package com.norlano.GasApp.bean;

/**
 * 分页数据：Comment
 */
public class CommentData extends Page<Comment> {
}
