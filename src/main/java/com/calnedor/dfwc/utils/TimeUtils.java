/*
 * Decides whether the current moment falls in the night span set by the application's nightTime
 * and dayTime values, both read as times on today's date.
 */
package com.calnedor.dfwc.utils;

import com.calnedor.dfwc.DFWCApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 判断当前时间的 白天或黑夜
 * @return  true 为夜  false为白天
 */
public class TimeUtils {
	public static boolean isNight(){
		boolean isNight = false; 
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.CHINA); 
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",Locale.CHINA); 
        try {
            // The appended value has to complete the "yyyy/MM/dd HH:mm:ss" pattern, e.g. "
            // 22:00:00". A ParseException is printed and leaves the result false.
            Date dateNigthTime=format.parse(dateFormat.format(new Date())+DFWCApplication.nightTime);
            long nNigth = dateNigthTime.getTime();
            Date dateDayTime=format.parse(dateFormat.format(new Date())+DFWCApplication.dayTime);
            long nDayTime = dateDayTime.getTime();
            long nTime = new Date().getTime();
            // Night wraps around midnight: with night at 22:00 and day at 06:00, 23:00 and 05:00
            // count as night and 12:00 does not.
            if(nNigth <= nTime || nTime <= nDayTime){
            	isNight = true;//夜间
            }
        } catch (ParseException e) {
			e.printStackTrace();
		}
        return isNight;
	}
}
