/*
 * Time helpers that read the current clock, turn second counts into readable strings and back, and
 * measure how far a "yyyy-MM-dd HH:mm:ss" string lies from now. Each method builds a new
 * SimpleDateFormat per call, so no formatter or other state is shared between calls. Parse
 * failures are printed and answered with null, 0 or "" depending on the method, so callers must
 * check the result.
 */
package com.quavetia.frame.utils.dateu;

import android.text.format.Time;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SnTimerUtil {
    /**
     * 将时间时分秒形式00:00:00转换为秒
     *
     * @param time 时间时分秒形式 eg:100:17:00
     */
    public long formatTurnSecond(String time) {
        // Needs two colons and whole numbers in each part, and hours may have any number of
        // digits: "100:17:00" gives 100*3600 + 17*60 + 0 = 361020. Fewer colons make substring
        // throw, and non-digits make parseInt throw.
        int index1 = time.indexOf(":");
        int index2 = time.indexOf(":", index1 + 1);
        int h = Integer.parseInt(time.substring(0, index1));
        int m = Integer.parseInt(time.substring(index1 + 1, index2));
        int s = Integer.parseInt(time.substring(index2 + 1));
        Log.e("", "formatTurnSecond: 时间== "+h*60*60+""+m*60 + s );
        return h*60*60 + m*60 + s;
    }

    /**
     * 将秒数转换为"x小时x分x秒"形式
     */
    public String change(int second) {
        // seconds starts as the remainder after whole hours. For example, 3725 gives hours 1 and
        // remainder 125, so minutes 2 and seconds 5, giving "1小时2分5秒". In the branch for 3600 or
        // less, it is recomputed from the full count.
        int seconds = second % 3600;
        int hours = 0;
        int minutes;
        if (second > 3600) {
            hours = second / 3600;
            if (seconds != 0) {
                if (seconds > 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                } else {
                    minutes = 0;
                }
            } else {
                seconds = 0;
                minutes = 0;
            }
        } else {
            minutes = second / 60;
            seconds = second % 60;
        }
        // Units are dropped from the left while they are zero: 45 gives "45秒" and 125 gives
        // "2分5秒".
        if (hours == 0) {
            if (minutes == 0) {
                return seconds + "秒";
            }
            return minutes + "分" + seconds + "秒";
        }
        return hours + "小时" + minutes + "分" + seconds + "秒";
    }

    public String getHourTime() {
        String localTime = "";
        // Hour and minute come out without zero padding, so 9:05 reads "9:5".
        Time time = new Time();
        time.setToNow();
        localTime += time.hour + ":" + time.minute;
        return localTime;
    }

    public String getCurrentServiceDateTime() {
        // Uses the device's default time zone and locale, as does every pattern in this class.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 返回当前时间 "HH:mm:ss"
     */
    public String getCurrentServiceTime() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));
    }

    public String dateDiff(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and reparsing now drops its milliseconds, so the difference to a whole-second
        // endTime is a whole number of seconds.
        String startTime = sdf.format(new Date(System.currentTimeMillis()));
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long diff = end.getTime() - start.getTime();
            // Peels off days, hours, minutes and seconds in turn from the millisecond difference:
            // 90061000 ms is 1 day, 1 hour, 1 minute and 1 second. The largest constant, 86400000,
            // still fits in an int.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
                    / (1000);
            // Only units from the largest nonzero one down are shown. Division truncates toward
            // zero, so a past endTime makes every unit zero or negative and falls through to the
            // expiry text.
            if (days >= 1) {
                return days + "天" + hours + "小时" + minutes + "分" + second + "秒";

            } else if (hours >= 1) {
                return hours + "小时" + minutes + "分" + second + "秒";
            } else if (minutes >= 1) {
                return minutes + "分" + second + "秒";
            } else if (second >= 1) {
                return second + "秒";
            } else {
                return "到期,请重新添加";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when endTime does not match the pattern.
        return null;
    }

    public String[] dateDiffList(String endTime) {
        // Slots hold days, hours, minutes and seconds, each at least two characters long.
        String[] guandiRemainTime = new String[4];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(new Date(System.currentTimeMillis()));
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long diff = end.getTime() - start.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            long minutes = (diff
                    - days * (1000 * 60 * 60 * 24)
                    - hours * (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (diff
                    - days * (1000 * 60 * 60 * 24)
                    - hours * (1000 * 60 * 60)
                    - minutes * (1000 * 60))
                    / (1000);
            String sDays;
            String sHours;
            String sMinutes;
            String sSecond;
            // Values under 10 get one leading zero; 100 or more days keep all their digits.
            if (days < 10) {
                sDays = "0" + days;
            } else {
                sDays = String.valueOf(days);
            }
            if (hours < 10) {
                sHours = "0" + hours;
            } else {
                sHours = String.valueOf(hours);
            }
            if (minutes < 10) {
                sMinutes = "0" + minutes;
            } else {
                sMinutes = String.valueOf(minutes);
            }
            if (second < 10) {
                sSecond = "0" + second;
            } else {
                sSecond = String.valueOf(second);
            }

            // Slots above the largest nonzero unit are set to "00". When every unit is zero or
            // negative, which means endTime is now or past, all four become "00".
            if (days >= 1) {
                guandiRemainTime[0] = sDays;
                guandiRemainTime[1] = sHours;
                guandiRemainTime[2] = sMinutes;
                guandiRemainTime[3] = sSecond;
            } else {
                guandiRemainTime[0] = "00";
                if (hours >= 1) {
                    guandiRemainTime[1] = sHours;
                    guandiRemainTime[2] = sMinutes;
                    guandiRemainTime[3] = sSecond;
                } else {
                    guandiRemainTime[1] = "00";
                    if (minutes >= 1) {
                        guandiRemainTime[2] = sMinutes;
                        guandiRemainTime[3] = sSecond;
                    } else {
                        guandiRemainTime[2] = "00";
                        if (second >= 1) {
                            guandiRemainTime[3] = sSecond;
                        } else {
                            guandiRemainTime[0] = "00";
                            guandiRemainTime[1] = "00";
                            guandiRemainTime[2] = "00";
                            guandiRemainTime[3] = "00";
                        }
                    }
                }
            }
            return guandiRemainTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String dateDiffSDate(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(new Date(System.currentTimeMillis()));
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long diff = end.getTime() - start.getTime();
            // Positive before endTime and negative after it; for example, ten seconds past gives
            // "-10".
            long seconds = diff / 1000;
            return seconds + "";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String dateDiffSTime(String endTime) {
        // With only a time-of-day pattern, both strings parse onto the same epoch day, so the date
        // is ignored. An endTime earlier in the day gives a negative count, not the wait until
        // tomorrow.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String startTime = sdf.format(new Date(System.currentTimeMillis()));
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long diff = end.getTime() - start.getTime();
            long seconds = diff / 1000;
            return seconds + "";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public long dateDiffStr(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(new Date(System.currentTimeMillis()));

        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);

            long diff = end.getTime() - start.getTime();
            // Same seconds as dateDiffSDate, but returned as a long.
            return diff/1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A valid endTime equal to now also returns 0, so 0 alone does not mark a parse failure.
        return 0;
    }

    public String dateDifference(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sdf.format(new Date(System.currentTimeMillis()));

        try {
            Date startDate = sdf.parse(now);
            Date endDate = sdf.parse(endTime);

            // Subtracts in the opposite order to the other difference methods, so this counts
            // seconds since endTime and turns positive once it has passed.
            long diff = startDate.getTime() - endDate.getTime();
            return (diff / 1000) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Adds hours: ("2020-01-01 00:00:00", 25) gives "2020-01-02 01:00:00". Returns "" on
     * unparseable input.
     */
    public static String addDate(String date, int hours) {//string转calendar
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date mydate = null;
        try {
            // Catching every Exception also covers a null date, which parse rejects, so that case
            // returns "" as well.
            mydate = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mydate == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mydate);
        // Calendar.add carries into day, month and year, and a negative count moves backwards.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        Date date1 = calendar.getTime();
        System.out.println("front:" + date1);
        return sdf.format(date1);
    }
    /**
     * 传入目标时间的秒数，返回与当前时间相差的秒数
     *
     * @param daojishi 目标时间（秒）
     */
    public long dateDiffsss(long daojishi) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(new Date(System.currentTimeMillis()));

        Date startDate;
        try {
            startDate = sdf.parse(startTime);
            long start = startDate.getTime();
            // daojishi is taken as seconds since the Unix epoch, and now is in whole seconds after
            // the round trip. A target 90 seconds ahead gives 90, and a passed one goes negative.
            return daojishi - start / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only if the just-formatted time fails to parse back.
        return 0;

    }

}
