package com.norlano.GasApp.bean;

/**
 * 分页数据：CompanyStation
 */
public class CompanyStationList extends Page<CompanyStation> {
}
