/*
 * Maps a file Uri straight to its path and asks the content resolver for the MediaStore data
 * column of any other Uri, returning null when the query gives no cursor, no row or a null value.
 */
package com.quavetia.frame.utils.appup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uri 转 File：file:// 直接取路径，content:// 查询 _data 列
 */
public class FileOrUriTool {

    public static File getFileByUri(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = null;
        // A null cursor is allowed in try-with-resources and is then not closed; a provider
        // without the column makes getColumnIndexOrThrow throw.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return path == null ? null : new File(path);
    }
}
