/*
 * Stores the value under key time through SharePreferenceManager, so its init must have run; it is
 * kept as a string.
 */
package com.galvaro.eat.utils;

/**
 * The first-launch time, "" until MscpApplication stores it.
 */
public class UserUtis {
    private static final String KEY_TIME = "time";

    public static String getTime() {
        return SharePreferenceManager.INSTANCE.getString(KEY_TIME);
    }

    public static void setTime(String time) {
        SharePreferenceManager.INSTANCE.putString(KEY_TIME, time);
    }
}
