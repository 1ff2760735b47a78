/*
 * Formats a millisecond duration as countdown text in three styles: Chinese unit labels;
 * colon-separated with optional days; and colon-separated with hundredths of a second. Each method
 * splits the duration into days, hours, minutes and seconds by successive remainders, and
 * zero-pads every field below 10 except days.
 */
package com.norlano.GasApp.utils;

/**
 * @Title: TimeCountUtils.java 
 * @Type: TimeCountUtils  
 * @Description: TODO(时间计算) 
 */
public class TimeCountUtils {

	/**
	 * 毫秒转封装字符串 /式
	 * */
	public static String getTimeFromInt(long diff) {
		// Zero or negative remaining time returns the expired label instead of a countdown.
		if (diff <= 0){
			return "已截止";
		}else{
			StringBuilder sb = new StringBuilder();
			long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
			long nh = 1000 * 60 * 60;//一小时的毫秒数
			long nm = 1000 * 60;//一分钟的毫秒数
			long ns = 1000;//一秒钟的毫秒数
			// Worked example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, giving
			// "剩余1天01小时01分01秒"; the day count is omitted when it is zero.
			int day = (int) (diff / nd);//计算差多少天
			int hour = (int) ((diff % nd) / nh);//计算差多少小时
			int minute = (int) (((diff % nd) % nh) / nm);//计算差多少分钟
			int second = (int) ((((diff % nd) % nh) % nm) / ns);//计算差多少秒

			//生成倒计时文字---------
			sb.append("剩余");
			if (day > 0){
				sb.append(day+"天");
			}
			if (hour<10){
				sb.append("0"+hour+"小时");
			}else {
				sb.append(hour+"小时");
			}
			if (minute<10){
				sb.append("0"+minute+"分");
			}else {
				sb.append(minute+"分");
			}
			if (second<10){
				sb.append("0"+second+"秒");
			}else {
				sb.append(second+"秒");
			}
			return sb.toString();
		}
	}


	/**
	 * 毫秒转封装字符串 :式
	 * */
	public static String getTimeFromOrderDes(long diff) {
		// Non-positive input gives an empty string rather than a label.
		if (diff <= 0){
			return "";
		}else{
			StringBuilder sb = new StringBuilder();
			long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
			long nh = 1000 * 60 * 60;//一小时的毫秒数
			long nm = 1000 * 60;//一分钟的毫秒数
			long ns = 1000;//一秒钟的毫秒数
			int day = (int) (diff / nd);//计算差多少天
			int hour = (int) ((diff % nd) / nh);//计算差多少小时
			int minute = (int) (((diff % nd) % nh) / nm);//计算差多少分钟
			int second = (int) ((((diff % nd) % nh) % nm) / ns);//计算差多少秒

			//生成倒计时文字---------
			if (day > 0){
				sb.append(day+"天 ");
			}

			if (hour<10){
				sb.append("0"+hour+":");
			}else {
				sb.append(hour+":");
			}

			if (minute<10){
				sb.append("0"+minute+":");
			}else {
				sb.append(minute+":");
			}
			if (second<10){
				sb.append("0"+second);
			}else {
				sb.append(second+"");
			}
			return sb.toString();
		}
	}


	/**
	 * 毫秒转封装字符串 :式(显示毫秒)
	 * */
	public static String getTimeTFromOrderDes(long diff) {
		if (diff <= 0){
			return "";
		}else{
			StringBuilder sb = new StringBuilder();
			long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
			long nh = 1000 * 60 * 60;//一小时的毫秒数
			long nm = 1000 * 60;//一分钟的毫秒数
			long ns = 1000;//一秒钟的毫秒数
			int day = (int) (diff / nd);//计算差多少天
			int hour = (int) ((diff % nd) / nh);//计算差多少小时
			int minute = (int) (((diff % nd) % nh) / nm);//计算差多少分钟
			int second = (int) ((((diff % nd) % nh) % nm) / ns);//计算差多少秒
			// Keeps the leftover milliseconds divided by 10, so 230 ms becomes 23 and prints as
			// ".23".
			int millisecond = (int) ((((diff % nd) % nh) % nm) % ns / 10);//计算毫秒（保留两位）

			//生成倒计时文字---------
			if (day > 0){
				sb.append(day+"天 ");
			}

			// The hour field is printed only when nonzero, so 61230 ms renders as "01:01.23" with
			// no hour part.
			if (hour >0) {
				if (hour < 10) {
					sb.append("0" + hour + ":");
				} else {
					sb.append(hour + ":");
				}
			}

			if (minute<10){
				sb.append("0"+minute+":");
			}else {
				sb.append(minute+":");
			}
			if (second<10){
				sb.append("0"+second);
			}else {
				sb.append(second+"");
			}
			if (millisecond<10){
				sb.append(".0"+millisecond);
			}else {
				sb.append("."+millisecond);
			}
			return sb.toString();
		}
	}
}
