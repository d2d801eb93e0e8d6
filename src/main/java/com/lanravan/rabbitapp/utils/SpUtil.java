/*
 * Keeps booleans, strings and FastJSON-serialized objects in the private SharedPreferences file
 * named "config". Every write uses commit. Beans are stored as JSON strings and read back through
 * the same string getter.
 */
package com.lanravan.rabbitapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * Flags, strings and beans kept in the app's one SharedPreferences file.
 */
public class SpUtil {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanToSP(Context context, String key, boolean value) {
        // commit writes synchronously and returns only once the value is stored, unlike apply.
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanSP(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveStringToSP(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static String getStringSP(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * A null bean removes the key.
     */
    public static void saveBeanByFastJson(Context context, String key, Object bean) {
        if (bean == null) {
            // Removing the key means a later getBeanByFastJson returns null instead of parsing.
            sp(context).edit().remove(key).commit();
        } else {
            saveStringToSP(context, key, JSON.toJSONString(bean));
        }
    }

    public static <T> T getBeanByFastJson(Context context, String key, Class<T> clazz) {
        String json = getStringSP(context, key, null);
        // A missing key yields null. Otherwise FastJSON maps the stored string onto a new instance
        // of clazz.
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
