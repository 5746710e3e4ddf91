/*
 * Thin wrapper over the private SharedPreferences file xsb_sp, opened through
 * XSBCoreApplication.getInstance().
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 应用的本地设置
 */
public class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences("xsb_sp", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper; the underlying preferences file is the same.
     */
    public static SPUtil get() {
        return new SPUtil(XSBCoreApplication.getInstance());
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, and the in-memory value is visible at once.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
