/*
 * Splits a second count into zero-padded hour, minute and second strings for an hh:mm:ss display.
 * The public method does the arithmetic, and a private helper pads single digits to two
 * characters.
 */
package com.quavetia.frame.utils.dateu;

public class SnDateUtil {

    /**
     * 把秒数转换成 时分秒的格式.如：12:30:59
     */
    public static String[] secToTimes(long ss) {
        String[] date = new String[3];
        // Zero or negative input gives "00" in all three slots.
        if (ss <= 0) {
            date[0] = "00";
            date[1] = "00";
            date[2] = "00";
        } else {
            int second = (int) (ss % 60);
            int minute = (int) (ss / 60);

            String hh, mm, ss2;
            if (minute < 60) {
                date[0] = "00";
                mm = rebuildTimeNum(minute);
                ss2 = rebuildTimeNum(second);
                date[1] = mm;
                date[2] = ss2;
            } else {
                int hour = minute / 60;
                // Hour counts over 99 clamp the whole result to 99:59:59, so hours never reach a
                // third digit; 360000 seconds (100 hours) already clamps.
                if (hour > 99) {
                    date[0] = "99";
                    date[1] = "59";
                    date[2] = "59";
                    return date;
                }
                minute = minute % 60;
                // Recomputes the leftover seconds from the total: 3725 gives 3725 - 3600 - 120 =
                // 5, the same as ss % 60.
                second = (int) (ss - hour * 3600 - minute * 60);
                hh = rebuildTimeNum(hour);
                mm = rebuildTimeNum(minute);
                ss2 = rebuildTimeNum(second);
                date[0] = hh;
                date[1] = mm;
                date[2] = ss2;
            }
        }
        return date;
    }

    private static String rebuildTimeNum(int num) {
        // Only 0 to 9 get a leading zero; negative and two-digit values pass through unchanged.
        if (num >= 0 && num < 10) {
            return "0" + Integer.toString(num);
        } else {
            return String.valueOf(num);
        }
    }
}
