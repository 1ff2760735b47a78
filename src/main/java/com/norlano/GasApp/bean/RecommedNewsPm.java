package com.norlano.GasApp.bean;

/**
 * 分页数据：RecommedNews
 */
public class RecommedNewsPm extends Page<RecommedNews> {
}
