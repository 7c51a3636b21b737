/*
 * Converts a decimal string to Chinese numerals. It cuts the number into four-digit sections from
 * the right, spells each section with digit and place units, then adds the 万 or 亿 section unit and
 * any zero needed between sections. It also checks that a password contains only letters and
 * digits, with at least one of each.
 */
package com.privevan.yc.utils;

/**
 * 阿拉伯数字转中文数字，以及密码格式校验
 */
public final class Num2ChineseUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    private Num2ChineseUtil() {
    }

    /**
     * 非负整数的文字转中文数字，如 "3" 转 "三"、"12" 转 "十二"、"105" 转 "一百零五"、"20000" 转 "二万"。
     */
    public static String num2Chinese(String number) {
        // Text that is not an int, such as letters or values above 2147483647, throws
        // NumberFormatException; a negative number skips the loop and gives an empty string.
        int num = Integer.parseInt(number.trim());
        if (num == 0) {
            return DIGITS[0];
        }
        StringBuilder result = new StringBuilder();
        int sectionIndex = 0;
        // A zero is needed before a lower section that has fewer than four digits, as in 一万零五.
        boolean needZero = false;
        while (num > 0) {
            int section = num % 10000;
            if (needZero) {
                result.insert(0, DIGITS[0]);
            }
            if (section != 0) {
                result.insert(0, section2Chinese(section) + SECTION_UNITS[sectionIndex]);
            }
            // Traced for 10005: the low section 5 sets needZero, and the next pass puts 零 in front
            // of it and then 一万, giving 一万零五.
            needZero = section > 0 && section < 1000;
            num /= 10000;
            sectionIndex++;
        }
        String chinese = result.toString();
        // 10..19 read as 十, 十一 ... instead of 一十, 一十一.
        if (chinese.startsWith("一十")) {
            chinese = chinese.substring(1);
        }
        return chinese;
    }

    /**
     * 0..9999 之内的一节
     */
    private static String section2Chinese(int section) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        // Digits are read from the right, so 1001 gives 一, then a single 零 for the two zeros, then
        // 一千零一.
        for (int unitIndex = 0; section > 0; unitIndex++, section /= 10) {
            int digit = section % 10;
            if (digit == 0) {
                // One 零 stands for a run of zeros between non-zero digits; trailing zeros give none.
                if (builder.length() > 0 && !zero) {
                    builder.insert(0, DIGITS[0]);
                    zero = true;
                }
            } else {
                builder.insert(0, DIGITS[digit] + UNITS[unitIndex]);
                zero = false;
            }
        }
        return builder.toString();
    }

    /**
     * 只由字母和数字组成，并且字母和数字都至少有一个
     */
    public static boolean isLetterDigit(String str) {
        return str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }
}
