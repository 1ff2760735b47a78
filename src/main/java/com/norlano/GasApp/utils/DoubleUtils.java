/*
 * Formats a double as text with two or one decimal places through String.format in the default
 * locale; zero returns a fixed literal instead.
 */
package com.norlano.GasApp.utils;

/**
 * @Title: DoubleUtils.java 
 * @Type: DoubleUtils  
 */
public class DoubleUtils {

	public static String getTwoPoint(double d){
		String double_two="";
		try {
			try {
				double_two += d;
				if(d==0.00){
					double_two ="0.00";
				}else {
					// Rounds half-up, so 3.456 gives "3.46".
					double_two = String.format("%.2f", d );
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {

		}
		return double_two;
	}
	public static String getOnePoint(double d){
		String double_one="";
		try {
			try {
				double_one += d;
				if(d==0.0){
					double_one = "0.0";
				}else {
					double_one = String.format("%.1f",d);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {

		}
		return double_one;
	}
}
