/*
 * A single enum instance holds the preference file named eat; any method called before init throws
 * NullPointerException because mPreferences is still null.
 */
package com.galvaro.eat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file; init must run first, in MscpApplication.onCreate.
 */
public enum SharePreferenceManager {
    INSTANCE;

    private SharedPreferences mPreferences;

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("eat", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "", never null.
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
