package com.privevan.yc.constant;

import com.privevan.yc.utils.mmkv.MMKVUtils;

/**
 * @description 接口参数
 */
public class ApiName {

    /**
     * Header name for the token, and also the MMKV key the token is read from.
     */
    public static final String TOKEN_KEY = "Authorization";//token key
    /**
     * Read from MMKV on each call, so a token saved at a later sign-in is picked up; with no stored
     * token this is "Bearer " followed by nothing.
     */
    public static String getTokenValue() {
        return "Bearer " + MMKVUtils.getString(TOKEN_KEY, "");
    }
    public static final String USER_ID = "user_id";//用户ID
    public static final String USER_DEPTID = "user_dept";//部门ID
    public static final String USER_LAOBAN = "user_laoban";//老板ID
    public static final String USER_LOGIN_PHONE = "user_login_phone";//用户电话
    public static final String USER_INFO_REFRESH = "user_info_refresh";//用户信息更新
    public static final String REPORT_SUCCESS = "reportSuccess";//更新报备状态

    public static final String CUSTOMER_ADD = "customer_add";//添加客户成功
    public static final String HOME_CHOOSE_PROVINCE = "home_choose_province";//省市

    //接口路径param
    public static final String REGISTER = "v1/register";//注册
    public static final String GETCODE = "v1/send_msg_code";//获取短信
    public static final String JIOAYAN_REGISTER = "v1/check/code";//校验短信
    public static final String JIOAYAN_PHONE = "v1/send_msg_code_forget";//忘记密码获取短信

    public static final String UPDATE_PWD = "v1/updatePwd";//修改密码
    public static final String LOGIN = "v1/login";//登录
    public static final String REALNAME_AUTH = "v1/real/person/verify";//实名认证
    /**
     * Unlike the "v1/..." entries this is a plain key, not an interface path.
     */
    public static final String REALNAME_SUCCESS = "realname_success";//重新获取实名详情
    public static final String RELATION_CAMPANY = "v1/customer/report/relation";
    public static final String DICT = "v1/dict/base";//数据字典
    /**
     * Starts with a slash and ends with one, so an id is appended after it.
     */
    public static final String BOSS2_BROKER = "/v1/user/dept/";

}
