package com.privevan.yc.fragment.hous.adapter;

/**
 * Street column of the business-area dialog: the same rows as Area2TreetAdapter.
 */
public class EntryTreetAdapter extends Area2TreetAdapter {
}
