/*
 * Provides string helpers: empty checks, random UUIDs, phone masking, byte-size display, and
 * lookups that map an oil type's value to its name or unit, or a name back to its value, using the
 * "oilTypeList" kept in Hawk storage. The three lookups reread that list on every call and return
 * an empty string for empty input or no match.
 */
package com.norlano.GasApp.utils;

import com.norlano.GasApp.bean.OilType;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @Title: StringFnUtils.java 
 * @Type: StringFnUtils  
 * @Description: TODO(String字符item常用方法) 
 */
public class StringFnUtils {
	
	public static boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }
	
	public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
	public static String getUUID(){
		return UUID.randomUUID().toString();
	}

	/**
	 * 获取隐藏手机号码
	 * @param phone
     * @return
     */
	public static String getHidePhone(String phone){
		// Keeps the first three characters, adds four asterisks, then resumes at index 7, so
		// "13812345678" becomes "138****5678"; null, empty, or seven-or-fewer-character input
		// comes back unchanged.
		return (StringFnUtils.isEmpty(phone)||phone.length()<=7)?phone:new StringBuilder(phone.substring(0, 3))
				.append("****").append(phone.substring(7, phone.length())).toString();
	}
	public static String getbytes2kb(long bytes){
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		// Divides by 1 MB to two decimals, rounding up, and shows MB only for a result above 1;
		// 1536 bytes gives 0.01, falls through and shows "1.5KB", while exactly 1048576 bytes
		// shows "1024.0KB".
		float returnValue = filesize.divide(megabyte, 2,
				BigDecimal.ROUND_UP).floatValue();
		String display;
		if (returnValue>1){
			display = returnValue + "MB";
		}else{
			BigDecimal kilobyte= new BigDecimal(1024);
			returnValue = filesize.divide(kilobyte, 2,
					BigDecimal.ROUND_UP).floatValue();
			display = returnValue + "KB";
		}
		return display;
	}

	public static String getOilType(String oilType) {
		String oilType_str = "";
		if (!isEmpty(oilType)) {
			List<OilType> oilTypeList = Hawk.get("oilTypeList", new ArrayList<OilType>());
			// There is no break, so when several entries share a value the last one wins.
			for (int i = 0; i < oilTypeList.size(); i++) {
				if (("" + oilType).equals(oilTypeList.get(i).getVal())) {
					oilType_str = oilTypeList.get(i).getName();
				}
			}
		}
		return oilType_str;
	}

	public static String getServerOilType(String serverOilType) {
		String oiltype = "";
		if (!isEmpty(serverOilType)) {
			List<OilType> oilTypeList = Hawk.get("oilTypeList", new ArrayList<OilType>());
			for (int i = 0; i < oilTypeList.size(); i++) {
				if (("" + serverOilType).equals(oilTypeList.get(i).getName())) {
					oiltype = "" + oilTypeList.get(i).getVal();
				}
			}
		}
		return oiltype;
	}

	/**
	 * 获取油品单位
	 * @param oilType 油品Type
	 * @return  返回单位名称
     */
	public static String getOilUnit(String oilType) {
		String str_oilUnit = "";
		if (!isEmpty(oilType)) {
			List<OilType> oilTypeList = Hawk.get("oilTypeList", new ArrayList<OilType>());
			for (int i = 0; i < oilTypeList.size(); i++) {
				if (("" + oilType).equals(oilTypeList.get(i).getVal())) {
					str_oilUnit = "" + oilTypeList.get(i).getDescription();
				}
			}
		}
		return str_oilUnit;
	}

}
