/*
 * Appends log text to one cache entry per day, keyed "operate_maintain_" plus the date string from
 * DateUtil.stamp2TimeStr, by reading, concatenating and rewriting it through LocalFileCacheHelper.
 * On the first saveLog call in a process it prunes the cache directory, keeping only today's and
 * the two previous days' log entries. Non-log entries in that directory are deleted as well.
 */
package com.norvinix.carmaster.model.cache.log;

import android.text.TextUtils;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.model.cache.LocalFileCacheHelper;
import com.norvinix.carmaster.utils.DateUtil;

/** 
 * @ClassName LogCacheManager 
 * @Description 日志缓存管理类
 */
public class LogCacheManager {
    
    /**
     * Set to true before pruning starts, so pruning runs at most once per process.
     */
    private static boolean isDeleteOldCache = false;
    
    /**
     * 调用本地缓存存储本地日志
     * @param log 需要存储的log
     */
    public static void saveLog(String log){
        if(!isDeleteOldCache){
            isDeleteOldCache = true;
            deleteOldCache();
        }

        long currentTimeStamp = System.currentTimeMillis() / 1000L;
        String date = DateUtil.stamp2TimeStr(currentTimeStamp);
        String key = "operate_maintain_" + date;
        
        // Each call rewrites the whole day's text: a null or empty stored value is replaced by
        // log, otherwise log is appended to it.
        String cacheValue = LocalFileCacheHelper.getInstance().getString(MaintainApp.getInstance(), key);
        if (!TextUtils.isEmpty(cacheValue)) {
            cacheValue += log;
        }else {
            cacheValue = log;
        }
        
        LocalFileCacheHelper.getInstance().saveString(MaintainApp.getInstance(), key, cacheValue);
    }
    
    /**
     * 清除今天及前2天之外的日志缓存文件
     */
    private static void deleteOldCache(){
        long currentTimeStamp = System.currentTimeMillis() / 1000L;
        String date = DateUtil.stamp2TimeStr(currentTimeStamp);
        String key = "operate_maintain_" + date;
        
        // 前1天
        currentTimeStamp -= 86400L;
        date = DateUtil.stamp2TimeStr(currentTimeStamp);
        String preKey = "operate_maintain_" + date;
        
        // 前2天
        currentTimeStamp -= 86400L;
        date = DateUtil.stamp2TimeStr(currentTimeStamp);
        String lastKey = "operate_maintain_" + date;
        
        LocalFileCacheHelper.getInstance().deleteCacheExceptArr(key, preKey, lastKey);
    }
}
