package com.norlano.GasApp.bean;

/**
 * 分页数据：IcStation
 */
public class IcStationPage extends Page<IcStation> {
}
