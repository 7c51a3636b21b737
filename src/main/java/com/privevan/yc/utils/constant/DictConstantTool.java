/*
 * Key strings that name dictionary categories, such as building tags, property types, orientation,
 * loans and payment method. Each key is a lowercase snake-case string beginning with "yc_". The
 * string value, not the constant's name, is the key, and the two do not always match. For example,
 * YC_BUILIDING_DOWN_UNIT_PRICE holds "yc_building_unit_price". Renaming a constant therefore
 * leaves the key unchanged, while editing a string changes it.
 */
package com.privevan.yc.utils.constant;

/**
 * Every field is a static final String set to a literal, so the compiler copies each value into
 * the code that uses it. After changing a value, recompile all callers, or they will keep the old
 * string.
 */
public class DictConstantTool {
    /**
     * 楼盘标签
     */
    public static final String YC_BUILDING_TAG = "yc_building_tag";

    /**
     * 楼盘周边-环线
     */
    public static final String YC_BUILDING_LOOP_LINE = "yc_building_loop_line";

    /**
     * 楼盘物业类型
     */
    public static final String YC_BUILDING_PROPERTY_TYPE = "yc_building_property_type";

    /**
     * YC_BUILDING_SELLING_STATUS
     */
    public static final String YC_BUILDING_SELLING_STATUS = "yc_building_selling_status";
    /**
     * YC_CUSTOMER_HOUSE_PROPERTY
     */
    public static final String YC_CUSTOMER_HOUSE_PROPERTY = "yc_customer_house_property";


    /**
     * YC_BUILDING_AREA
     */
    public static final String YC_BUILDING_AREA = "yc_building_area";

    /**
     * 总价预算
     */
    public static final String YC_BUILDING_TOTAL_BUDGET = "yc_building_total_budget";

    /**
     * 租售情况
     */
    public static final String YC_BUILDING_DELIVERY_TYPE = "yc_building_delivery_type";

    /**
     * 户型信息
     */
    public static final String YC_BUILDING_ROOM = "yc_building_room";

    /**
     * 装修程度
     */
    public static final String YC_BUILDING_FITMENT_TYPE = "yc_building_fitment_type";

    /**
     * 房源用途
     */
    public static final String YC_BUILDING_HOUSE_TYPE = "yc_building_house_type";

    /**
     * 用途
     */
    public static final String YC_BUILDING_PURPOSE = "yc_building_purpose";

    /**
     * 朝向
     */
    public static final String YC_BUILDING_ROOM_INFO_ORIENTATION = "yc_building_room_info_orientation";

    /**
     * 工商类型
     */
    public static final String YC_COMPANY_TYPE = "yc_company_type";

    /**
     * 单价预算
     */
    public static final String YC_BUILIDING_DOWN_UNIT_PRICE = "yc_building_unit_price";

    /**
     * 首付预算
     */
    public static final String YC_BUILIDING_DOWN_PAYMENT_BUDGE = "yc_builiding_down_payment_budget";
    /**
     * YC_CUSTOMER_LOANS贷款情况
     */
    public static final String YC_CUSTOMER_LOANS = "yc_customer_loans";

    /**
     * YC_BUILDING_PREFER_LEVEL客户重视程度
     */
    public static final String YC_BUILDING_PREFER_LEVEL = "yc_building_prefer_level";


    /**
     * 支付方式
     */
    public static final String YC_BUILDING_PAYMENT_METHOD = "yc_building_payment_method";

}
