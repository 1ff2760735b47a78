package com.norlano.GasApp.bean;

/**
 * 分页数据：GDStation
 */
public class GDStationPm extends Page<GDStation> {
}
