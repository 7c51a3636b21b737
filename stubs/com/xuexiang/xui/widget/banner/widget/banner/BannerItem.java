// Stand-in for XUI's BannerItem: an image url with its title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {

    public String imgUrl;
    public String title;
}
