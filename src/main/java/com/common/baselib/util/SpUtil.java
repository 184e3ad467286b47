/*
 * Singleton wrapper for the "diy_sp" preferences. getInstace opens the preferences on first use
 * and returns the shared instance, whose methods read and write the same preferences.
 */
package com.common.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.baselib.BaseApplication;

/**
 * "diy_sp" 偏好设置的读写
 */
public class SpUtil {

    /**
     * Static and shared by the only instance; it is set the first time getInstace runs, and every
     * instance method depends on that.
     */
    private static SharedPreferences mSp;
    private static final String SP = "diy_sp";

    private SpUtil() {

    }

    private static class SpManager {
        /**
         * The holder class creates the instance the first time it is accessed.
         */
        private static final SpUtil instace = new SpUtil();
    }

    public static SpUtil getInstace() {
        // The lock is only taken while the preferences are still unopened, so later calls skip it.
        if (mSp == null) {
            synchronized (SpUtil.class) {
                if (mSp == null) {
                    mSp = BaseApplication.getAppContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
                }
            }
        }
        return SpManager.instace;
    }

    /**
     * 保存数据
     */
    public void save(String key, Object value) {
        // Only String, Boolean, Integer and Long are stored; any other type, or null, is ignored
        // without error.
        if (value instanceof String) {
            // apply updates the in-memory values right away and writes to disk asynchronously.
            mSp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            mSp.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            mSp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            mSp.edit().putLong(key, (Long) value).apply();
        }
    }

    /**
     * 获取字符串
     */
    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    /**
     * 获取boolean值
     */
    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    /**
     * 根据key移除数据
     */
    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
