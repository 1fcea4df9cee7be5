/*
 * Stores and reads simple values in one named private SharedPreferences file through a lazily
 * created shared instance. Every method reopens the file by the static prefsName, so setPrefsName
 * must run before the first read or write. All save methods take the value before the key.
 */
package cn.com.zallaro.ytlibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("ALL")
public class SharedPrefsHelper {

    /**
     * Must be set through setPrefsName before any method is used. It is static, so every instance
     * shares it.
     */
    private static String prefsName;
    /**
     * Created on the first getInstance call and reused afterwards; the instance holds no state of
     * its own, so every instance works on the same file.
     */
    private static SharedPrefsHelper instance;

    public static void setPrefsName(String pname) {
       prefsName = pname;
    }

    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    @SuppressLint("ApplySharedPref")
    public void saveString(Context mContext, String values, String name) {
        SharedPreferences sp = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, values);
        // commit writes synchronously, and its boolean result is dropped, so a failed write goes
        // unnoticed here.
        editor.commit();
    }

    public void saveBoolean(Context mContext, boolean values, String name) {
        SharedPreferences sp = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(name, values);
        // Unlike saveString and saveInt, this uses apply, which returns at once and writes in the
        // background.
        editor.apply();
    }

    public void saveInt(Context mContext, int values, String name) {
        SharedPreferences sp = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(name, values);
        editor.commit();
    }

    public int getInt(Context mContext, String name, int defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getInt(name, defaultValue);
    }

    public boolean getBoolean(Context mContext, String name) {
        return getBoolean(mContext, name, false);
    }

    public boolean getBoolean(Context mContext, String name, boolean defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getBoolean(name, defaultValue);
    }

    public String getString(Context mContext, String name) {
        SharedPreferences sp = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key yields an empty string.
        return sp.getString(name, "");
    }
}
