// Stand-in for Tencent MMKV: the served AAR needs a native library the JVM can't load, so this is a
// small persistent key-value store (a properties file under the app's files dir) with only the
// members MMKVUtils calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static String sRootDir;
    private static MMKV sDefaultMMKV;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /**
     * Sets the folder the stores live in (files/mmkv of the app) and returns it.
     */
    public static String initialize(Context context) {
        sRootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return sRootDir;
    }

    /**
     * The default store; initialize must have run first.
     */
    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File file = new File(sRootDir, DEFAULT_MMAP_ID);
        if (sDefaultMMKV == null || !sDefaultMMKV.mFile.equals(file)) {
            sDefaultMMKV = new MMKV(file);
        }
        return sDefaultMMKV;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    /**
     * A null value removes the key.
     */
    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = mValues.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * A value stored as a long is cut to its low 32 bits.
     */
    public synchronized int decodeInt(String key, int defaultValue) {
        String value = mValues.getProperty(key);
        return value == null ? defaultValue : (int) Long.parseLong(value);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return mValues.getProperty(key, defaultValue);
    }

    public synchronized boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (mValues.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        mValues.clear();
        save();
    }

    private synchronized boolean put(String key, String value) {
        mValues.setProperty(key, value);
        return save();
    }

    /**
     * Every change rewrites the whole properties file, and a failed write only prints its stack
     * trace and returns false; MMKV itself writes into a memory-mapped file.
     */
    private boolean save() {
        mFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(mFile)) {
            mValues.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
