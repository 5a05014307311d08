/*
 * Stores and reads string values on disk through one DiskLruCache, opened on first use in the
 * app's file cache directory, and hashes every caller key with StringUtil.encodeByMD5 before using
 * it. saveString and getString open the cache if needed, then hand off to save and get, which go
 * through the cache's editor and snapshot API. deleteCache and deleteCacheExceptArr skip the cache
 * object and delete files straight from the directory. They rebuild each entry's file name as the
 * hashed key plus ".0", the name DiskLruCache gives value index 0. Callers outside the package
 * reach the helper through getInstance, so they share one cache handle.
 */
package com.norvinix.carmaster.model.cache;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.utils.AppUtil;
import com.norvinix.carmaster.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** 
 * @ClassName LocalFileCacheHelper 
 * @Description 本地文件缓存工具类
 */
public class LocalFileCacheHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LocalFileCacheHelper mInstance;
    
    /**
     * Stays null until openLruCache succeeds, and save and get do nothing while it is null; an
     * IOException during open leaves it null.
     */
    private DiskLruCache mDiskLruCache = null;
    
    /** 每个key对应的缓存文件数量 */
    private static final int VALUE_COUNT = 1;

    /** 缓存文件最大值 10M */
    private static final int MAX_SIZE = 10 * 1024 * 1024;

    /**
     * Buffer size in bytes for both streams used in save.
     */
    private static final int STREAM_SIZE = 8 * 1024;
    
    /**
     * Package-private, so code outside this package gets the helper only through getInstance.
     */
    LocalFileCacheHelper(){
        
    }
    
    /**
     * 获取LocalFileCacheHelper实例
     * @return 返回LocalFileCacheHelper实例
     */
    public static LocalFileCacheHelper getInstance(){
        // The outer check avoids taking the lock once the instance exists; the inner check stops
        // two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (LocalFileCacheHelper.class) {
                if (mInstance == null) {
                    mInstance = new LocalFileCacheHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 存储string
     * @param context 使用本地缓存功能的上下文环境
     * @param key 缓存对应的key
     * @param value 需要缓存的value
     */
    public void saveString(Context context, String key, String value) {
        // If opening failed, save finds a null cache and returns false without writing.
        openLruCache(context);

        save(key, value);
    }

    /**
     * 获取string
     * @param context 使用本地缓存功能的上下文环境
     * @param key 需要获取key对应值的key
     * @return 获得string
     */
    public String getString(Context context, String key) {
        openLruCache(context);

        return get(key);
    }

    /**
     * 删除指定key对应的本地缓存文件
     * @param key 本地缓存对应的key
     * @return 删除完成后返回true 否则返回false
     */
    public boolean deleteCache(String key){
        boolean result = false;
        
        // With VALUE_COUNT at 1, DiskLruCache keeps a key's only value in a file named key.0, so
        // this rebuilds that file's name from the caller key.
        String cacheKey = StringUtil.encodeByMD5(key);
        cacheKey += ".0";
        // The directory string is joined without adding a separator, so getFileCacheDir must end
        // with one for this path to point inside the directory.
        cacheKey = MaintainApp.getInstance().getFileCacheDir() + cacheKey;
        File file = new File(cacheKey);
        // Returns false both when no such file exists and when the delete fails.
        if (file.exists()) {
            result = file.delete(); 
        }
        
        return result;
    }
    
    /**
     * 删除除指定keyArr对应的缓存文件外其他所有缓存文件
     * @param keyArr 需要排除对应的key数组
     */
    public void deleteCacheExceptArr(String ... keyArr){
        String dirPath = MaintainApp.getInstance().getFileCacheDir();
        File file = new File(dirPath);
        String[] nameArr = file.list();
        for (String tempFileName : nameArr) {
            boolean isEearchResult = false;
            for (String key : keyArr) {
                // Each key is hashed and suffixed the same way as in deleteCache, so it can match
                // an on-disk name; passing three keys keeps at most three entry files.
                key = StringUtil.encodeByMD5(key) + ".0";
                if(TextUtils.equals(key, tempFileName)){
                    isEearchResult = true;
                    break;
                }
            }
            if(!isEearchResult){
                // DiskLruCache's journal file is never deleted here, even though it matches no
                // key.
                if (!TextUtils.equals("journal", tempFileName)) {
                    tempFileName = MaintainApp.getInstance().getFileCacheDir() + tempFileName;
                    File cacheFile = new File(tempFileName);
                    if(cacheFile.exists()){
                        cacheFile.delete();
                    }
                }
            }
        }
    }

    void openLruCache(Context context){
        // Opens only once; a failed open leaves the field null, so the next call tries again.
        if(mDiskLruCache == null){
            try {
                File cacheDir = new File(MaintainApp.getInstance().getFileCacheDir());
                // The app's version code is the cache version, and DiskLruCache drops existing
                // entries when it differs from the version recorded in the journal.
                mDiskLruCache = DiskLruCache.open(
                        cacheDir, AppUtil.getPackageInfo(context).versionCode, VALUE_COUNT, MAX_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    boolean save(String key, String value) {
        boolean result = false;
        if (mDiskLruCache == null) {
            return result;
        }
        
        // Hashing here gives the same name that deleteCache and deleteCacheExceptArr rebuild from
        // the caller key.
        key = StringUtil.encodeByMD5(key);
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            // 获取key对应的编辑器, 该条目正在被编辑时返回null
            editor = mDiskLruCache.edit(key);
            // A null editor leaves result false and writes nothing.
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                // 因为文件也是使用IO流来进行写入, 所以这里也要使用缓冲流
                in = new BufferedInputStream(new ByteArrayInputStream(value.getBytes()), STREAM_SIZE);
                out = new BufferedOutputStream(outputStream, STREAM_SIZE);
                int b;
                while ((b = in.read()) != -1) {
                    out.write(b);
                }

                // Flushed before commit so every buffered byte reaches the entry file before the
                // entry is committed.
                out.flush();
                // 写入完成后提交
                editor.commit();
                // Writes the journal out so the committed entry is on disk.
                mDiskLruCache.flush();
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // out is closed first; its buffered bytes were already flushed to the editor
                // stream before commit ran.
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        // True only when commit and the cache flush both finished without an IOException.
        return result;
    }

    String get(String key) {
        String result = null;
        if (mDiskLruCache == null) {
            return result;
        }
        
        key = StringUtil.encodeByMD5(key);
        try {
            DiskLruCache.Snapshot snapShot = mDiskLruCache.get(key);
            if (snapShot != null) {
                // Reads the whole value at index 0 as one string; result stays null when the key
                // is absent or reading throws.
                result = snapShot.getString(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return result;
    }
}
