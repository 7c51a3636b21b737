/*
 * Builds fixed sample lists for the home page from the constant arrays below: banner items, grid
 * menu items that pair each title with its icon, notices with a detail address, and blank notices
 * used as skeleton placeholders. Every call returns new lists and objects, so callers may change
 * them.
 */
package com.privevan.yc.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.privevan.yc.R;
import com.privevan.yc.adapter.entity.NewInfo;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 演示数据：轮播图、首页功能宫格、通知列表的占位与示例数据
 */
public final class DemoDataProvider {

    private static final String[] BANNER_TITLES = {"新盘开售", "热门楼盘", "带看有礼"};

    /**
     * Parallel to GRID_ICONS: title i goes with icon i. The loop runs over the titles, so the icon
     * array must be at least as long.
     */
    private static final String[] GRID_TITLES = {"经营管理", "报备", "楼盘地图", "审核", "录客"};

    private static final int[] GRID_ICONS = {R.drawable.manage, R.drawable.report, R.drawable.building_map,
            R.drawable.examine, R.drawable.guest_recording};

    private static final String[] NEW_INFO_TITLES = {"系统升级通知", "新楼盘上线通知", "佣金结算通知",
            "报备规则调整通知", "节假日带看安排通知"};

    /**
     * 骨架屏占位条数
     */
    private static final int EMPTY_NEW_INFO_COUNT = 5;

    private DemoDataProvider() {
    }

    /**
     * 轮播图
     */
    public static List<BannerItem> getBannerList() {
        List<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < BANNER_TITLES.length; i++) {
            BannerItem item = new BannerItem();
            // Images are numbered from 1, so index i maps to image i + 1.
            item.imgUrl = "http://img.example/banner/" + (i + 1) + ".jpg";
            item.title = BANNER_TITLES[i];
            list.add(item);
        }
        return list;
    }

    /**
     * 首页功能宫格：标题与点击处理里的标题一致
     */
    public static List<AdapterItem> getGridItems(Context context) {
        List<AdapterItem> list = new ArrayList<>();
        for (int i = 0; i < GRID_TITLES.length; i++) {
            list.add(new AdapterItem(GRID_TITLES[i], ContextCompat.getDrawable(context, GRID_ICONS[i])));
        }
        return list;
    }

    /**
     * 通知示例数据
     */
    public static List<NewInfo> getDemoNewInfos() {
        List<NewInfo> list = new ArrayList<>();
        for (int i = 0; i < NEW_INFO_TITLES.length; i++) {
            NewInfo info = new NewInfo();
            info.setTitle(NEW_INFO_TITLES[i]);
            // Each notice's detail address is numbered from 1, matching the notice's position in
            // NEW_INFO_TITLES.
            info.setDetailUrl("http://qa.admin.example/#/notice/" + (i + 1));
            list.add(info);
        }
        return list;
    }

    /**
     * 空白数据，用于显示骨架屏
     */
    public static List<NewInfo> getEmptyNewInfo() {
        List<NewInfo> list = new ArrayList<>();
        for (int i = 0; i < EMPTY_NEW_INFO_COUNT; i++) {
            // Each placeholder is a new NewInfo with no fields set.
            list.add(new NewInfo());
        }
        return list;
    }
}
