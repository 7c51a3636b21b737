/*
 * Stands for one voice note inside a follow-up's voice list.
 */
package com.privevan.yc.fragment.bean;

import java.io.File;

/**
 * A voice note of a follow-up: the recorded file (local only, never sent), its length in seconds
 * and, once uploaded, its address.
 */
public class ChatBean {
    /**
     * transient keeps the file out of Java serialization, and Gson skips it by default too, so a
     * copy that is read back has a null file.
     */
    private transient File file;
    /**
     * A whole number of seconds, 0 until it is set.
     */
    private int drution;
    private String url;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getDrution() {
        return drution;
    }

    public void setDrution(int drution) {
        this.drution = drution;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
