package com.norlano.GasApp.bean;

/**
 * 分页数据：UpmarketAnnounced
 */
public class UpmarketAnnouncedPm extends Page<UpmarketAnnounced> {
}
