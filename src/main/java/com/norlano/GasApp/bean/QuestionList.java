package com.norlano.GasApp.bean;

/**
 * 分页数据：CusServiceQuestion
 */
public class QuestionList extends Page<CusServiceQuestion> {
}
