/*
 * Turns a past moment, given as a formatted string or as epoch milliseconds, into a short Chinese
 * relative-time label. Both overloads share the same buckets: under ten minutes, whole minutes,
 * whole hours, whole days, then one week and beyond.
 */
package com.calnedor.dfwc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelativeTimeUtils
{
    /**
     * Expects strCurTime as yyyy-MM-dd HH:mm:ss; an unparseable string prints the stack trace and
     * returns null.
     */
    public static String formatTimeAgo(String strCurTime)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        
        String strTimeAgo = null;
        try
        {
            // Formatting and then parsing strips the milliseconds from now, matching the second
            // precision of the parsed input.
            Date now = sdf.parse(sdf.format(new Date())); // 获取当前时间
            Date date = sdf.parse(strCurTime);
            
            long diff = now.getTime() - date.getTime();//这样得到的差值是毫秒级别
            // Integer division truncates: a 25-minute gap gives days 0, hours 0 and minutes 25, so
            // "25分钟前"; 9 minutes or less gives "刚刚".
            long days = diff / (1000 * 60 * 60 * 24);
            
            // A moment up to an hour in the future gives a negative diff whose days and hours
            // truncate to 0 and whose minutes are at most 9, so it is labelled "刚刚".
            if(days == 0)
            {
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000* 60 * 60);
                if(hours == 0)
                {
                    long minutes = (diff - days * (1000 * 60 * 60 * 24)) / (60* 1000);
                    if(minutes > 9)
                        strTimeAgo = minutes+"分钟前";
                    else
                        strTimeAgo = "刚刚";
                }
                else
                    strTimeAgo = hours+"小时前";
            }
            else
            {
                // Three days gives "3天前"; 7 days or more gives "一周前".
                if(days >= 7)
                    strTimeAgo = "一周前";
                else
                    strTimeAgo = days+"天前";
            }
            
        } catch (Exception e)
        {

            e.printStackTrace();
        }
        
        return strTimeAgo;
    }
    
    /**
     * lTimestamp is epoch milliseconds; any exception here returns null without logging.
     */
    public static String formatTimeAgo(long lTimestamp)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        
        String strTimeAgo = null;
        try
        {
            Date now = sdf.parse(sdf.format(new Date())); // 获取当前时间
            Date date = new Date(lTimestamp);
            
            long diff = now.getTime() - date.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);
            
            if(days == 0)
            {
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000* 60 * 60);
                if(hours == 0)
                {
                    long minutes = (diff - days * (1000 * 60 * 60 * 24)) / (60* 1000);
                    if(minutes > 9)
                        strTimeAgo = minutes+"分钟前";
                    else
                        strTimeAgo = "刚刚";
                }
                else
                    strTimeAgo = hours+"小时前";
            }
            else
            {
                if(days >= 7)
                    strTimeAgo = "一周前";
                else
                    strTimeAgo = days+"天前";
            }
            
        } catch (Exception e)
        {
        }
        
        return strTimeAgo;
    }
    
}
