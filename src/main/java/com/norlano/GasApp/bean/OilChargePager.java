package com.norlano.GasApp.bean;

/**
 * 分页数据：OilCharge
 */
public class OilChargePager extends Page<OilCharge> {
}
