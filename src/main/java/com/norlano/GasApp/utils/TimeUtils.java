/*
 * Turns timestamps into display strings: relative "ago" text for recent times, and yyyy-MM-dd
 * dates from a parsed string or from the current clock.
 */
package com.norlano.GasApp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 格式化时间
     * @param createtime
     * @return
     */
    public static String getInterval(long createtime) {
        String interval = null;
        Date d1 = new Date(createtime);
        long time = new Date().getTime() - d1.getTime();

        // Branches are checked in order on elapsed milliseconds: under 10 s gives the just-now
        // text, 1 to 23 whole hours gives hours, 1 to 59 minutes gives minutes, and 10 to 59
        // seconds gives seconds. A day or more, or a future time of a second or more, falls back
        // to the date; 5400000 ms (90 minutes) hits the hour branch as 1.
        if((time/1000<10) && (time/1000>=0)){
            interval="刚刚";
        }else if((time/3600000<24) && (time/3600000>0)){
            int h = (int) (time/3600000);
            interval=h+"小时前";
        }else if((time/60000 <60) && (time/60000 >0)){
            int m = (int) ((time%3600000)/60000);
            interval=m+"分钟前";
        }else if((time/1000 <60) && (time/1000 >0)){
            int se = (int) ((time%60000)/1000);
            interval= se+"秒前";
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            interval = sdf.format(new Date(createtime));
        }
       return  interval;
    }

    /**
     * 格式化 yyyy-MM-dd hh:mm:ss Data
     * @param time
     * @return
     */
    public static String getYYYYmmDD(String time) {
        // The input pattern uses hh, the 1-12 hour field; a ParseException is swallowed and leaves
        // the empty-string result.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String str_time = "";
        try {
            Date date = format.parse(time);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            str_time = sdf2.format(date);
        } catch (ParseException e) {
        }
        return str_time;
    }

    public static String getYYYY_mm_DD() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return sdf.format(curDate);
    }
}
