// Stand-in for PictureSelector's PictureConfig: the choice modes and the image gallery type.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
