/*
 * A lazily created singleton cache that stores Java-serialized objects in a directory under the
 * app's cache dir, one file per key, named by MD5Util.encodeByMD5(key). put, getAsObject and
 * remove are synchronized on the instance, so calls from different threads do not overlap on the
 * files. Read failures come back as null rather than as exceptions, so callers must cast and
 * null-check the result.
 */
package com.norvinix.carmaster.utils;

import com.norvinix.carmaster.MaintainApp;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的本地对象缓存：每个key一个文件，保存在应用缓存目录下
 * 例如 "userInfo"（UserInfo）、"selectCarModel"（AutoInfo）、"placeOrderServiceInfo"
 */
public class ASimpleCache {

    private static final String CACHE_DIR_NAME = "ASimpleCache";

    private static ASimpleCache mInstance;

    private File mCacheDir;

    private ASimpleCache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ASimpleCache get() {
        if (mInstance == null) {
            synchronized (ASimpleCache.class) {
                if (mInstance == null) {
                    mInstance = new ASimpleCache(new File(MaintainApp.getInstance().getCacheDir(), CACHE_DIR_NAME));
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存对象（String、Integer 以及实现了Serializable的实体）
     */
    public synchronized void put(String key, Serializable value) {
        // Storing null deletes the key, so a later getAsObject returns null as if nothing had been
        // cached.
        if (value == null) {
            remove(key);
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(newFile(key)));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取对象，没有缓存或读取失败时返回null
     */
    public synchronized Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // A file cut short by a failed write, or a class whose serialized form has changed,
            // raises an IOException here and so also gives null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 删除缓存
     */
    public synchronized boolean remove(String key) {
        return newFile(key).delete();
    }

    private File newFile(String key) {
        // The directory is recreated on each access because the system may clear the cache dir
        // while the app runs.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        return new File(mCacheDir, MD5Util.encodeByMD5(key));
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
