/*
 * Stores user data, a location string, a company id and dictionary lists as strings in MMKV, and
 * parses JSON back into TokenInfo.SysterUser and DictBean objects with one shared Gson. init must
 * be called before any parsing getter, since mGson stays null until then. Dictionary lookups load
 * a list of items, stored either under a caller-chosen key or nested by dictType inside
 * KEY_DICTBEAN, and map between item values and labels in either direction.
 */
package com.privevan.yc.utils.mmkv;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevan.yc.core.http.entity.DictBean;
import com.privevan.yc.core.http.entity.TokenInfo;

import java.util.ArrayList;
import java.util.List;

public final class UserInfoUtils {

    public static Gson mGson;

    public static void init(Context context) {
        mGson = new Gson();
        MMKVUtils.init(context);
    }

    /**
     * LatLng
     */
    private static final String KEY_LATLNG = "KEY_LatLng";

    public static void setLatLng(String latLng) {
        MMKVUtils.put(KEY_LATLNG, latLng);
    }

    public static String getLatLng() {
        // Returns the default string when no location has been saved under KEY_LATLNG.
        return MMKVUtils.getString(KEY_LATLNG, "39.92/116.46");
    }

    /**
     * companyId
     */
    private static final String KEY_COMPANYID = "KEY_COMPANYID";

    public static void setCompanyId(String companyId) {
        MMKVUtils.put(KEY_COMPANYID, companyId);
    }

    public static String getCompanyId() {
        return MMKVUtils.getString(KEY_COMPANYID, "");
    }

    /**
     * 用户信息
     */
    private static final String KEY_USERINFO = "KEY_USERINFO";

    /**
     * 保存用户信息数据
     *
     * @param data
     */
    public static void setUserInfo(String data) {
        MMKVUtils.put(KEY_USERINFO, data);
    }

    /**
     * 获取用户信息数据
     *
     * @return 用户信息数据
     */
    public static TokenInfo.SysterUser getUserInfo() {
        // Only raw JSON is stored and it is parsed on each call, so every call returns a fresh
        // object.
        return mGson.fromJson(MMKVUtils.getString(KEY_USERINFO, ""), TokenInfo.SysterUser.class);
    }

    /**
     * 公共字典信息
     */
    public static void setKeyData(String key, String contetn) {
        // The key is used as given, so it shares one MMKV store with the fixed keys in this class.
        MMKVUtils.put(key, contetn);
    }

    public static List<DictBean.DictItemsBean> getKeyData(String key) {
        List<DictBean.DictItemsBean> dictItemsBeans = mGson.fromJson(MMKVUtils.getString(key, ""), new TypeToken<List<DictBean.DictItemsBean>>(){}.getType());
        return dictItemsBeans;
    }

    public static List<String> getKeyDataStr(String key) {
        List<DictBean.DictItemsBean> dictItemsBeans = mGson.fromJson(MMKVUtils.getString(key, ""), new TypeToken<List<DictBean.DictItemsBean>>(){}.getType());
        List<String> listStr = new ArrayList<>();
        for (int i = 0; i < dictItemsBeans.size(); i++) {
            // Keeps only the labels, in stored order; the value of each item is dropped.
            listStr.add(dictItemsBeans.get(i).getDictLabel());
        }
        return listStr;
    }

    public static String getKeyDataContetnKey(String key, String contetnValue) {
        List<DictBean.DictItemsBean> dictItemsBeans = getKeyData(key);
        for (int i = 0; i < dictItemsBeans.size(); i++) {
            // Label-to-value lookup: returns the value of the first item whose label equals
            // contetnValue, or null when none does.
            if (contetnValue.equals(dictItemsBeans.get(i).getDictLabel())) {
                return dictItemsBeans.get(i).getDictValue();
            }
        }
        return null;
    }

    public static String getKeyDataContetnValue(String key, String contetnKey) {
        // Value-to-label lookup; any exception, such as a parse error, is swallowed and leads to
        // null.
        try {
            List<DictBean.DictItemsBean> dictItemsBeans = getKeyData(key);
            for (int i = 0; i < dictItemsBeans.size(); i++) {
                if (contetnKey.equals(dictItemsBeans.get(i).getDictValue())) {
                    return dictItemsBeans.get(i).getDictLabel();
                }
            }
        }catch (Exception e){}
        return null;
    }

    public static String getKeyDataContentValues(String key, List<String> contetnKey) {
        String contetnValues = "";
        try {
            List<DictBean.DictItemsBean> dictItemsBeans = getKeyData(key);
            for (int i = 0; i < dictItemsBeans.size(); i++) {
                if (contetnKey.contains(dictItemsBeans.get(i).getDictValue())) {
                    // Example: items 1=A, 2=B, 3=C with keys [1, 3] build "A,C,", and the
                    // substring below drops the last comma to give "A,C".
                    contetnValues += dictItemsBeans.get(i).getDictLabel()+",";
                }
            }
            // With no match the string is empty, substring(0, -1) throws, the catch swallows it
            // and "" is returned.
            contetnValues = contetnValues.substring(0, contetnValues.length() - 1);
        }catch (Exception e){}
        return contetnValues;
    }

    public static List<String> getKeyDataContentList(String key, List<String> contetnKey) {
       List<String> contetnList = new ArrayList<>();
        try {
            List<DictBean.DictItemsBean> dictItemsBeans = getKeyData(key);
            for (int i = 0; i < dictItemsBeans.size(); i++) {
                // Same match as getKeyDataContentValues but returns the labels as a list in
                // stored-item order; on any exception the labels collected so far are returned.
                if (contetnKey.contains(dictItemsBeans.get(i).getDictValue())) {
                    contetnList.add(dictItemsBeans.get(i).getDictLabel());
                }
            }
        }catch (Exception e){}
        return contetnList;
    }

    /**
     * 公共字典信息
     */
    private static final String KEY_DICTBEAN = "KEY_DICTBEAN";

    /**
     * 保存公共字典数据
     *
     * @param data
     */
    public static void setDictBeans(String data) {
        MMKVUtils.put(KEY_DICTBEAN, data);
    }

    /**
     * 获取公共字典数据
     *
     * @return 公共字典数据
     */
    public static List<DictBean> getDictBeans() {
        List<DictBean> list = mGson.fromJson(MMKVUtils.getString(KEY_DICTBEAN, ""), new TypeToken<List<DictBean>>(){}.getType());
        return list;
    }

    public static List<DictBean.DictItemsBean> getDictBeanValue(String key) {
        // Parses the whole dictionary list on every call and returns the items of the first entry
        // whose dictType equals key, or null when none matches.
        List<DictBean> list = mGson.fromJson(MMKVUtils.getString(KEY_DICTBEAN, ""), new TypeToken<List<DictBean>>(){}.getType());
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i).getDictType())) {
                return list.get(i).getDictItems();
            }
        }
        return null;
    }

    public static String getDictBeanContetnKey(String key, String contetnValue) {
        // Like getKeyDataContetnKey, but reads the items from the nested KEY_DICTBEAN list instead
        // of a separate key.
        List<DictBean.DictItemsBean> dictItemsBeans = getDictBeanValue(key);
        for (int i = 0; i < dictItemsBeans.size(); i++) {
            if (contetnValue.equals(dictItemsBeans.get(i).getDictLabel())) {
                return dictItemsBeans.get(i).getDictValue();
            }
        }
        return null;
    }

    public static void clearUserInfo() {
        // clearAll removes every key in the shared MMKV instance, including the token and login
        // params kept by TokenUtils.
        MMKVUtils.getsMMKV().clearAll();
    }
}
