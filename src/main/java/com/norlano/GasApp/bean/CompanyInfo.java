/*
 * Describes a company account as seen by one employee: the company, its balance, spending limit
 * and total spend, the employee's name and department, whether a limit applies, a logo and two
 * fuel discount ratios. Values are stored as given, with no checks between them.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 企业实体类
 */
public class CompanyInfo implements Serializable {
	private String companyId;// 主键//客户端不为空
	private String companyName;// 公司名称
	/**
	 * remainMoney, limitMoney and consumeTotalMoney are separate fields; none is recomputed from
	 * the others, so calling the setter for one leaves the rest unchanged.
	 */
	private double remainMoney;// 剩余余额
	private double limitMoney;// 限额
	private double consumeTotalMoney;// 总消费

	private String departmentName;// 所属部门
	private String staffName;// 员工姓名
	/**
	 * Defaults to 0, which is neither 1 nor 2, so an object that was never filled in matches no
	 * listed status.
	 */
	private int isLimitMoney;// EmployeeStatus 1:不受 2：受限

	private String companyLogo;
	/**
	 * The ratios are Strings, so they must be parsed before being applied to a price; both are
	 * null until set.
	 */
	private String discountRatio;		// 汽油折扣比例
	private String discountDieselRatio;		// 柴油折扣比例

	public String getDiscountDieselRatio() {
		return discountDieselRatio;
	}

	public void setDiscountDieselRatio(String discountDieselRatio) {
		this.discountDieselRatio = discountDieselRatio;
	}

	public String getDiscountRatio() {
		return discountRatio;
	}

	public void setDiscountRatio(String discountRatio) {
		this.discountRatio = discountRatio;
	}




	public int getIsLimitMoney() {
		return isLimitMoney;
	}

	public void setIsLimitMoney(int isLimitMoney) {
		this.isLimitMoney = isLimitMoney;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public double getConsumeTotalMoney() {
		return consumeTotalMoney;
	}

	public void setConsumeTotalMoney(double consumeTotalMoney) {
		this.consumeTotalMoney = consumeTotalMoney;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public double getRemainMoney() {
		return remainMoney;
	}

	public void setRemainMoney(double remainMoney) {
		this.remainMoney = remainMoney;
	}

	public double getLimitMoney() {
		return limitMoney;
	}

	public void setLimitMoney(double limitMoney) {
		this.limitMoney = limitMoney;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}
}
