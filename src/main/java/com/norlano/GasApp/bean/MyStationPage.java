package com.norlano.GasApp.bean;

/**
 * 分页数据：MyStation
 */
public class MyStationPage extends Page<MyStation> {
}
