// Stand-in for the jiangjr "basic" base library (not served by any registry): the SharedPreferences helper.
package com.example.jiangjr.basic.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes one SharedPreferences file. */
public class BasePrefsHelper {

    private final Context mContext;
    private final String mFileName;

    public BasePrefsHelper(Context context, String fileName) {
        mContext = context;
        mFileName = fileName;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
