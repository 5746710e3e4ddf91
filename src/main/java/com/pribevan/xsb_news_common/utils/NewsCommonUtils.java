/*
 * Static helpers for news lists: view visibility that skips redundant calls, a null-or-empty
 * collection test, counts shortened with 万/亿 units, and publish times shown as relative or
 * absolute text. The three shared formatters are used by the time methods.
 */
package com.pribevan.xsb_news_common.utils;

import android.text.format.DateUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具类
 */
public class NewsCommonUtils {
    /**
     * Shared formatters with the patterns HH:mm, M月d日 HH:mm and y年M月d日.
     */
    public final static SimpleDateFormat simpleDateFormat_HHmm = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public final static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
    public final static SimpleDateFormat simpleDateFormat_ymd = new SimpleDateFormat("y年M月d日", Locale.CHINA);
    /**
     * 获取弱引用
     */
    public static <V> WeakReference<V> getWeakReference(V v) {
        return new WeakReference<>(v);
    }

    /**
     * <p>
     * View 的视图状态设置的APi .目的是避免重复调用setVisibility 引起额外的刷新
     * </p>
     *
     * @return T 状态设置后的实例本身 方便调用链路式调用
     */
    public static <T extends View> T setVisibility(T view, int visibilityState) {
        // Returns null for a null view, so a caller chaining off the result must check for null
        // first.
        if (null == view) {
            return null;
        }
        if (view.getVisibility() != visibilityState) {
            view.setVisibility(visibilityState);
        }
        return view;
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isListEmpty(Collection collection){
        return collection == null ||collection.size() ==0;
    }

    /**
     * Counts below 10000 come back as plain digits; larger ones get a "+" after the unit form,
     * e.g. 25000 gives "2.5万+".
     */
    public static String parserLongNumGenera(long number){
        if (number<10000){
            return String.valueOf(number);
        }else {
            return parserLongNum(number)+"+";
        }
    }

    /**
     * Worked cases: 30000 divides evenly and gives "3万"; 25000 gives "2.5万"; 100000 takes the
     * first 万 branch and gives "10万"; 123456 uses integer division and gives "12万". 150000000
     * reaches the last branch and gives "1.5亿". Above 1000000000 the count is truncated, e.g.
     * 2500000000 gives "25亿". Negative numbers print as plain digits.
     */
    public static String parserLongNum(long number){
        if (number<10000){
            return String.valueOf(number);
        }else if (number<=100000){
            if ((number%10000==0)){
                return String.format(Locale.CHINA,"%d万", number/10000);
            }else {
                return String.format(Locale.CHINA,"%.1f万", number/10000f);
            }
        }else if (number>=100000&&number<100000000){
            return String.format(Locale.CHINA,"%d万", number/10000);
        }else if (number>1000000000){
            return String.format(Locale.CHINA,"%d亿",number/100000000);
        }else {
            if (number%100000000==0){
                return String.format(Locale.CHINA,"%d亿",number/100000000);
            }
            return String.format(Locale.CHINA,"%.1f亿",number/100000000f);
        }
    }


    /**
     * 毫秒转时间(日期)
     */
    public static String displayTimeByMS(long pubtime) {
        // A value of 0 gives null. Any timestamp at most one minute old, including a future one
        // with a negative difference, gives "刚刚".
        if (pubtime == 0) return null;
        String pubTime_str;
        long curTime = new Date().getTime();
        long timeDifference = curTime - pubtime;
        // The current day and year must be read before setTimeInMillis, because the same Calendar
        // is then reused for the publish time.
        final Calendar calendar = Calendar.getInstance();
        final int nowDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        final int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(pubtime);
        final int thenYear = calendar.get(Calendar.YEAR);
        final int thenDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        if (timeDifference <= DateUtils.MINUTE_IN_MILLIS) { // 一分钟内
            return "刚刚";
        } else if (timeDifference <= DateUtils.HOUR_IN_MILLIS) { // 一小时内
            // Integer division sets the minute count, e.g. 150000 ms gives 2 and "2分钟前";
            // Math.round does not change a long.
            pubTime_str = String.format(Locale.CHINA, "%d分钟前", Math.round(timeDifference / DateUtils.MINUTE_IN_MILLIS));
        } else if (nowDayOfYear == thenDayOfYear && nowYear == thenYear) {//同一天
            pubTime_str = String.format("今天 %s", simpleDateFormat_HHmm.format(pubtime));
        } else if (nowDayOfYear - thenDayOfYear == 1 && nowYear == thenYear) {//昨天
            pubTime_str = String.format("昨天 %s", simpleDateFormat_HHmm.format(pubtime));
        } else {//其它日期
            if (nowYear == thenYear) {
                pubTime_str = simpleDateFormat.format((pubtime));
            } else {
                pubTime_str = simpleDateFormat_ymd.format((pubtime));
            }
        }
        return pubTime_str;
    }


    /**
     * Always formats year-month-day; unlike displayTimeByMS, 0 is not treated specially.
     */
    public static String displayTimeByMS_YMD(long pubtime) {
        return simpleDateFormat_ymd.format((pubtime));
    }

}
