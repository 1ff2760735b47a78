package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 解绑结果
 */
public class UnBindCard implements Serializable {
}
