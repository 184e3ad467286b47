/*
 * Wraps one private SharedPreferences file, named by SP, as a process-wide singleton for storing
 * and reading values by key. getInstace opens the file from the application context on its first
 * call and returns the single instance made by the holder class. Every read and write method then
 * goes straight to the shared mSp, and writes use apply, so the in-memory value changes at once.
 */
package com.dalriria.uyoung.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.baselib.BaseApplication;

public class UpdateSp {

    /**
     * Set only inside getInstace, which is the only way to reach the instance, so it is non-null
     * before any instance method runs.
     */
    private static SharedPreferences mSp;
    private static final String SP = "diy_update_sp";

    private UpdateSp(){

    }

    private static class SpManager {
        private static final UpdateSp instace = new UpdateSp();
    }

    public static UpdateSp getInstace() {
        // Double-checked so the file is opened once even if several threads make the first call
        // together.
        if (mSp == null) {
            synchronized (UpdateSp.class) {
                if (mSp == null) {
                    mSp = BaseApplication.getAppContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
                }
            }
        }
        return SpManager.instace;
    }

    /**
     * 保存数据
     *
     * @param key
     * @param value
     */
    public void save(String key, Object value) {
        // Each put uses its own editor and apply; a value of any other type, such as Float, Double
        // or null, writes nothing and leaves the key unchanged.
        if (value instanceof String){
            mSp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean){
            mSp.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer){
            mSp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long){
            mSp.edit().putLong(key, (Long) value).apply();
        }

    }

    /**
     * 获取字符串
     * @param key
     * @param defValue
     * @return
     */
    public String getString(String key, String defValue){
        return mSp.getString(key, defValue);
    }

    /**
     * 获取boolean值
     * @param key
     * @param defValue
     * @return
     */
    public boolean getBoolean(String key, boolean defValue){
        return mSp.getBoolean(key, defValue);
    }

    /**
     * 获取int值
     * @param key
     * @param defValue
     * @return
     */
    public int getInt(String key, int defValue){
        return mSp.getInt(key, defValue);
    }

    /**
     * 获取long值
     * @param key
     * @param defValue
     * @return
     */
    public long getLong(String key, long defValue){
        return mSp.getLong(key, defValue);
    }

    /**
     * 根据key移除数据
     * @param key
     */
    public void remove(String key){
        mSp.edit().remove(key).apply();
    }

    /**
     * 清空所有数据
     * @param key
     */
    public void clear(String key){
        // Removes every entry in the file; the key argument is not read.
        mSp.edit().clear().apply();
    }

}
