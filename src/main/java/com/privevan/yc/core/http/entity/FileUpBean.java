package com.privevan.yc.core.http.entity;

/**
 * An uploaded file and the address it is stored under.
 */
public class FileUpBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
