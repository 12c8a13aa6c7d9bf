/*
 * Each tag holds one whole list: setDataList overwrites it and getDataList rebuilds it, so adding
 * one item means reading, changing and writing the list back.
 */
package com.galvaro.eat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvaro.eat.model.MenuScBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of MenuScBean as JSON in the preference file named at construction.
 */
public class SaveArrayListUtil {
    private SharedPreferences preferences;

    public SaveArrayListUtil(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<MenuScBean> datalist) {
        // apply writes to disk in the background; the in-memory preferences already hold the new
        // value for the next read.
        preferences.edit().putString(tag, new Gson().toJson(datalist)).apply();
    }

    /**
     * Never null: an empty list when nothing is stored under tag.
     */
    public List<MenuScBean> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type past erasure, so Gson builds MenuScBean objects.
        return new Gson().fromJson(json, new TypeToken<List<MenuScBean>>() {
        }.getType());
    }
}
