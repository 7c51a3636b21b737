/*
 * Generic page holder: one page's items in data, with total starting at zero.
 */
package com.privevan.yc.core.http.base;

import java.util.ArrayList;

/**
 * @description  翻页
 *
 */
public class PageResponse<Data> {
    public ArrayList<Data> data;
    public int total = 0;
}
