package com.privevan.yc.bean;

/**
 * A picture or video of a building. The detail page keeps a list of them and reads nothing from it.
 */
public class PhotoOrVideoBean {
}
