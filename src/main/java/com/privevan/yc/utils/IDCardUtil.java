/*
 * Checks identity card numbers by format, birth date and checksum, and checks names by character
 * set and length.
 */
package com.privevan.yc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号与姓名校验
 */
public final class IDCardUtil {

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以 11 的余数 0..10 对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IDCardUtil() {
    }

    /**
     * 校验 18 位身份证号：前 17 位为数字，第 7~14 位是不晚于今天的出生日期，末位是按加权算出的校验码
     * （小写 x 也算 X）。
     *
     * @throws ParseException 出生日期不是有效日期时（如 19990230）
     */
    public static boolean checkIdCardNum(String idCardNum) throws ParseException {
        if (idCardNum == null || !idCardNum.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        // Characters 7 to 14 (indexes 6 to 13) hold the birth date; strict parsing rejects
        // impossible days instead of rolling them into the next month.
        Date birthday = format.parse(idCardNum.substring(6, 14));
        if (birthday.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            // The regex guarantees that the first 17 characters are digits, so each character
            // minus '0' is 0 to 9.
            sum += (idCardNum.charAt(i) - '0') * WEIGHTS[i];
        }
        // Worked example: a weighted sum of 189 leaves 189 % 11 = 2, so the last character must be
        // 'X'.
        return Character.toUpperCase(idCardNum.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * 姓名为 2~15 个汉字，少数民族姓名各段之间可用间隔号“·”分开
     */
    public static boolean checkName(String name) {
        // The length limit also counts the · separators.
        return name != null && name.length() >= 2 && name.length() <= 15
                && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }
}
