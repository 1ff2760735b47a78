/*
 * Parses a key=value&key=value string into a HashMap; null or empty input yields an empty map.
 */
package com.norlano.GasApp.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * @Title: MapPackageUtils.java 
 * @Type: MapPackageUtils  
 */
public class MapPackageUtils {
	/**
	 * 把 key=value&key=value 形式的字符串解析为Map
	 * @param paramStr 参数字符串
	 * @return 参数Map
	 */
	public static HashMap<String, String> packageMap(String paramStr){
		HashMap<String, String> map_param = new HashMap<String, String>();
		if(!TextUtils.isEmpty(paramStr)){
			String[] paramSrr = paramStr.split("&");
			if(paramSrr!=null){
				for(int i=0;i<paramSrr.length;i++){
					if(!TextUtils.isEmpty(paramSrr[i])){
						String[]parmamL = paramSrr[i].split("=");
						// Only segments that split into exactly two parts are kept, so
						// "a=1&b&c=2=3&d=" gives just {a=1}; a repeated key keeps its last value.
						if(parmamL!=null&&parmamL.length==2){
							map_param.put(parmamL[0], parmamL[1]);
						}
					}
				}
			}
		}
		return map_param;
	}

}
