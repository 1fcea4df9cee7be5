/*
 * Static holder for an application context, the package name and two shared string-keyed maps of
 * integers and objects. getContext returns the stored field as it is.
 */
package com.melvelio.shellbusiness.yuntongxun.common;

import android.content.Context;

import java.util.HashMap;

public class AppConfig {

    private static Context context;
    public static String PACKAGE_NAME = "com.melvelio.shellbusiness";

    /**
     * Public, mutable and unsynchronized, so every reader and writer shares the same map.
     */
    public static HashMap<String, Integer> integerValues = new HashMap<>();
    public static HashMap<String, Object> objectValues = new HashMap<>();

    public static Context getContext() {
        return context;
    }
}
