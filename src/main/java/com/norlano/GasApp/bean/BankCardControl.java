/*
 * Pairs a recharge on/off switch with the list of bank cards to choose from.
 */
package com.norlano.GasApp.bean;

import java.util.List;

public class BankCardControl {
	/**
	 * Stored as text, so compare it against "0" or "1" rather than a number; it is null until set.
	 */
	private String functionPaySwcith;// 充值功能 0关闭 1打开
	private List<BankCard> listUserPay;// 选择银行卡集合

	public String getFunctionPaySwcith() {
		return functionPaySwcith;
	}

	public void setFunctionPaySwcith(String functionPaySwcith) {
		this.functionPaySwcith = functionPaySwcith;
	}

	public List<BankCard> getListUserPay() {
		return listUserPay;
	}

	public void setListUserPay(List<BankCard> listUserPay) {
		this.listUserPay = listUserPay;
	}

}
