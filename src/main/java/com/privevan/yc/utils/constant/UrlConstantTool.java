/*
 * Relative request paths collected as constants. Most are built by prefixing the private api
 * segment "/v1". Paths that end in "/" are prefixes meant to have an id or segment appended; for
 * example, BUILDING + "42" gives "/v1/building/42". Paths without a trailing slash are complete as
 * written.
 */
package com.privevan.yc.utils.constant;

/**
 * All fields are compile-time constant strings, so their values are copied into callers; recompile
 * every caller after editing one.
 */
public class UrlConstantTool {

    /**
     * Changing this moves every path built from it, but not the two COMMON_OSS paths, which do not
     * use it.
     */
    private static final String api = "/v1";
    /**
     * DICT_BASE
     */
    public static final String DICT_BASE = api + "/dict/base";

    /**
     * 查看周边房源URL
     */
    public static final String BELONG_HOUSE_DATA = api+"/building/nearby/";

    /**
     * 查找，搜索楼盘列表URL
     */
    public static final String BUILDING_LIST = api + "/building/list";
    public static final String BUILDING_OPTIONS = api + "/building/options";
    public static final String REGION_DATA = api + "/region/options";

    /**
     * 获取楼盘URL  BUILDING_DYNAMIC
     */
    public static final String BUILDING = api+ "/building/";
    /**
     * Ends in "/" for an appended segment, while the list path below is exact; both share the
     * "/v1/building/dynamic" stem.
     */
    public static final String BUILDING_DYNAMIC = api +"/building/dynamic/";
    public static final String BUILDING_DYNAMIC_LIST = api +"/building/dynamic/list";

    /**
     * 获取用户信息URL
     */
    public static final String USER_INFO = api + "/user/";
    /**
     * Exact path "/v1/user/avatar", unlike USER_INFO above, which is a prefix ending in "/".
     */
    public static final String USER_INFO_AVATAR = api + "/user/avatar";


    /**
     * 申请加入部门url
     */
    public static final String USER_JOIN_DEPART = api  + "/user/join/";


    /**
     * 楼盘基础信息分页URL
     */
    public static final String BUILD_INFO_LIST = api  + "/building/info/";
    /**
     * 区域楼盘过滤信息URL
     */
    public static final String REGION_BUILDING = api  + "/region/building";
    /**
     * Resolves to "/v1/region/building/count", an extension of REGION_BUILDING.
     */
    public static final String REGION_BUILDING_COUNT = api  + "/region/building/count";

    /**
     * 收藏楼盘URL
     */
    public static final String COLLECT_BUILDING = api  + "/collect/building";
    public static final String COLLECT_BUILDING_LIST = api  + "/collect/building/list";
    /**
     * 消息分页URL
     */
    public static final String MESSAGE_PAGE = api  + "/message/page";
    /**
     * 客户相关接口URL
     */
    public static final String CUSTOMER_FOLLOW = api  + "/customer/follow/";

    public static final String MANAGEMENT_CUSTOMER = api  + "/management/customer";

    public static final String MANAGEMENT_LOOK = api  + "/management/look";
    /**
     * 检查客户是否重复URL
     */
    public static final String INSPECT_CHECK = api  + "/inspect/check";

    /**
     * A prefix: "/v1/customer/" plus a following segment; CUSTOMER_LIST below is a full path under
     * the same stem.
     */
    public static final String CUSTOMER_CUSTOMER = api  + "/customer/";

    public static final String CUSTOMER_LIST = api  + "/customer/list";
    /**
     * 获取部门列表接口URL
     */
    public static final String CUSTOMER_LISTDEPT = api  + "/user/dept";

    public static final String TO_INSPECT = api  + "/inspect";

    /**
     * 提交审核URL
     */
    public static final String WORK_AUDIT = api  + "/work/audit";

    public static final String WORK_CHECK = api  + "/work/check";




    public static final String CUSTOMER_SELF = api  + "/customer/self";

    /**
     * 需求相关的URL
     */
    public static final String CUSTOMER_REQUIREMENT = api  + "/customer/requirement";

    /**
     * 客户跟进相关的接口
     */
    public static final String CUSTOMER_FOLLOW_CUSTOMER_FOLLOW = api  + "/customer/follow/customer_follow";
    public static final String CUSTOMER_CUSTOMER_DEMAND = api  + "/customer/customer_demand";

    /**
     * Same as CUSTOMER_CUSTOMER_DEMAND except for the trailing "/", so this one takes an appended
     * segment.
     */
    public static final String CUSTOMERCUSTOMER_DEMAND = api  + "/customer/customer_demand/";


    public static final String CUSTOMER_REPORT_CUSTOMER_REPORT = api  + "/customer/report/customer_report";



    /**
     * YC_BUILILDING_SAVE_URL
     */
    public static  final String DEAL_SAVE = api  + "/deal/save";

    public static  final String DEAL_SAVE_DETAIL = api  + "/deal/detail";

    /**
     * "/v1/building/info" with no trailing slash, whereas BUILD_INFO_LIST is the same path ending
     * in "/".
     */
    public static  final String DEAL_SAVE_PROPERTIES = api  + "/building/info";



    /**
     * Both this and WORK_LOG end in "/" and take an appended segment.
     */
    public static final String WORK_REPORT = api  + "/work/report/";

    public static final String WORK_LOG = api  + "/work/log/";

    /**
     * Built without the api prefix, so it resolves to "/common/oss/upload" rather than a "/v1"
     * path, and so does the next constant.
     */
    public static final String COMMON_OSS_UPLOAD = "/common/oss/upload";
    public static final String COMMON_OSS_UPLOAD_WATER_MARK_FILE = "/common/oss/upload_water_mark_file";

    /**
     * Ends in "/", so callers append a segment; the result looks like "/v1/company/relation/"
     * followed by that segment.
     */
    public static final String COMPANY_RELATION = api  + "/company/relation/";

    /**
     * 获取登陆人公司信息
     */
    public static final String USER_LOGIN_COMPINFO = api  + "/dept/dept_by_login";

    /**
     * 获取登陆人部门信息
     */
    public static final String USER_LOGIN_DEPT_DETAILS = api  + "/dept/dept_details/";

    /**
     * 通过登陆人公司获取门店列表
     */
    public static final String USER_LOGIN_DEPT_STORE_LIST = api  + "/dept/store_list_by_login";

}
