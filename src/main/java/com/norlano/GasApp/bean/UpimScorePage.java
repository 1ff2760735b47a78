package com.norlano.GasApp.bean;

/**
 * 分页数据：UpimScore
 */
public class UpimScorePage extends Page<UpimScore> {
}
