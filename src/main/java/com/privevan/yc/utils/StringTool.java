/*
 * Static helpers that convert between Date and String using a SimpleDateFormat pattern passed by
 * the caller. They also treat null, an empty string or the literal text "null" as empty, with an
 * option to show a toast in that case.
 */
package com.privevan.yc.utils;

import com.xuexiang.xutil.tip.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringTool {

    /**
     * 字符串转换成日期
     *
     * @param time
     * @return
     */
    public static Date stringToDate(String time, String Format) {
        DateFormat mFormat = new SimpleDateFormat(Format);
        Date mDate = null;
        // On a parse failure the stack trace is printed and null is returned, so callers must
        // handle a null Date.
        try {
            mDate = mFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    /**
     * 日期转换成字符串
     *
     * @param date
     * @return
     */
    public static String dateToString(Date date,String timeFormat) {
        SimpleDateFormat sformat = new SimpleDateFormat(timeFormat);
        String tiem = sformat.format(date);
        return tiem;
    }

    /**
     * 判断String是否为空或者是null
     *
     * @param value
     * @return
     */
    public static boolean isEmptyNull(String value) {
        if (value == null) {
            return true;
        }
        // The four-letter text "null" counts as empty, but whitespace such as " " does not.
        if (value.equals("null")) {
            return true;
        }
        if (value.length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmtpyToast(String value , String mesStr) {
        // Returning true after the toast lets the caller return early from its validation.
        if (isEmptyNull(value)) {
            ToastUtils.toast(mesStr);
            return true;
        }
        return false;
    }
}
