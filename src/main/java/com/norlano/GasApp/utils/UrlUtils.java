/*
 * Extracts a URL's query parameters into a map: it takes the text after the first '?', then splits
 * it on '&' and '='. Each key and value is URL-decoded as UTF-8, and every pair is logged.
 */
package com.norlano.GasApp.utils;

import android.text.TextUtils;

import com.norlano.GasApp.xutils.util.LogUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * URL请求参数取得工具
     *
     * @param URL
     *            URL地址
     * @return 参数集<类型，详细> 第一个参数（参数名），第二个参数（参数值）
     */
    public static Map<String, String> URLRequest(String URL) {
        // Keys and values are decoded after splitting, so encoded '&' or '=' stay inside values.
        // "page?a=1&b" gives a→1 and b→"".
        LogUtils.e("Url：" + URL);
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = TruncateUrlPage(URL);
        if (TextUtils.isEmpty(strUrlParam)) {
            return mapRequest;
        }

        // 每个键值为一组
        String[] arrSplit = strUrlParam.split("[&]");
        // A repeated key keeps its last value, and an empty segment from "&&" splits to a single
        // empty string, which the check below skips.
        for (String strSplit : arrSplit) {
            // A segment with several '=' such as "a=b=c" splits into three parts, and only "b" is
            // stored as the value.
            String[] arrSplitEqual = strSplit.split("[=]");

            // 解析出键值
            if (arrSplitEqual.length > 1) {
                // 正确解析
                String key = decode(arrSplitEqual[0]);
                String value= decode(arrSplitEqual[1]);
                mapRequest.put(key, value);
                // The log shows the raw, still-encoded parts, not the decoded ones.
                LogUtils.e("参数名：" + arrSplitEqual[0] + "  参数值：" + arrSplitEqual[1]);
            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    // 只有参数名没有参数值的情况
                    mapRequest.put(decode(arrSplitEqual[0]), "");
                    LogUtils.e("参数名：" + arrSplitEqual[0] + "  参数值：");
                }
            }
        }
        return mapRequest;
    }


    /**
     * 去掉URL中的路径，留下请求参数部分
     *
     * @param strURL
     *            URL地址
     * @return URL请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        // Returns null when there is no '?', the text starts with '?', or nothing follows '?'.
        String strAllParam = null;
        try {
            String str = strURL.trim();
            String[] arrSplit = str.split("[?]");
            // Uses the length of the first '?' piece to find where the query starts, so everything
            // after the first '?', including any later '?', is kept.
            if (str.length() > 1) {
                if (!TextUtils.isEmpty(arrSplit[0])) {
                    if (str.length() > (arrSplit[0].length() + 1)) {
                        strAllParam = str.substring(arrSplit[0].length() + 1,str.length());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAllParam;
    }

    /**
     * Falls back to the raw text if decoding fails, for example on a malformed % escape, so one
     * bad parameter does not stop the rest.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }
}
