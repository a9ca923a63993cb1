/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short Chinese "time ago" label in days, hours or
 * minutes, or returns null if the timestamp cannot be parsed.
 */
package com.calnedor.dfwc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeDistance {
	public static String getDistance(String time){
		String result = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		Date dateNow;
		Date datePast;
		try {
			// Formatting and reparsing the current time drops its milliseconds, so both dates are
			// compared in whole seconds.
			dateNow = sdf.parse(sdf.format(new Date()));
			datePast = sdf.parse(time);
			long nd = 1000 * 24 * 60 * 60;
			long nh = 1000 * 60 * 60;
			long nm = 1000 * 60;
			long diff = dateNow.getTime()-datePast.getTime();
			long day = diff/nd;
	        long hour = (diff-nd*day)/nh;
	        
	        // Larger units win: 26 hours gives "1天前", 2 h 30 min gives "2小时前", 12 minutes gives
	        // "12分钟前", and 9 minutes or less gives "刚刚".
	        if(day == 0){
	        	if(hour == 0){
	        		long minute = (diff-nd*day)/nm;
	        		if(minute > 9){
	        			result = minute + "分钟前";
	        		}else{
	        			result = "刚刚";
	        		}
	        	}else{
	        		result = hour + "小时前";
	        	}
	        }else{
	        	result = day + "天前";
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
