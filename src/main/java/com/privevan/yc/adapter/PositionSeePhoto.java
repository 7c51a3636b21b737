/*
 * Uses the URL strings as they stand as PhotoUploadAdapter items, so each element is its own photo
 * address.
 */
package com.privevan.yc.adapter;

import java.util.List;

/**
 * Upload grid of the on-site viewing photos (uploaded URLs), at most 3: the grid of
 * PhotoUploadAdapter.
 */
public class PositionSeePhoto extends PhotoUploadAdapter<String> {

    public PositionSeePhoto(List<String> list, int width) {
        super(list, width);
    }

    @Override
    protected String getUrl(String url) {
        return url;
    }
}
